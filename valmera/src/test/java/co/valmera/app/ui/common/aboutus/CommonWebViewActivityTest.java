/*
 * Robolectric tests for the web view screen, covering the page it loads and when it closes
 * instead. The first test goes from a deep link through DeeplinkNavigator to the intent it starts,
 * then builds the screen from that intent and reads the URL the WebView loaded. The other tests
 * build the screen from a view intent whose last path segment is a page address in Base64, or from
 * an intent with no address, and check what loads or that the screen finishes. The stored access
 * token is what replaces {hash} in the page address.
 */
package co.valmera.app.ui.common.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.valmera.app.R;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import lg.DeeplinkNavigator;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void aWebviewLinkOpensThePageWithTheSessionHash() {
        Application app = RuntimeEnvironment.getApplication();
        // The token is written with commit so the write is finished before the navigator and the
        // screen run. Its value tok42 is what the expected URL holds in place of {hash}.
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "tok42").commit();
        DeeplinkModel link = new DeeplinkModel();
        link.setScreen("UTIL_WEBVIEW");
        link.setParamOne("http://127.0.0.1/page?h={hash}");
        DeeplinkNavigator.navigate(app, link);
        // Navigating only starts an activity, so the test takes the intent Robolectric recorded
        // and builds the screen from it. This checks that the page address travels in that intent.
        Intent started = shadowOf(app).getNextStartedActivity();

        // setup runs create, start and resume, so the page load has already been asked for when
        // the WebView is read.
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, started).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/page?h=tok42", shadowOf(webView).getLastLoadedUrl());
    }

    /** A link .../webview/<page in Base64> opens a page of the app's own host; another host's page is not loaded. */
    @Test
    public void aLinkOpensOnlyAPageOfTheAppsHost() {
        CommonWebViewActivity own = Robolectric.buildActivity(CommonWebViewActivity.class, link("https://valmera.example/notes")).setup().get();
        assertEquals("https://valmera.example/notes", shadowOf((WebView) own.findViewById(R.id.webView)).getLastLoadedUrl());

        CommonWebViewActivity other = Robolectric.buildActivity(CommonWebViewActivity.class, link("https://elsewhere.example/notes")).setup().get();
        // For a page on another host the screen finishes instead of loading it. The next assertion
        // checks the page was not loaded before closing either.
        assertTrue(other.isFinishing());
        assertNotEquals("https://elsewhere.example/notes", shadowOf((WebView) other.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static Intent link(String page) {
        // NO_WRAP keeps the Base64 on one line, and Uri.encode escapes characters such as + / and
        // = so the encoded page stays a single path segment.
        String encoded = Base64.encodeToString(page.getBytes(), Base64.NO_WRAP);
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://valmera.example/app/webview/" + Uri.encode(encoded)))
                .setClass(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
    }

    @Test
    public void withoutAnAddressItClosesWithAnError() {
        // An intent with neither data nor a page extra gives the screen no address. It must finish
        // and show the error toast.
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("Unable to show the details", ShadowToast.getTextOfLatestToast());
    }
}
