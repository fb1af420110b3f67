/*
 * Follows the Zoom web view screen from loading its start link to saving a pasted meeting link.
 * The bridge's showFabButton is called first, then the paste button opens an AlertDialog with a
 * text field. Confirming sends the link to /v1/live/zoom/link and closes the screen. Backend.start
 * runs before the activity is built so the save request goes to its URL.
 */
package co.valmera.app.ui.common.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ZoomWebViewActivityTest {

    @Test
    public void thePastedLinkIsSavedAndTheScreenCloses() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoomWebViewActivity.class)
                .putExtra(ZoomWebViewActivity.PARAM_ZOOM_URL, "https://zoom.example/start");
        ZoomWebViewActivity activity = Robolectric.buildActivity(ZoomWebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_zoom);
        assertEquals("https://zoom.example/start", shadowOf(web).getLastLoadedUrl());

        ((ZoomWebViewActivity.ZoomJsBridge) shadowOf(web).getJavascriptInterface("mobile")).showFabButton("1");
        // showFabButton("1") was called on the "mobile" bridge just above, the way the page would
        // call it, before the paste button is clicked.
        activity.findViewById(R.id.fab_paste_zoom_url).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's text field is found by walking its view tree, so no id is needed for it.
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("https://us02web.zoom.us/j/123");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Saving is asynchronous. Waiting for the screen to finish ensures the request was sent
        // and its reply handled before Backend.last and the toast are read.
        CreditInfoActivityTest.await(activity::isFinishing);
        assertTrue(Backend.last("/v1/live/zoom/link").body.contains("https://us02web.zoom.us/j/123"));
        assertEquals("Link saved", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that checks the view itself, then its children in index order, and
     * returns the first EditText met. It returns null when there is none, and setText in the test
     * would then throw NullPointerException.
     */
    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
