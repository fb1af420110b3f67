/*
 * Launches the web-view screen through Robolectric with a title extra and a URL built from the
 * test backend's base address. It then uses the WebView shadow to check that this exact URL was
 * the last one loaded, and that the activity title came from the extra.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import backend.Backend;
import com.tornevo.core.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web-view tile opens its link in the in-app web view under the tile's title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void tileLinkLoadsInWebView() {
        // Any URL works here, since the assertion compares against this same string. Appending
        // "news" only makes it differ from the bare base address.
        String url = Backend.start("classes-blogs") + "news";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "Market News").putExtra("url", url);

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Market News", activity.getTitle().toString());
    }
}
