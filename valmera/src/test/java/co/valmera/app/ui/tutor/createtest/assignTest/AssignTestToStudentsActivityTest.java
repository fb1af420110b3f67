/*
 * Tests AssignTestToStudentsActivity against the "tests-common" script, which lists two students
 * for batch B1 and test 7. Rows are CheckBoxes, and laidOut forces a layout so they exist as
 * children. Picking one student returns that student's id, name and the batch's total count.
 * Select all followed by untapping one returns an all-selected flag and the id that was left out.
 * Done with nothing picked sets no result.
 */
package co.valmera.app.ui.tutor.createtest.assignTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.Backend;
import co.valmera.app.R;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AssignTestToStudentsActivityTest {

    /**
     * The looper runs once before the first check, then up to 1200 rounds of 50 ms; the final
     * assert turns a timeout into a failure.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Activity start() {
        AppConfig.baseUrl = Backend.start("tests-common");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignTestToStudentsActivity.class)
                .putExtra("PARAM_BATCH_CODE", "B1").putExtra("PARAM_BATCH_TEST_ID", 7);
        return Robolectric.buildActivity(AssignTestToStudentsActivity.class, intent).setup().get();
    }

    /**
     * measure(0, 0) passes unspecified specs and layout fixes a 1000 by 1000 box, so the rows
     * become child views; it is called on every poll because rows appear only after the data
     * arrives.
     */
    private static RecyclerView laidOut(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void loadsTheBatchAndReturnsThePickedStudent() throws Exception {
        Activity activity = start();
        await(() -> laidOut(activity).getChildCount() == 2);
        // The students are fetched with the test's id as batchTestId.
        assertEquals("batchTestId=7", Backend.last("/v1/batches/B1/students").query);

        // Child 1 is Ravi Kumar, id 12; child 0 is id 11.
        CheckBox ravi = (CheckBox) laidOut(activity).getChildAt(1);
        assertEquals("Ravi Kumar", ravi.getText().toString());
        ravi.performClick();
        activity.findViewById(R.id.b_done).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Collections.singletonList(12), result.getIntegerArrayListExtra("PARAM_SELECTED_IDS"));
        assertEquals("Ravi Kumar", result.getStringExtra("FIRST_SELECTED_STUDENT"));
        // PARAM_STUDENT_COUNT is the total of listed students, 2, not the number picked.
        assertEquals(2, result.getIntExtra("PARAM_STUDENT_COUNT", 0));
    }

    @Test
    public void selectAllLessOneCountsTheRestAndNothingPickedIsRefused() throws Exception {
        Activity activity = start();
        await(() -> laidOut(activity).getChildCount() == 2);
        activity.findViewById(R.id.b_done).performClick();
        // A null result intent shows that done did nothing while no student was picked.
        assertNull(shadowOf(activity).getResultIntent());

        // After select all, tapping row 0 unticks id 11, so the result sends the flag and the
        // exclusions instead of a list of picks.
        activity.findViewById(R.id.tv_selectAll_students).performClick();
        laidOut(activity).getChildAt(0).performClick();
        activity.findViewById(R.id.b_done).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra("PARAM_IS_ALL_SELECTED", 0));
        assertEquals(Collections.singletonList(11), result.getIntegerArrayListExtra("PARAM_UNSELECTED_IDS"));
        // With id 11 left out, the first selected student is Ravi Kumar.
        assertEquals("Ravi Kumar", result.getStringExtra("FIRST_SELECTED_STUDENT"));
        assertTrue(activity.isFinishing());
    }
}
