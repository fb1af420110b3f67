/*
 * Robolectric tests for the broadcast flow across three screens. The message composer starts the
 * recipient picker, and the picker's list is filled from the backend started with the group-chats
 * fixture. The picker's button then starts the broadcast composer, whose send posts to
 * /v1/chat/broadcast. Each step builds the next activity from the intent the previous one started,
 * so the extras carry the choice forward. The last test recreates the picker while its filter
 * sheet is open and checks that the sheet comes back.
 */
package co.valmera.app.ui.common.chatV2;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity;
import co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    /**
     * Supplies the shared preferences, the intents and the string lookups for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The composer's broadcast: recipients picked from the chat users, the message sent to the one ticked. */
    @Test
    public void picksRecipientsAndSendsABroadcast() throws Exception {
        // The backend URL is set before any activity is built, so the requests the screens make as
        // they start go to this backend.
        AppConfig.baseUrl = Backend.start("group-chats");
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        CreateMessageActivity composer = Robolectric.buildActivity(CreateMessageActivity.class,
                new Intent(app, CreateMessageActivity.class).putExtra("param_message_type", "type_broadcast")).setup().get();
        composer.findViewById(R.id.iv_add_recipient).performClick();
        Intent pick = shadowOf(composer).getNextStartedActivity();
        assertEquals(SelectRecipientActivity.class.getName(), pick.getComponent().getClassName());

        // visible() attaches the window so the RecyclerView lays out its rows. Without it
        // getChildCount stays 0 and the wait below would never end.
        SelectRecipientActivity picker = Robolectric.buildActivity(SelectRecipientActivity.class, pick).setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.rv_list);
        // The test waits for both the adapter count and the laid-out children, because the click
        // below needs the second row to exist as a view. The fixture answers with two users.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // This ticks the second row. The body check below expects only id 32 in recipients, which
        // ties that id to this row.
        list.getChildAt(1).performClick();
        picker.findViewById(R.id.btn_create_batch_announcement).performClick();
        Intent compose = shadowOf(picker).getNextStartedActivity();
        assertEquals(CreateBroadcastActivity.class.getName(), compose.getComponent().getClassName());

        CreateBroadcastActivity broadcast = Robolectric.buildActivity(CreateBroadcastActivity.class, compose).setup().get();
        ((EditText) broadcast.findViewById(R.id.editTextChatWindow)).setText("Classes resume Monday");
        broadcast.findViewById(R.id.layoutSendChatMessage).performClick();
        // Sending is asynchronous, so the test waits until the backend has recorded the post
        // before it reads the body.
        await(() -> Backend.last("/v1/chat/broadcast") != null);
        String body = Backend.last("/v1/chat/broadcast").body;
        assertTrue(body, body.contains("\"recipients\":[32]") && body.contains("Classes resume Monday"));
        // The composer closes only after the send completes, so waiting on isFinishing checks that
        // the send finished.
        await(broadcast::isFinishing);
    }

    /** Select all, less one user left out: the broadcast counts the server's total less the one, and sends the exclusion. */
    @Test
    public void selectAllLessOneCountsTheRest() throws Exception {
        AppConfig.baseUrl = Backend.start("group-chats");
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit().putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        // This time the picker is built directly with extra_type broadcast, without going through
        // the composer.
        Intent pick = new Intent(app, SelectRecipientActivity.class).putExtra("extra_type", "broadcast");
        SelectRecipientActivity picker = Robolectric.buildActivity(SelectRecipientActivity.class, pick).setup().visible().get();
        RecyclerView list = picker.findViewById(R.id.rv_list);
        await(() -> list.getChildCount() == 2);
        // option_1 selects every recipient. The idle call runs the posted work, so the rows show
        // as ticked before one of them is clicked.
        shadowOf(picker).clickMenuItem(R.id.option_1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With all selected, a click on the first row unticks it. With a total of two, the count
        // passed on is 1, and that row's id, 31, is sent as excluded.
        list.getChildAt(0).performClick();
        picker.findViewById(R.id.btn_create_batch_announcement).performClick();
        Intent compose = shadowOf(picker).getNextStartedActivity();
        assertEquals(1, compose.getIntExtra("PARAM_SELECTED_COUNT", 0));

        CreateBroadcastActivity broadcast = Robolectric.buildActivity(CreateBroadcastActivity.class, compose).setup().get();
        ((EditText) broadcast.findViewById(R.id.editTextChatWindow)).setText("Fees due Friday");
        broadcast.findViewById(R.id.layoutSendChatMessage).performClick();
        await(() -> Backend.last("/v1/chat/broadcast") != null);
        String body = Backend.last("/v1/chat/broadcast").body;
        // With select all, the body carries the exclusion list and the isAllSelected flag rather
        // than the recipients themselves.
        assertTrue(body, body.contains("\"excludedRecipients\":[31]") && body.contains("\"isAllSelected\":true"));
        await(broadcast::isFinishing);
    }

    /** The filter sheet, open when the picker is recreated, comes back with its filters. */
    @Test
    public void theFilterSheetComesBackWhenThePickerIsRecreated() throws Exception {
        AppConfig.baseUrl = Backend.start("group-chats");
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit().putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        ActivityController<SelectRecipientActivity> controller = Robolectric.buildActivity(SelectRecipientActivity.class,
                new Intent(app, SelectRecipientActivity.class).putExtra("extra_type", "broadcast")).setup().visible();
        // This manager belongs to the first activity instance and is used only before the
        // recreate.
        androidx.fragment.app.FragmentManager fm = controller.get().getSupportFragmentManager();
        // A tap before the filters are in asks for them again, so tap until the sheet opens.
        await(() -> {
            if (fm.findFragmentByTag("FILTER_BOTTOM_SHEET") == null) controller.get().findViewById(R.id.filters_layout).performClick();
            fm.executePendingTransactions();
            return fm.findFragmentByTag("FILTER_BOTTOM_SHEET") != null;
        });

        // recreate destroys the activity and rebuilds it from its saved state, so the sheet must
        // come back from that state under the same tag.
        controller.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The manager is fetched anew from controller.get(), because the old activity and its
        // fragments are gone.
        android.view.ViewGroup sheet = (android.view.ViewGroup) controller.get().getSupportFragmentManager()
                .findFragmentByTag("FILTER_BOTTOM_SHEET").requireView();
        // The sheet's first child is its title, which must read the select recipients string again
        // after recreation.
        assertEquals(app.getString(R.string.select_recipients), ((android.widget.TextView) sheet.getChildAt(0)).getText().toString());
    }
}
