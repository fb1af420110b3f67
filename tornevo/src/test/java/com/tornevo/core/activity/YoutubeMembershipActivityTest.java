/*
 * Runs YoutubeMembershipActivity under Robolectric against Backend's folder-courses scenario, with
 * a channel id stored in LoginManager before the screen starts so it opens in its disconnect form.
 * The second test runs TokenFetchTask on its own. tearDown waits for replies, then clears the base
 * URL and LoginManager.shared, so the stored channel id does not carry into another test.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import app.api.ApiClient;
import app.auth.tasks.TokenFetchTask;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.YoutubeMembership;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The YouTube membership screen with a linked channel offers to disconnect it; confirming clears the channel on the server and here. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeMembershipActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    @Test
    public void disconnectsTheLinkedChannel() throws Exception {
        ApiClient.setBaseUrl(Backend.start("folder-courses"));
        LoginManager.getInstance().setYoutubeChannelId("UC123");
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device1");
        YoutubeMembershipActivity activity = Robolectric.buildActivity(YoutubeMembershipActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.textView);
        assertEquals("Disconnect Your YouTube Account", text.getText().toString());

        activity.findViewById(R.id.layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btYes).performClick();
        // Waits until the local channel id is empty; the update_profile body must then hold info_1
        // with an empty value, and the trailing & shows another field follows it.
        Wait.until(() -> "".equals(LoginManager.getInstance().getYoutubeChannelId()));

        assertEquals("", LoginManager.getInstance().getYoutubeChannelId());
        assertTrue(Backend.last("/post/update_profile").body.contains("info_1=&"));
        assertEquals("Connect Your YouTube Account", text.getText().toString());
    }

    @Test
    public void aFailedTokenFetchEndsAsNoToken() throws Exception {
        // No Backend is started in this test, so the fetch has no server to reach; execute().get()
        // blocks until the task ends, and its result must be null.
        assertNull(new TokenFetchTask(4, new YoutubeMembership(), null).execute().get());
    }
}
