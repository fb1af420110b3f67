/*
 * Tests CreateClassActivity against the test Backend. The first test picks Monday, fakes the
 * subject picker's result through the shadow activity, presses done and polls until the screen
 * finishes. It then reads the timings body posted for batch 7. The second test checks that the
 * subject list handed to the picker comes from the batch course's subjects.
 */
package co.valmera.app.ui.tutor.createclass;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.utils.AppConstants;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CreateClassActivityTest {

    @Test
    public void createsARegularClassForTheBatch() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-screens");
        // The owner uid 40 comes back as facultyId in the posted timing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateClassActivity.class)
                .putExtra("PARAM_BATCH_ID", 7).putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("PARAM_BATCH_NAME", "Class 10 Physics")
                .putExtra("PARAM_BATCH_OWNER_UID", 40).putExtra("PARAM_BATCH_OWNER_NAME", "R. Mehta");
        CreateClassActivity activity = Robolectric.buildActivity(CreateClassActivity.class, intent).setup().get();
        // Only the day is picked, and the body's 09:00–10:00 shows the times that are used when
        // none are chosen; day 1 is Monday.
        activity.findViewById(R.id.monText).performClick();

        // The picker is started for a result and is not run; its answer is injected below.
        activity.findViewById(R.id.ll_select_subject).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ArrayList<NameId> subjects = new ArrayList<>();
        subjects.add(new NameId("Physics", 3));
        // receiveResult routes the picker's answer back to the activity, as if Physics with id 3
        // had been picked.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("param_add_option_type", AppConstants.AddOptionType.Subject)
                .putParcelableArrayListExtra("param_selectable_list", subjects).putExtra("param_selected_item", subjects.get(0)));

        activity.findViewById(R.id.b_done).performClick();
        // This is its own poll: at most 1200 rounds of 50 ms, about 60 s, running the main looper
        // each round.
        for (int i = 0; i < 1200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The list of every request sent is the failure message, so a missed post can be seen.
        assertTrue(Backend.sent().toString(), activity.isFinishing());
        String body = Backend.last("/v1/batches/7/timings").body;
        assertTrue(body, body.contains("\"facultyId\":40") && body.contains("\"subjectId\":3")
                && body.contains("{\"day\":1,\"start\":\"09:00:00\",\"end\":\"10:00:00\"}"));
    }

    @Test
    public void theSubjectPickerOffersTheBatchCoursesSubjects() throws Exception {
        AppConfig.baseUrl = Backend.start("subjects-topics");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateClassActivity.class)
                .putExtra("PARAM_BATCH_ID", 7).putExtra("PARAM_COURSE_ID", 5).putExtra("PARAM_BATCH_OWNER_NAME", "R. Mehta");
        CreateClassActivity activity = Robolectric.buildActivity(CreateClassActivity.class, intent).setup().get();
        // The click waits for the presenter's subject list, or the picker would receive an empty
        // list.
        co.valmera.app.LoginTest.await(() -> !activity.presenter.getSubjectList().isEmpty());
        activity.findViewById(R.id.ll_select_subject).performClick();
        ArrayList<NameId> offered = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableArrayListExtra("param_selectable_list");
        // The subjects are requested by the batch's course id 5.
        org.junit.Assert.assertEquals("courseId=5", Backend.last("/v1/batches/subjects").query);
        org.junit.Assert.assertEquals("Physics", offered.get(0).getName());
    }
}
