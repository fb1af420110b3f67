/*
 * Checks GameZopWebViewActivity's two start paths. With EXT_GAME_URL it loads that URL into
 * webViewGameZop with JavaScript enabled. Without the extra it shows the invalid_link toast and
 * finishes during setup.
 */
package co.valmera.app.ui.common.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import co.valmera.app.R;

@RunWith(RobolectricTestRunner.class)
public class GameZopWebViewActivityTest {

    @Test
    public void loadsTheGameUrlWithScriptsOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameZopWebViewActivity.class)
                .putExtra("EXT_GAME_URL", "http://127.0.0.1/game");
        GameZopWebViewActivity activity = Robolectric.buildActivity(GameZopWebViewActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.webViewGameZop);
        // The WebView shadow records the last URL passed to it for loading, so this confirms the
        // extra is loaded exactly as given.
        assertEquals("http://127.0.0.1/game", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void withoutAUrlItSaysTheLinkIsInvalidAndCloses() {
        // The intent carries no extras at all, so the missing-URL branch runs inside setup()
        // itself, before the assertions.
        GameZopWebViewActivity activity = Robolectric.buildActivity(GameZopWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameZopWebViewActivity.class)).setup().get();

        assertEquals(activity.getString(R.string.invalid_link), ShadowToast.getTextOfLatestToast());
        // isFinishing turns true once finish() has been called, so the activity closed itself
        // after the toast.
        assertTrue(activity.isFinishing());
    }
}
