/*
 * Opens the student picker with the extras a fee record form would pass and checks which students
 * come out selected. Both open methods start the fake backend, store a login and wait for the
 * list; tests then read the adapter's selection or press done. Select-all, together with an
 * unselected list, decides the starting selection.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

/** The fee record's student picker lists the students from the backend. */
@RunWith(RobolectricTestRunner.class)
public class StudentListActivityTest {

    /**
     * Defaults to the fees-credits data, which lists two students.
     */
    private StudentListActivity open(Intent intent) throws Exception {
        return open(intent, "fees-credits", 2);
    }

    /**
     * count is the number of rows to wait for; with count 0 the filter wait passes at once.
     */
    private StudentListActivity open(Intent intent, String data, int count) throws Exception {
        AppConfig.baseUrl = Backend.start(data);
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        StudentListActivity activity = Robolectric.buildActivity(StudentListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Rows load asynchronously, so the test polls until the adapter holds count rows.
        CreditInfoActivityTest.await(() -> list.getAdapter().getItemCount() == count);
        // A click listener on the filter is taken as the sign that the loaded page has been
        // handled.
        CreditInfoActivityTest.await(() -> count == 0 || activity.ll_filter.hasOnClickListeners());
        return activity;
    }

    @Test
    public void listsTheStudentsToPickFrom() throws Exception {
        // Without extras no student starts selected.
        assertEquals(0, open(new Intent()).adapter.getSelectedStudents().size());
    }

    /** With select-all handed in, every fetched student is picked except those the caller left out. */
    @Test
    public void selectAllPicksEveryStudentButTheExcludedOnes() throws Exception {
        // Only the student id is set, as that is what marks the student as left out.
        StudentBaseModel meena = new StudentBaseModel();
        meena.setStudentId(4);
        java.util.ArrayList<StudentBaseModel> unselected = new java.util.ArrayList<>();
        unselected.add(meena);
        // param_is_al_selected set to 1 turns select-all on; the unselected list names the
        // students to leave out.
        Intent intent = new Intent().putExtra("param_is_al_selected", 1).putParcelableArrayListExtra("param_unselected_items", unselected);
        StudentListActivity activity = open(intent);
        // Of the two fetched students, leaving out id 4 leaves one, id 3.
        assertEquals(1, activity.adapter.getSelectedStudents().size());
        assertEquals(3, activity.adapter.getSelectedStudents().get(0).getStudentId());
    }

    /** Done with select-all handed in returns the selection even when no student page has loaded. */
    @Test
    public void doneWithSelectAllBeforeAnyStudentsLoadStillReturns() throws Exception {
        // fee-record data with count 0: no rows are awaited, so the request itself is waited for
        // next.
        StudentListActivity activity = open(new Intent().putExtra("param_is_al_selected", 1), "fee-record", 0);
        // An empty adapter is also the state before loading, so the test waits until the student
        // request has reached the backend.
        CreditInfoActivityTest.await(() -> Backend.last("/v1/fee-students") != null);
        // option_1 is done; with select-all on it returns OK although no row has loaded.
        shadowOf(activity).clickMenuItem(R.id.option_1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
