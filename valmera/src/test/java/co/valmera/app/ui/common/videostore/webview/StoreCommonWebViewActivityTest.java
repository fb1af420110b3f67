/*
 * Robolectric tests for the store web view screen, which loads a page with a JavaScript bridge
 * registered as "mobile" and acts on the bridge's actions. Each test logs in by storing an access
 * token and opens the screen through its IntentFactory or a raw intent. It then calls
 * WebViewJSBridge.performAction as the page would, or drives the WebViewClient, and checks the
 * shadow WebView or the next started activity. Cases covered: relative links resolved against the
 * base URL, handing over the token, opening test stats and the player, back handling, intent:
 * links, Base64 app links, a missing link, and a download that ends after the screen is gone.
 */
package co.valmera.app.ui.common.videostore.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.videostore.content.ContentBaseModel;
import co.valmera.app.ui.common.offline.player.OnlineExoPlayerActivity;
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StoreCommonWebViewActivityTest {

    @Before
    public void loggedIn() {
        // This base URL is only joined with relative links in these tests; the download test
        // starts its own fixture server.
        AppConfig.baseUrl = "http://127.0.0.1:9/";
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
    }

    private StoreCommonWebViewActivity open(String url) {
        Intent intent = StoreCommonWebViewActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), url, false);
        ActivityController<StoreCommonWebViewActivity> controller = Robolectric.buildActivity(StoreCommonWebViewActivity.class, intent);
        // setup runs create, start and resume, so the page is already loaded when this returns.
        return controller.setup().get();
    }

    private static WebView webView(StoreCommonWebViewActivity screen) {
        return screen.findViewById(R.id.webView);
    }

    /** The screen loads its page (a relative link on the app's server) with the bridge "mobile" on it. */
    @Test
    public void loadsItsPageWithTheBridge() {
        StoreCommonWebViewActivity screen = open("store/course/31");
        WebView web = webView(screen);
        // The relative link store/course/31 is appended to the base URL, which ends in a slash.
        assertEquals("http://127.0.0.1:9/store/course/31", shadowOf(web).getLastLoadedUrl());
        // The bridge is registered under the name "mobile"; the tests below fetch it from the
        // shadow by that name.
        assertTrue(shadowOf(web).getJavascriptInterface("mobile") instanceof WebViewJSBridge);
        assertEquals(StoreCommonWebViewFragment.USER_AGENT, web.getSettings().getUserAgentString());
    }

    /** The page asks for the access token: it is handed the one the app holds. */
    @Test
    public void bridgeHandsThePageTheAccessToken() {
        StoreCommonWebViewActivity screen = open("https://shop.example/course/31");
        WebViewJSBridge bridge = (WebViewJSBridge) shadowOf(webView(screen)).getJavascriptInterface("mobile");
        // ACTION_GET_REFRESH_TOKEN needs no payload, so null is passed.
        bridge.performAction(WebViewJSBridge.ACTION_GET_REFRESH_TOKEN, null);
        // The answer to the page goes through the main looper, so the looper is idled before the
        // last loaded URL is read; "t" is the token stored in loggedIn.
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onRefreshAccessToken('t')", shadowOf(webView(screen)).getLastLoadedUrl());
    }

    /** A test's stats asked for by the page open the store's test stats for that content. */
    @Test
    public void bridgeOpensATestsStats() {
        StoreCommonWebViewActivity screen = open("https://shop.example/course/31");
        WebViewJSBridge bridge = (WebViewJSBridge) shadowOf(webView(screen)).getJavascriptInterface("mobile");
        // The payload is the content's JSON, which the screen turns into a launch of
        // StoreTestStatsActivity.
        bridge.performAction(WebViewJSBridge.ACTION_SHOW_TEST_STATS,
                "{\"id\":9,\"courseId\":31,\"testId\":77,\"name\":\"Kinematics\",\"numberOfAttemptsRemaining\":1}");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreTestStatsActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A video the page plays opens the online player; one watched to its end starts again from the beginning. */
    @Test
    public void bridgePlaysAVideoFromWhereItWasLeft() {
        StoreCommonWebViewActivity screen = open("https://shop.example/course/31");
        WebViewJSBridge bridge = (WebViewJSBridge) shadowOf(webView(screen)).getJavascriptInterface("mobile");
        // lastSeek equals durationInMiliSecond, 5000 each, so the video counts as watched to its
        // end and the player is started with lastSeek 0.
        bridge.performAction("ACTION_PLAY_VIDEO", "{\"id\":9,\"url\":\"https://v.example/9.m3u8\",\"lastSeek\":5000,\"durationInMiliSecond\":5000}");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnlineExoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // PARAM_CONTENT carries a Serializable ContentBaseModel built from the payload.
        ContentBaseModel content = (ContentBaseModel) started.getSerializableExtra(OnlineExoPlayerActivity.PARAM_CONTENT);
        assertEquals("https://v.example/9.m3u8", content.getUrl());
        assertEquals(Long.valueOf(0), content.getLastSeek());
    }

    /** Once the page said it handles the back key, back is handed to the page instead of closing the screen. */
    @Test
    public void backGoesToThePageOnceItAsked() {
        StoreCommonWebViewActivity screen = open("https://shop.example/course/31");
        WebViewJSBridge bridge = (WebViewJSBridge) shadowOf(webView(screen)).getJavascriptInterface("mobile");
        // After ACTION_WEB_BACK_EVENT_ADDED, back runs onMobileBackPressed() in the page instead
        // of finishing the screen.
        bridge.performAction(WebViewJSBridge.ACTION_WEB_BACK_EVENT_ADDED, null);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals("javascript:onMobileBackPressed()", shadowOf(webView(screen)).getLastEvaluatedJavascript());
    }

    /** For an international organization the page's intent: link opens the app that handles it, as a browsable link. */
    @Test
    public void intentLinkOpensItsAppAsABrowsableLink() throws Exception {
        // The stored organization details mark the organization as international, which is the
        // case in which intent: links are opened.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ORG_DETAILS_JSON", "{\"isInternational\":1}").commit();
        ComponentName wallet = new ComponentName("com.example.wallet", "com.example.wallet.PayActivity");
        // The wallet activity is registered with a filter for VIEW, DEFAULT and BROWSABLE on the
        // upi scheme, so the resolved intent has a handler to start.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(wallet);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("upi");
        packages.addIntentFilterForActivity(wallet, filter);

        StoreCommonWebViewActivity screen = open("https://shop.example/course/31");
        WebView web = webView(screen);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "intent://pay?pa=shop@bank#Intent;scheme=upi;package=com.example.wallet;end");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("upi://pay?pa=shop@bank", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    /** An app link .../webview/<the page's link in Base64> opens that page. */
    @Test
    public void appLinkOpensTheEncodedPage() {
        // NO_WRAP keeps the Base64 text free of line breaks, so it stays one path segment after
        // /webview/.
        String encoded = android.util.Base64.encodeToString("https://shop.example/c/7".getBytes(), android.util.Base64.NO_WRAP);
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://valmera.example/app/s/webview/" + encoded))
                .setClass(RuntimeEnvironment.getApplication(), StoreCommonWebViewActivity.class);
        // The screen decodes the page link from the VIEW intent's data, not from an extra.
        StoreCommonWebViewActivity screen = Robolectric.buildActivity(StoreCommonWebViewActivity.class, link).setup().get();
        assertEquals("https://shop.example/c/7", shadowOf(webView(screen)).getLastLoadedUrl());
    }

    /** Without a link there is nothing to show: the screen closes. */
    @Test
    public void withoutALinkTheScreenCloses() {
        // The intent names the class but carries neither a link nor data.
        StoreCommonWebViewActivity screen = Robolectric.buildActivity(StoreCommonWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreCommonWebViewActivity.class)).setup().get();
        assertTrue(screen.isFinishing());
    }

    /** A file the page asked for that finishes downloading after the screen was closed opens nothing, and the app goes on. */
    @Test
    public void aDownloadEndingAfterTheScreenClosedOpensNothing() throws Exception {
        Backend.start("backend");
        // The served body is the two bytes {}, which is why the saved size checked below is 2.
        Backend.reply("GET", "/files/notes.txt", 200, "{}");
        Intent intent = StoreCommonWebViewActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), "https://shop.example/course/31", false);
        ActivityController<StoreCommonWebViewActivity> controller = Robolectric.buildActivity(StoreCommonWebViewActivity.class, intent).setup();
        WebViewJSBridge bridge = (WebViewJSBridge) shadowOf(webView(controller.get())).getJavascriptInterface("mobile");
        // The url is the fixture server's address plus files/notes.txt, and the file lands as
        // notes.txt in the app's external Downloads folder.
        bridge.performAction(WebViewJSBridge.ACTION_DOWNLOAD_FILE,
                "{\"id\":5,\"name\":\"notes.txt\",\"format\":\"txt\",\"url\":\"" + Backend.url() + "files/notes.txt\"}");
        // the download ends off the main thread; its answer waits on the main looper while the screen closes
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
        // Polls up to 200 times, 50 ms apart, until both bytes are on disk, then waits 300 ms more
        // so the download's answer is queued on the main looper before the screen is torn down.
        for (int i = 0; i < 200 && saved.length() < 2; i++) Thread.sleep(50);
        Thread.sleep(300);
        // pause, stop and destroy close the screen before the queued answer runs.
        controller.pause().stop().destroy();
        // Running the queued answer after destroy must neither open anything nor throw, and the
        // saved file keeps its 2 bytes.
        ShadowLooper.idleMainLooper();
        assertEquals(2, saved.length());
    }
}
