/*
 * Robolectric tests for the attendance screen, run against a scripted local backend. The open
 * helper launches AttendanceActivity with a batch, a date and two flags in its intent. It then
 * waits until the batch name is shown, which means the first attendance fetch has been applied.
 * The await helper drives the main looper and polls, so replies from background threads get
 * delivered. Each test that uses the backend starts the "batch-screens" fixture and points
 * AppConfig.baseUrl at it before open(), because launching the screen sends the first request.
 */
package co.valmera.app.ui.tutor.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.ui.tutor.attendance.viewmark.AttendanceAdapter;
import co.valmera.app.utils.AppConstants.YesNo;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    /**
     * Idles the main looper once before the first check, so work already posted runs even when the
     * condition is nearly met.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Runs at most 1200 rounds of idle plus a 50 ms sleep, about 60 seconds in all, and stops
        // at the first round where the condition holds.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checks the condition once more, so a timeout fails the test instead of returning as if
        // it had succeeded.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Batch id 7 sets the request path /v1/batches/7/attendance that the tests look up in the
     * backend's record.
     */
    static AttendanceActivity open() throws Exception {
        BatchBaseModel batch = new BatchBaseModel();
        batch.setBatchId(7);
        batch.setName("Class 10 Physics");
        // The extra keys must match the ones the activity reads. The date extra appears again in
        // the GET query and in the POST body that the marking test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("param_batch_details", batch)
                .putExtra("param_coowner_settings", new BatchCoownerSettings())
                .putExtra("PARAM_DATE", "2026-12-14")
                .putExtra("PARAM_NO_EVENT_ATTENDANCE", true)
                .putExtra("PARAM_CAN_TAKE_ATTENDANCE", true);
        // setup() takes the activity through create, start and resume, but the fetch finishes
        // later, so the batch name has to be awaited.
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class, intent).setup().get();
        await(() -> "Class 10 Physics".contentEquals(activity.tv_batch_name.getText()));
        return activity;
    }

    @Test
    public void aDayWithoutASubjectStillListsItsStudents() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-screens");
        // Replaces the fixture's reply with a single unmarked student and no subject field, so the
        // test shows that the list still fills without one.
        Backend.reply("GET", "/v1/batches/7/attendance", 200, "{\"batchName\":\"Class 10 Physics\",\"totalStudents\":1,"
                + "\"attendanceItems\":[{\"studentId\":11,\"name\":\"Asha Rao\",\"isPresent\":0,\"isMarked\":0}]}");
        assertEquals(1, open().attendanceFragment.getAdapter().getItemCount());
    }

    @Test
    public void marksTheShownStudentsForTheDate() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-screens");
        AttendanceActivity activity = open();

        // The default fixture reply holds two students, with ids 11 and 12 in the POST body
        // checked below.
        assertEquals("2", activity.tv_students_total.getText().toString());
        assertEquals(activity.getString(R.string.mark_attendance), activity.button_attendance.getText().toString());
        assertEquals(2, activity.attendanceFragment.getAdapter().getItemCount());
        // The failure message lists every request sent, so a wrong query can be traced. The query
        // must carry the date and classId -1.
        assertEquals("Sent: " + Backend.sent(), "date=2026-12-14&classId=-1", Backend.last("/v1/batches/7/attendance").query);

        // The click opens the confirmation sheet as the newest dialog, and its save button sends
        // the POST.
        activity.button_attendance.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((Button) sheet.findViewById(R.id.btn_bottom_sheet_save)).performClick();
        // The POST goes out asynchronously, so the test waits for it before searching the sent
        // list for it.
        await(() -> Backend.sent().stream().anyMatch(s -> s.method.equals("POST") && s.path.equals("/v1/batches/7/attendance")));
        Backend.Sent mark = Backend.sent().stream().filter(s -> s.method.equals("POST") && s.path.equals("/v1/batches/7/attendance")).findFirst().get();
        // Substring checks keep JSON field order from mattering. The body must name both shown
        // students and the date.
        assertTrue(mark.body, mark.body.contains("\"studentId\":11") && mark.body.contains("\"studentId\":12")
                && mark.body.contains("\"date\":\"2026-12-14\""));
        // once saved, the list is fetched again
        await(() -> Backend.sent().stream().filter(s -> s.method.equals("GET") && s.path.equals("/v1/batches/7/attendance")).count() == 2);
    }

    @Test
    public void aReadOnlyListKeepsItsAttendanceButtonsUntappable() {
        // No activity exists here, so the bare application gets the app theme before row layouts
        // are inflated with it.
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        // The false argument builds the adapter in the read-only mode named by the test. The list
        // is empty and the listener does nothing, because only a freshly created row is inspected.
        AttendanceAdapter adapter = new AttendanceAdapter(app, new ArrayList<>(), false, item -> { });
        AttendanceAdapter.AttendanceViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        assertFalse(row.radio_button_present.isClickable() || row.radio_button_absent.isClickable());
    }

    @Test
    public void tappingAbsentOnAnAbsentStudentKeepsThemAbsent() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-screens");
        AttendanceActivity activity = open();
        RecyclerView list = activity.attendanceFragment.rv_attendance;
        // Rows are laid out only after the fetch has been bound, so the test waits for the holder
        // at position 0.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        AttendanceAdapter.AttendanceViewHolder row = (AttendanceAdapter.AttendanceViewHolder) list.findViewHolderForAdapterPosition(0);
        // Tapping twice proves the second tap on an already absent student leaves isPresent at NO
        // and does not toggle it back.
        for (int tap = 0; tap < 2; tap++) {
            row.radio_button_absent.performClick();
            assertEquals(YesNo.NO.getValue(), activity.attendanceFragment.getAdapter().items.get(0).getIsPresent());
        }
    }
}
