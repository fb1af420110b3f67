/*
 * Loads the chat contacts list from the test backend and taps the first contact. It checks that a
 * chat window is started with that contact's participant data and that the contacts screen
 * finishes.
 */
package co.valmera.app.ui.common.chat.contacts;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ChatContactsActivityTest {

    @Test
    public void picksAContactAndOpensTheChat() throws Exception {
        // Base and chat URLs share one backend, so the contact list request reaches the fixture.
        AppConfig.baseUrl = AppConfig.baseUrlChat = Backend.start("chats");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        // Camera and media permissions are granted before setup, so no permission request runs
        // while the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        ChatContactsActivity activity = Robolectric.buildActivity(ChatContactsActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_chat_contacts);
        // Contacts load asynchronously, so the test waits for both fixture rows. The manual
        // measure and layout then create the row views to read and click.
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Ravi", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).performClick();
        // getNextStartedActivity hands back the intent started by the click, and returns null if
        // none was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), started.getComponent().getClassName());
        // The participant travels as a Parcelable under Participant_Parcel and carries the
        // contact's user id, 8.
        DbParticipant participant = started.getParcelableExtra("Participant_Parcel");
        assertEquals(8, participant.getUserId());
        // The contacts screen finishes itself after opening the chat.
        assertTrue(activity.isFinishing());
    }
}
