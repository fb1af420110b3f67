/*
 * Hosts the batch students tab in a minimal activity and checks that it lists the batch's students
 * and removes one. The test adds the tab through the fragment manager and calls loadData as the
 * batch screen would, then waits for two rows. It then opens a row's options sheet, picks its
 * first option and confirms. The final wait and the teardown keep this test's requests and replies
 * out of the next test.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class BatchStudentFragmentTest {
    /** A plain host in the batch screen's place (BatchDetailsActivity is not in the build yet). */
    public static class Host extends BaseActivity implements StudentsFragment.StudentsFragmentListener {
        @Override public boolean canManageContent() { return true; }
        @Override public void setActionsEnabled(boolean canAddStudent) { }
        @Override public void updateStudentCount(int count) { }
        @Override public void onStudentsReset() { }
    }

    @Test
    public void theStudentsTabListsTheBatchAndRemovesAStudent() throws Exception {
        AppConfig.baseUrl = Backend.start("dashboard");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        Host host = screen.get();
        // As the batch screen builds its students tab, and loads it when the tab is shown.
        BatchStudentFragment tab = BatchStudentFragment.newBatchInstance("Join Physics", "B1", "Physics", 5, 1, -1, false, null);
        // commitNow attaches the fragment synchronously, so its views exist before loadData is
        // called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.loadData();

        RecyclerView list = tab.activeFragment.rv_students;
        await(() -> list.getChildCount() == 2);
        assertEquals("Asha Rao", ((TextView) list.getChildAt(0).findViewById(R.id.tv_student_name)).getText().toString());
        assertEquals("ACTIVE (0)", tab.tabLayout.getTabAt(0).getText().toString());

        // The dots open a sheet whose first option, once confirmed through the positive button,
        // sends DELETE for student 31.
        list.getChildAt(0).findViewById(R.id.iv_dots).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_option_1).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete's reply reloads the list: wait for the reload's replies too, else they land in the next test.
        await(() -> Backend.last("/v1/batches/B1/students/31") != null
                && Backend.sent().stream().filter(s -> "type=current&isActive=1&page=1".equals(s.query)).count() >= 2
                && Backend.answered().stream().filter(a -> a.startsWith("GET /v1/batches/B1/studentList")).count()
                        == Backend.sent().stream().filter(s -> s.path.equals("/v1/batches/B1/studentList")).count());
        // The wait ends only when two things hold: the active first page has been requested at
        // least twice (the load and the reload), and every studentList GET sent has also been
        // answered.
        assertEquals("DELETE", Backend.last("/v1/batches/B1/students/31").method);
        // Closing the screen ends its requests, so a late reply cannot reach the next test's main looper.
        screen.pause().stop().destroy();
    }
}
