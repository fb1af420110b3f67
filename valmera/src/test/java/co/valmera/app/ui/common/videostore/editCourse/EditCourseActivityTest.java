/*
 * Exercises the course editor as a tutor against the "course-editor" backend. Every test opens a
 * course by id and waits for its overview to fill the form. It then changes something, presses
 * Done, and either reads the body sent for that course or asserts that none was sent. Course 31
 * has one category, course 32 has none, and course 33 is sold in several plans.
 */
package co.valmera.app.ui.common.videostore.editCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EditCourseActivityTest {

    /**
     * Runs before each test: the base URL and the stored token and user type 1 must be in place
     * before any editor activity is built.
     */
    @Before
    public void tutor() throws Exception {
        AppConfig.baseUrl = Backend.start("course-editor");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
    }

    /**
     * Builds the editor for courseId through its intent factory, and returns only once the name
     * and the validity field are non-empty, so each test starts from a filled form.
     */
    private static EditCourseActivity open(int courseId) throws Exception {
        EditCourseActivity screen = Robolectric.buildActivity(EditCourseActivity.class, EditCourseActivity.CourseIntentFactory
                .newIntent(RuntimeEnvironment.getApplication(), courseId, false, false)).setup().get();
        // The validity spinner's selection, which Done reads, reaches the form after the overview fills it.
        CreditInfoActivityTest.await(() -> ((TextView) screen.findViewById(R.id.et_course_name)).getText().length() > 0
                && ((TextView) screen.findViewById(R.id.tv_course_validity)).length() > 0);
        return screen;
    }

    /** The course's overview fills the form (price with the buyers' 2% handling charges); Done saves the edit. */
    @Test
    public void loadsTheCourseAndSavesTheEdit() throws Exception {
        EditCourseActivity screen = open(31);
        assertEquals("Forces and motion", ((TextView) screen.findViewById(R.id.et_course_description)).getText().toString());
        // The price of 1000 less the discount of 200 is 800, and adding the buyers' 2% gives 816,
        // shown with no decimals.
        assertEquals("\u20B9816", ((TextView) screen.findViewById(R.id.tv_effective_selling_price)).getText().toString());
        RecyclerView categories = screen.findViewById(R.id.rv_cat_sub);
        CreditInfoActivityTest.await(() -> categories.getChildCount() == 1);
        assertEquals("Physics", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_category_name)).getText().toString());

        // The row's sub-categories open the picker for that category; the picked ones come back to the row.
        categories.getChildAt(0).findViewById(R.id.tv_sub_categories).performClick();
        // The click starts the picker for a result, and its intent carries category id 4 and the
        // row position.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MultiItemSelectActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(4, picker.getIntExtra("PARAM_CAT_ID", -1));
        ArrayList<NameId> picked = new ArrayList<>(Arrays.asList(new NameId("Class 11", 41), new NameId("Class 12", 42)));
        // The reply echoes PARAM_POS from the request, so Class 11 (41) and Class 12 (42) land on
        // the same row and are later saved as {"4":[41,42]}.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("param_selected_items", picked)
                .putExtra("PARAM_CAT_ID", 4).putExtra("PARAM_POS", picker.getIntExtra("PARAM_POS", -1)));

        ((EditText) screen.findViewById(R.id.et_course_name)).setText("Mechanics Masterclass");
        screen.findViewById(R.id.b_done).performClick();
        // The save goes through the backend, so the test waits for the editor to finish before
        // reading its result and the request.
        CreditInfoActivityTest.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String sent = Backend.last("/v1/store/courses/31").body;
        // Only the name was edited. Price 1000, discount 200 and validity 6 of dateType 2 come
        // unchanged from the overview, and ifFeeHandledByTutor 0 matches the buyers paying the 2%
        // above.
        assertTrue(sent, sent.contains("\"name\":\"Mechanics Masterclass\"") && sent.contains("\"price\":1000.0")
                && sent.contains("\"discount\":200.0") && sent.contains("\"dateValue\":6") && sent.contains("\"dateType\":2")
                && sent.contains("\"categoryMap\":{\"4\":[41,42]}") && sent.contains("\"ifFeeHandledByTutor\":0"));
    }

    /** A price changed to zero is refused: Done asks for a correct price and sends nothing. */
    @Test
    public void aZeroPriceIsNotSaved() throws Exception {
        EditCourseActivity screen = open(31);
        RecyclerView categories = screen.findViewById(R.id.rv_cat_sub);
        CreditInfoActivityTest.await(() -> categories.getChildCount() == 1);
        ((EditText) screen.findViewById(R.id.et_price)).setText("0");
        screen.findViewById(R.id.b_done).performClick();
        // Flushes the main looper so the snackbar is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please input a correct price", message.getText().toString());
        // A null last request means the editor made no call to this course's path at all.
        assertNull(Backend.last("/v1/store/courses/31"));
    }

    /** A plan's delete asks first; confirming drops it from the list (ModelCallback). */
    @Test
    public void deletingAPlanAsksThenDropsIt() throws Exception {
        // The multiple-validity flag comes from preferences, so it is set before the editor opens
        // course 33 and shows its plan list.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putInt("PREF_KEY_COURSE_MULTIPLE_VALIDITY", 1).commit();
        EditCourseActivity screen = open(33);
        RecyclerView plans = screen.findViewById(R.id.rv_multiple_validities);
        CreditInfoActivityTest.await(() -> plans.getChildCount() == 3);
        // The delete icon only asks for confirmation; the positive button of the latest dialog
        // confirms it.
        plans.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete the adapter holds two items while the presenter keeps one plan, so the
        // adapter count runs one above the plan list.
        CreditInfoActivityTest.await(() -> plans.getAdapter().getItemCount() == 2);
        assertEquals(1, screen.presenter.getValidityList().size());
    }

    /** Sold in several plans: each plan is sent, and the promoted plan is also the course's own price and validity. */
    @Test
    public void aCourseWithPlansSendsThemWithThePromotedPlanAsItsPrice() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putInt("PREF_KEY_COURSE_MULTIPLE_VALIDITY", 1).commit();
        EditCourseActivity screen = open(33);
        RecyclerView plans = screen.findViewById(R.id.rv_multiple_validities);
        CreditInfoActivityTest.await(() -> plans.getChildCount() == 3);
        assertEquals("3 Months", ((TextView) plans.getChildAt(0).findViewById(R.id.tv_validity)).getText().toString());

        screen.findViewById(R.id.b_done).performClick();
        CreditInfoActivityTest.await(screen::isFinishing);
        String sent = Backend.last("/v1/store/courses/33").body;
        // The non-promoted plan is sent as it stands: 600 less 100 gives finalPrice 500, with 3 of
        // dateType 2 and isPromoted 0. The course's own price of 1500, discount of 300 and
        // validity of 1 of dateType 3 come from the promoted plan.
        assertTrue(sent, sent.contains("\"multipleValiditySelected\":1")
                && sent.contains("{\"price\":600.0,\"discount\":100.0,\"finalPrice\":500.0,\"dateType\":2,\"dateValue\":3,\"isPromoted\":0}")
                && sent.contains("\"price\":1500.0") && sent.contains("\"discount\":300.0")
                && sent.contains("\"dateValue\":1") && sent.contains("\"dateType\":3"));
    }

    /** A course with no category gets an empty row to pick one; it cannot be saved until one is picked from the sheet. */
    @Test
    public void anUnpickedCategoryBlocksTheSave() throws Exception {
        EditCourseActivity screen = open(32);
        RecyclerView categories = screen.findViewById(R.id.rv_cat_sub);
        CreditInfoActivityTest.await(() -> categories.getChildCount() == 1);
        // Course 32 has no category, so the form adds one placeholder row whose label asks for a
        // pick.
        assertEquals("Select a category", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_category_name)).getText().toString());

        screen.findViewById(R.id.b_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Done stops at the placeholder row and shows this message instead of sending the update.
        assertEquals("Please select category 1", message.getText().toString());
        assertNull(Backend.last("/v1/store/courses/32"));

        // The row's category opens the store's categories in a sheet; the picked one takes the row.
        // The sheet's list is laid out by hand: the host gives the bottom sheet no height. It shows the store's
        // categories as they stand when it opens; they come with their own reply (not the overview's that the form
        // waited for), so a sheet opened before it is closed and opened again.
        RecyclerView[] sheet = new RecyclerView[1];
        CreditInfoActivityTest.await(() -> {
            // A sheet left from the previous try is dismissed, so the latest dialog is always the
            // one just opened.
            if (sheet[0] != null) ShadowDialog.getLatestDialog().dismiss();
            categories.getChildAt(0).findViewById(R.id.tv_category_name).performClick();
            sheet[0] = ShadowDialog.getLatestDialog().findViewById(R.id.rv_categories);
            // Exact 1080 by 1920 specs give the list a real size, so it creates its rows and
            // getChildCount can reach 2.
            sheet[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            sheet[0].layout(0, 0, 1080, 1920);
            return sheet[0].getChildCount() == 2;
        });
        // The sheet's second category, Chemistry, replaces the placeholder in the form's row.
        sheet[0].getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chemistry", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_category_name)).getText().toString());
        screen.findViewById(R.id.b_done).performClick();
        CreditInfoActivityTest.await(screen::isFinishing);
        // No sub-categories were picked for category 5, so its list in the map is sent empty.
        assertTrue(Backend.last("/v1/store/courses/32").body.contains("\"categoryMap\":{\"5\":[]}"));
    }
}
