/*
 * Tests UpdateClassActivity with a Timing passed as "PARAM_TIMING". open starts the "homework"
 * Backend script and stores a token and user type 1 before the screen is built. A one-time class
 * is saved to the path of its class id and the screen finishes with RESULT_OK. A recurring slot
 * that has no subject is refused on the spot.
 */
package co.valmera.app.ui.tutor.createclass;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.batch.overview.Timing;
import config.AppConfig;

/** A batch's class is edited and saved; a recurring slot needs a subject. */
@RunWith(RobolectricTestRunner.class)
public class UpdateClassActivityTest {
    /**
     * Each call starts the Backend again, so the last requests of earlier tests are not seen.
     */
    private UpdateClassActivity open(Timing timing) {
        AppConfig.baseUrl = Backend.start("homework");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateClassActivity.class)
                .putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("PARAM_BATCH_ID", 7).putExtra("PARAM_TIMING", timing)
                .putExtra("PARAM_BATCH_OWNER_UID", 5).putExtra("PARAM_BATCH_OWNER_NAME", "Ravi Kumar");
        return Robolectric.buildActivity(UpdateClassActivity.class, intent).setup().get();
    }

    @Test
    public void aOneTimeClassIsSavedWithItsNameAndTimes() throws Exception {
        // The arguments follow the day, start and end that a timings body carries.
        Timing timing = new Timing(1, "09:00:00", "10:30:00");
        timing.setClassId(41);
        // The one-time flag and the date make the screen treat this as a single class; classId 41
        // selects the path it is saved to.
        timing.setIsOneTimeClass(1);
        timing.setDate("2026-01-05");
        timing.setSubjectName("Revision");
        timing.setFacultyId(5);
        timing.setFacultyName("Ravi Kumar");
        UpdateClassActivity screen = open(timing);
        // The stored year-month-day date is shown as day, short month name and year.
        assertEquals("05 Jan 2026", ((TextView) screen.findViewById(R.id.tv_select_date)).getText().toString());
        screen.findViewById(R.id.b_done).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The request uses classId 41, not the slot id, and the subject name is sent as "name".
        String body = Backend.last("/v1/batches/7/timings/41").body;
        assertEquals(true, body.contains("\"start\":\"09:00:00\"") && body.contains("\"facultyId\":5") && body.contains("\"name\":\"Revision\""));
    }

    @Test
    public void aRecurringSlotWithoutASubjectIsNotSent() {
        Timing timing = new Timing(1, "09:00:00", "10:30:00");
        timing.setId(40);
        // A subjectId of -1 stands for no subject chosen on a recurring slot.
        timing.setSubjectId(-1);
        UpdateClassActivity screen = open(timing);
        screen.findViewById(R.id.b_done).performClick();
        // The check runs synchronously on the click, so no wait is needed before reading the
        // toast.
        assertEquals(screen.getString(R.string.select_subject), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
