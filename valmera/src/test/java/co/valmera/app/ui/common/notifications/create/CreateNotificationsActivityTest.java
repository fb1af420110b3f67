/*
 * Checks CreateNotificationsActivity, the notification composer, together with the screens it
 * hands off to. The composer starts NotificationRecipientsActivity and a landing picker for
 * results, and each result is fed back by hand with receiveResult, because a started activity is
 * only recorded, not run. Done checks the recipient and title, publishes a NotificationSentEvent
 * on the application's chatStore and starts AttachmentUploadService with the job, and running that
 * service posts to Backend. A notification passed in for editing sets the SMS checkbox from its
 * own sendSMS value.
 */
package co.valmera.app.ui.common.notifications.create;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.notifications.NotificationData;
import co.valmera.app.data.model.notifications.RecipientModel;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity;
import co.valmera.app.ui.common.notifications.landing.LandingModel;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CreateNotificationsActivityTest {
    /** Recipients picked from the server's list, a landing screen and a title: done sends the notification. */
    @Test
    public void composingSendsTheNotification() throws Exception {
        AppConfig.baseUrl = Backend.start("grow");
        // The access token and user type 1 are committed to valmera_pref before the composer is
        // built, so it reads them on start.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        CreateNotificationsActivity composer = Robolectric.buildActivity(CreateNotificationsActivity.class).setup().get();

        composer.findViewById(R.id.ll_select_recipients).performClick();
        // The click only records the recipients intent, and the test builds that screen itself
        // from the same intent so it gets the same extras.
        Intent toRecipients = shadowOf(composer).getNextStartedActivity();
        assertEquals(NotificationRecipientsActivity.class.getName(), toRecipients.getComponent().getClassName());
        NotificationRecipientsActivity recipients = Robolectric.buildActivity(NotificationRecipientsActivity.class, toRecipients).setup().get();
        RecyclerView downloads = recipients.findViewById(R.id.rv_app_downloads);
        // Waits for Backend's recipient list to bind, with the app-downloads list showing one
        // checkable row.
        await(() -> downloads.getAdapter() != null && downloads.getChildCount() == 1);
        ((CheckBox) downloads.getChildAt(0)).performClick();
        recipients.findViewById(R.id.b_done).performClick();
        // The recipients screen's result intent is delivered to the composer as a RESULT_OK reply
        // to the request it started.
        shadowOf(composer).receiveResult(toRecipients, Activity.RESULT_OK, shadowOf(recipients).getResultIntent());

        // The landing model is built by hand and returned under param_landing_model in place of
        // the landing screen's result.
        LandingModel landing = new LandingModel();
        landing.setName("Home");
        landing.setValue("SCREEN_HOME");
        composer.findViewById(R.id.llLandingContainer).performClick();
        // receiveResult matches the reply to the intent the composer started, so the landing click
        // has to come first.
        shadowOf(composer).receiveResult(shadowOf(composer).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("param_landing_model", landing));
        ((EditText) composer.findViewById(R.id.et_notification_title)).setText("Holiday");
        ((EditText) composer.findViewById(R.id.et_notification_text)).setText("School is closed on Friday");
        // The observer is attached before done is pressed so it records what the click emits.
        io.reactivex.observers.TestObserver<Object> told = ((co.valmera.app.ValmeraApplication) RuntimeEnvironment.getApplication()).chatStore.toObservable().test();
        composer.findViewById(R.id.b_done).performClick();
        // The refreshing web view hears of the sent notification on the chat store.
        assertTrue(told.values().get(0) instanceof m4.NotificationSentEvent);

        // getNextStartedService returns the upload intent without running it, so the service is
        // started by hand from that intent.
        Intent job = shadowOf(composer).getNextStartedService();
        assertEquals(AttachmentUploadService.class.getName(), job.getComponent().getClassName());
        Robolectric.buildService(AttachmentUploadService.class, job).create().startCommand(0, 1);
        await(() -> Backend.last("/v1/notifications") != null);
        String body = Backend.last("/v1/notifications").body;
        // The body shows "Holiday" as notificationType and the picked recipient as appDownloads 1
        // with its name.
        assertTrue(body, body.contains("\"notificationType\":\"Holiday\"") && body.contains("\"appDownloads\":1")
                && body.contains("All app downloads"));
    }

    /** Done with no recipient, or with a title under three characters, sends nothing; three characters send. */
    @Test
    public void incompleteNotificationIsNotSent() throws Exception {
        AppConfig.baseUrl = Backend.start("grow");
        // Built without an intent, the composer starts empty, with no recipient.
        CreateNotificationsActivity composer = Robolectric.buildActivity(CreateNotificationsActivity.class).setup().get();
        LandingModel landing = new LandingModel();
        // The landing model has only a name, yet the last step still sends, so a value is not
        // required there.
        landing.setName("Home");
        composer.findViewById(R.id.llLandingContainer).performClick();
        shadowOf(composer).receiveResult(shadowOf(composer).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("param_landing_model", landing));
        EditText title = composer.findViewById(R.id.et_notification_title);
        title.setText("Holiday");
        composer.findViewById(R.id.b_done).performClick();
        // With a landing and a long enough title but no recipient, done starts nothing.
        assertNull(shadowOf(composer).getNextStartedService());

        composer.findViewById(R.id.ll_select_recipients).performClick();
        // The recipient is returned under PARAM_APP_DOWNLOADS_OBJECT as an app-downloads pick.
        shadowOf(composer).receiveResult(shadowOf(composer).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("PARAM_APP_DOWNLOADS_OBJECT", recipient()));
        // Two characters are below the minimum, so done again starts nothing.
        title.setText("Ho");
        composer.findViewById(R.id.b_done).performClick();
        assertNull(shadowOf(composer).getNextStartedService());
        // Three characters is the shortest title that sends once a recipient is set.
        title.setText("Hol");
        composer.findViewById(R.id.b_done).performClick();
        assertNotNull(shadowOf(composer).getNextStartedService());
    }

    /** Editing a notification sent with SMS keeps SMS on, though the stored default is off. */
    @Test
    public void editingKeepsTheNotificationsSms() throws Exception {
        AppConfig.baseUrl = Backend.start("grow");
        // sendSMS is the string "1" in the JSON, and Gson parses it into NotificationData in the
        // form an edit passes in.
        NotificationData sent = new com.google.gson.Gson().fromJson("{\"_id\":\"n1\",\"sendSMS\":\"1\"}", NotificationData.class);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreateNotificationsActivity.class).putExtra("PARAM_NOTIFICATION_DATA", sent);
        // The notification goes in under PARAM_NOTIFICATION_DATA, and nothing in this test sets
        // SMS elsewhere, so the checked box comes from the notification.
        CreateNotificationsActivity composer = Robolectric.buildActivity(CreateNotificationsActivity.class, edit).setup().get();
        assertTrue(((CheckBox) composer.findViewById(R.id.cb_send_sms_homework_old)).isChecked());
    }

    /**
     * Builds the app-downloads recipient with value 1, the same name the first test looks for in
     * the sent body.
     */
    private static RecipientModel recipient() {
        RecipientModel all = new RecipientModel();
        all.setName("All app downloads");
        all.setValue(1);
        return all;
    }
}
