/*
 * Checks the AgoraLiveClassesActivity live-class form against Backend in three flows.
 * startForBatch opens the form for a batch entity through buildEntityIntent, waits for the title
 * prefilled from the live-data reply and returns the ready activity. The go-live flow submits and
 * expects a session post without a schedule time, then SessionPreviewActivity for the returned
 * session id. The refusal flow swaps the session reply for a 422 and expects a ConfirmDialog with
 * the server's heading while the form stays open. The course flow uses buildCourseIntent with
 * assignment enabled and checks the course ids and assignee sent.
 */
package co.valmera.app.ui.common.liveClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.antmedia.ui.session.activities.SessionPreviewActivity;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AgoraLiveClassesActivityTest {

    /**
     * Returns only after the title has arrived, since both tests that call it submit at once and
     * rely on the prefilled title.
     */
    private static AgoraLiveClassesActivity startForBatch() throws Exception {
        AppConfig.baseUrl = Backend.start("live-class-form");
        // The arguments "3" and "12" come out as type=3 and entityId=12, both in the live-data
        // query and in the session body.
        Intent intent = AgoraLiveClassesActivity.Companion.buildEntityIntent(
                RuntimeEnvironment.getApplication(), "3", "12", 1, null, false, false);
        AgoraLiveClassesActivity activity = Robolectric.buildActivity(AgoraLiveClassesActivity.class, intent).setup().get();
        EditText title = activity.findViewById(R.id.etInputTitle);
        // contentEquals compares the Editable's characters directly, so the wait reads the live
        // field text on each check.
        CreditInfoActivityTest.await(() -> "Physics batch live".contentEquals(title.getText()));
        assertTrue(Backend.last("/v1/live/data").query.contains("entityId=12&type=3"));
        return activity;
    }

    /** A batch's class, going live now: the form takes the server's title and, sent without a schedule time, opens the class preview. */
    @Test
    public void goesLiveWithThePrefilledTitle() throws Exception {
        AgoraLiveClassesActivity activity = startForBatch();
        // No field is edited, so the prefilled title is what the submit sends.
        activity.findViewById(R.id.tvSubmit).performClick();

        // The form finishes once the session is created, so waiting on isFinishing means the post
        // and its reply are both done.
        CreditInfoActivityTest.await(activity::isFinishing);
        String body = Backend.last("/v1/live/sessions").body;
        // Going live now is sent as isScheduled 0 with no scheduleTime, and a batch class carries
        // no courseIds.
        assertTrue(body, body.contains("\"entityId\":12") && body.contains("\"type\":3") && body.contains("\"isScheduled\":0")
                && body.contains("\"title\":\"Physics batch live\"") && !body.contains("courseIds") && !body.contains("scheduleTime"));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(SessionPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // "77" is the session id from Backend's reply, forwarded to the preview as
        // LIVE_SESSION_ID.
        assertEquals("77", preview.getStringExtra("LIVE_SESSION_ID"));
    }

    /** A class the server will not create: its alert (heading and text) is shown and the form stays open. */
    @Test
    public void showsTheServersAlertWhenNotCreated() throws Exception {
        AgoraLiveClassesActivity activity = startForBatch();
        // The POST reply is replaced only after the form is ready, so the live-data reply that
        // filled the title is untouched and only the submit gets the 422.
        Backend.reply("POST", "/v1/live/sessions", 422, "{\"headingText\":\"Out of credits\",\"alertString\":\"Recharge to go live\"}");
        activity.findViewById(R.id.tvSubmit).performClick();

        // A one-slot array lets the lambda keep the dialog it finds, because a lambda cannot
        // assign a local variable.
        android.app.Dialog[] alert = new android.app.Dialog[1];
        CreditInfoActivityTest.await(() -> (alert[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof dialogs.ConfirmDialog).findFirst().orElse(null)) != null);
        // The heading is read from the AlertDialog title view through the AppCompat id; the
        // alertString text is not checked.
        android.widget.TextView heading = alert[0].findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Out of credits", heading.getText().toString());
        // A refused session neither finishes the form nor starts any other screen.
        assertTrue(!activity.isFinishing() && shadowOf(activity).getNextStartedActivity() == null);
    }

    /** A class for several courses, where classes are assigned: the courses' first assignee is picked and sent with the course ids. */
    @Test
    public void sendsTheCoursesAndThePickedAssignee() throws Exception {
        AppConfig.baseUrl = Backend.start("live-class-form");
        // PREF_KEY_CAN_ASSIGN_LIVE_CLASS is committed to valmera_pref before the activity is
        // built, so the form starts with assignment on.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", android.content.Context.MODE_PRIVATE).edit()
                .putInt("PREF_KEY_CAN_ASSIGN_LIVE_CLASS", 1).commit();
        // Here "4" becomes type 4 and "5" the single course id, sent as courseIds=5 to the
        // assignee list and as [5] in the session body.
        Intent intent = AgoraLiveClassesActivity.Companion.buildCourseIntent(
                RuntimeEnvironment.getApplication(), "4", "5", 1, "Algebra", 1, "home", false);
        AgoraLiveClassesActivity activity = Robolectric.buildActivity(AgoraLiveClassesActivity.class, intent).setup().get();
        android.widget.TextView assignee = activity.findViewById(R.id.tvInputName);
        EditText title = activity.findViewById(R.id.etInputTitle);
        // The submit is enabled by the title of the live data, a reply of its own.
        CreditInfoActivityTest.await(() -> "Meera Nair".contentEquals(assignee.getText()) && "Physics batch live".contentEquals(title.getText()));
        // The assignee list is requested for the form's course ids.
        assertEquals("courseIds=5", Backend.last("/v1/live/assignees").query);

        activity.findViewById(R.id.tvSubmit).performClick();
        CreditInfoActivityTest.await(activity::isFinishing);
        String body = Backend.last("/v1/live/sessions").body;
        // assigneeId 31 belongs to the first assignee from Backend, the one shown as picked.
        assertTrue(body, body.contains("\"courseIds\":[5]") && body.contains("\"assigneeId\":31") && body.contains("\"type\":4"));
    }
}
