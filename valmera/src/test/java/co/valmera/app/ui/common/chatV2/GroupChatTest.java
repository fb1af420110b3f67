/*
 * Walks group creation from the recipient picker to the naming screen against the group-chats
 * fixture. The test first checks that a single pick is refused with a toast and no next screen. It
 * then checks that a second pick opens the naming screen, which posts the group with both user ids
 * and returns a result.
 */
package co.valmera.app.ui.common.chatV2;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A new group chat: one pick is refused, two go on to be named and the group is created with them. */
    @Test
    public void createsAGroupOfThePickedUsers() throws Exception {
        AppConfig.baseUrl = Backend.start("group-chats");
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        // extra_type start_group_chat puts the picker in group mode, which enforces the minimum
        // pick count.
        Intent pick = new Intent(app, SelectRecipientActivity.class).putExtra("extra_type", "start_group_chat");
        SelectRecipientActivity picker = Robolectric.buildActivity(SelectRecipientActivity.class, pick).setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.rv_list);
        // The activity is visible, so rows lay out on their own; the test waits for both fixture
        // users.
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        picker.findViewById(R.id.btn_create_batch_announcement).performClick();
        // With one pick, continuing starts nothing: getNextStartedActivity returns null.
        assertNull(shadowOf(picker).getNextStartedActivity());
        // The toast is compared with the app's own string resource, so wording changes there do
        // not break the test.
        assertEquals(app.getString(R.string.we_need_atleast_3_participants_in_gp), ShadowToast.getTextOfLatestToast());

        // A second tick, user 32, makes two picks, and continuing now opens the naming screen.
        list.getChildAt(1).performClick();
        picker.findViewById(R.id.btn_create_batch_announcement).performClick();
        Intent name = shadowOf(picker).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), name.getComponent().getClassName());
        // The naming screen is built from the captured intent, so it receives the picked users.
        CreateGroupActivity group = Robolectric.buildActivity(CreateGroupActivity.class, name).setup().get();
        ((EditText) group.findViewById(R.id.et_grp_name)).setText("Physics doubts");
        group.findViewById(R.id.btn_done).performClick();
        // Both the request and the finish are awaited, since the screen closes only after the
        // create call returns.
        await(() -> Backend.last("/v1/chat/groups") != null && group.isFinishing());
        String body = Backend.last("/v1/chat/groups").body;
        // The ids are matched as plain substrings of the body, together with the typed group name.
        assertTrue(body, body.contains("Physics doubts") && body.contains("31") && body.contains("32"));
        // The result intent carries extra_result_intent set to 1 for the caller.
        assertEquals(1, shadowOf(group).getResultIntent().getIntExtra("extra_result_intent", 0));
    }
}
