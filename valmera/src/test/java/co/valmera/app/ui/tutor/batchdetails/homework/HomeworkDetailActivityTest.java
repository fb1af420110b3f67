/*
 * Robolectric tests for homework review, run against the "homework" backend fixture. Before each
 * test, setUp starts the backend and stores an access token, a user type and a tutor id in the
 * app's preferences. openHomework reaches the detail screen the way a user does: it opens the
 * batch details, selects the homework tab, taps the one homework row and builds the activity that
 * was started. openDetail launches the detail screen directly from its extras. The tests cover
 * status saving for one student, bulk approval, search, filtering and deletion. All waiting uses
 * the await helper shared from LoginTest.
 */
package co.valmera.app.ui.tutor.batchdetails.homework;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import base.BaseFragment;
import co.valmera.app.R;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity;
import co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;
import config.AppConfig;

/** The batch screen's homework tab opens a homework; its students are reviewed and approved. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkDetailActivityTest {
    @Before
    public void setUp() {
        // The base URL is set before any activity is built, so every request goes to the fixture.
        AppConfig.baseUrl = Backend.start("homework");
        // commit() writes synchronously, so the token and ids are stored before the first screen
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_TUTOR_ID", 5).commit();
    }

    private HomeworkDetailActivity openHomework() throws Exception {
        BatchDetailsActivity batch = Robolectric.buildActivity(BatchDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BatchDetailsActivity.class).putExtra("PARAM_BATCH_CODE", "PHY10")).setup().get();
        // The pager gets its adapter only after the batch has loaded, and the batch is expected to
        // have two tabs.
        await(() -> batch.binding.viewPager.getAdapter() != null && batch.binding.viewPager.getAdapter().getCount() == 2);
        batch.binding.viewPager.setCurrentItem(1);
        // getItem(1) fetches the homework tab through the pager adapter, which is cast so the
        // fragment's load state can be reached.
        BaseFragment tab = (BaseFragment) ((adapters.BatchPagerAdapter) batch.binding.viewPager.getAdapter()).getItem(1);
        await(tab::isAdded);
        // The tab is made to load if it has not loaded by itself, and a tab that already has its
        // data is not fetched twice.
        if (!tab.isDataLoaded()) tab.loadData();
        // The first child of the tab's root view holds one TextView per homework, and the fixture
        // supplies exactly one.
        ViewGroup rows = (ViewGroup) ((ViewGroup) tab.getView()).getChildAt(0);
        await(() -> rows.getChildCount() == 1);
        assertEquals("Newton's laws worksheet", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it, so the detail screen is
        // built from that intent by hand.
        Intent open = shadowOf(batch).getNextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), open.getComponent().getClassName());
        // Homework id 7 comes from the row's data and forms the /v1/assignments/7 paths asserted
        // later.
        assertEquals(7, open.getIntExtra("PARAM_HOMEWORK_ID", 0));
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class, open).setup().get();
        // The student rows and the topic may arrive at different times, so the test waits for
        // both.
        await(() -> detail.rv_hw_status.getAdapter().getItemCount() == 2 && detail.tvHomeworkTopic.length() > 0);
        return detail;
    }

    @Test
    public void aHomeworkFromTheBatchTabShowsItsStudentsAndSavesAStudentsStatus() throws Exception {
        HomeworkDetailActivity detail = openHomework();
        assertEquals("Newton's laws worksheet", detail.tvHomeworkTopic.getText().toString());
        assertEquals("Students (2)", detail.tv_students_heading.getText().toString());

        // 70 is the student id that appears in the PUT path checked below.
        detail.onStudentClicked(70);
        Intent open = shadowOf(detail).getNextStartedActivity();
        StudentHwActivity student = Robolectric.buildActivity(StudentHwActivity.class, open).setup().get();
        TextView name = student.findViewById(R.id.tv_student_name);
        await(() -> "Asha Rao".contentEquals(name.getText()));
        student.findViewById(R.id.tv_approved).performClick();
        student.findViewById(R.id.btn_save_status).performClick();
        // The PUT is sent asynchronously after save, so the test waits until the last request on
        // that path is a PUT.
        await(() -> "PUT".equals(Backend.last("/v1/assignments/7/students/70").method));
        assertEquals(true, Backend.last("/v1/assignments/7/students/70").body.contains("\"status\":\"approved\""));
    }

    @Test
    public void editStatusApprovesThePickedStudents() throws Exception {
        HomeworkDetailActivity detail = openHomework();
        // Edit status opens the student picker, which is built from the recorded intent.
        detail.btn_edit_status.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        SelectHomeworkStudentActivity select = Robolectric.buildActivity(SelectHomeworkStudentActivity.class, open).setup().get();
        RecyclerView list = select.findViewById(R.id.rv_select_students);
        await(() -> list.getChildCount() == 2);
        select.findViewById(R.id.btnDone).performClick();
        // Pressing Done with nothing picked must not open the apply sheet.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog);
        // Picking the first row makes Done show the BottomSheetDialog, and its apply button sends
        // the approval.
        list.getChildAt(0).performClick();
        select.findViewById(R.id.btnDone).performClick();
        com.google.android.material.bottomsheet.BottomSheetDialog sheet =
                (com.google.android.material.bottomsheet.BottomSheetDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_apply).performClick();
        await(select::isFinishing);
        // The body is compared as an exact string, so field order matters too. Only student 70 is
        // selected, isAllSelected is false and sendSms is 0.
        assertEquals("{\"selectedIds\":[70],\"unselectedIds\":[],\"isAllSelected\":false,\"sendSms\":0}",
                Backend.last("/v1/assignments/7/approve").body);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }

    /**
     * Skips the batch screen and also waits for filterBottomSheet, because the filter test opens
     * it straight away.
     */
    private HomeworkDetailActivity openDetail() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeworkDetailActivity.class)
                .putExtra("PARAM_HOMEWORK_ID", 7).putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("PARAM_BATCH_ID", 7);
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class, open).setup().get();
        await(() -> detail.rv_hw_status.getAdapter().getItemCount() == 2 && detail.filterBottomSheet != null);
        return detail;
    }

    @Test
    public void aSearchWithoutMatchesListsNoStudents() throws Exception {
        HomeworkDetailActivity detail = openDetail();
        // Passing false as the submit argument means the query is only typed, which is enough to
        // filter the list.
        detail.search_view.setQuery("zz", false);
        // With no student matching "zz", the no-data view shows and the adapter is empty.
        await(() -> detail.ll_no_data.getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, detail.rv_hw_status.getAdapter().getItemCount());
    }

    @Test
    public void aStatusFilterReloadsTheStudentsAndDeleteClosesWithOk() throws Exception {
        HomeworkDetailActivity detail = openDetail();
        detail.tvFilter.performClick();
        // Position 1 of the status filter is the choice that produces status=submitted in the
        // query awaited below.
        detail.statusFilterAdapter.setSelectedPosition(1);
        detail.filterBottomSheet.findViewById(R.id.btn_apply).performClick();
        // the filtered first page may be followed at once by its second page, so any request sent counts
        await(() -> Backend.sent().stream().anyMatch(s -> s.path.equals("/v1/assignments/7/students")
                && "page=1&status=submitted".equals(s.query)));
        // The dot marks that a filter is active.
        assertEquals(android.view.View.VISIBLE, detail.dot_view.getVisibility());

        // clickMenuItem fires the delete menu item, which asks for confirmation before sending
        // anything.
        shadowOf(detail).clickMenuItem(R.id.option_delete);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(detail::isFinishing);
        // Delete sends the DELETE and then closes the screen with RESULT_OK, so the test waits for
        // finishing first.
        assertEquals("DELETE", Backend.last("/v1/assignments/7").method);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
