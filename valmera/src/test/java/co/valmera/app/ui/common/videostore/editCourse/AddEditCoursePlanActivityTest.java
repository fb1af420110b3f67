/*
 * Robolectric tests for AddEditCoursePlanActivity, the form for a course plan's price, discount
 * and validity. Each test builds the activity from intent extras, idles the main looper so setup
 * work finishes, and fills the EditTexts. It then saves through the menu item option_1 and reads
 * the MultipleValidityModel returned under PARAM_DATA. The cases are a validity that an existing
 * plan already has, price handling under a German default locale, and an edited 10-year plan
 * keeping its values.
 */
package co.valmera.app.ui.common.videostore.editCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import co.valmera.app.R;
import co.valmera.app.data.model.videostore.course.MultipleValidityModel;
import co.valmera.app.data.model.videostore.course.PlanValidity;

@RunWith(RobolectricTestRunner.class)
public class AddEditCoursePlanActivityTest {

    @Test
    public void aNewPlanIsReturnedUnlessItsValidityIsTakenWhichItSays() {
        // The existing plan is PlanValidity(1, 3). Entering 1 in etDateValue with the form's
        // default type collides with it, and entering 2 does not.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditCoursePlanActivity.class)
                .putExtra(AddEditCoursePlanActivity.PARAM_CURRENCY_SYMBOL, "₹")
                .putParcelableArrayListExtra(AddEditCoursePlanActivity.PARAM_EXISTING_PLANS_LIST,
                        new ArrayList<>(Collections.singletonList(new PlanValidity(1, 3))));
        AddEditCoursePlanActivity activity = Robolectric.buildActivity(AddEditCoursePlanActivity.class, intent).setup().get();
        // Idling runs the work queued during setup before any field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etPrice)).setText("1000");
        ((EditText) activity.findViewById(R.id.etDiscount)).setText("100");
        ((EditText) activity.findViewById(R.id.etDateValue)).setText("1");

        shadowOf(activity).clickMenuItem(R.id.option_1);
        // A taken duration shows tvError and leaves the activity open.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvError).getVisibility());
        assertEquals("A plan of this duration already exists", ((TextView) activity.findViewById(R.id.tvError)).getText().toString());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.etDateValue)).setText("2");
        // With 2 the duplicate check passes, and saving finishes the activity with RESULT_OK.
        shadowOf(activity).clickMenuItem(R.id.option_1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MultipleValidityModel plan = shadowOf(activity).getResultIntent().getParcelableExtra(AddEditCoursePlanActivity.PARAM_DATA);
        // Price 1000 and discount 100 give an effective price of 900, written with two decimals
        // after the symbol passed as PARAM_CURRENCY_SYMBOL.
        assertEquals("2 Year for ₹900.00", plan.getValidityText());
        assertEquals(900f, plan.getEffectivePrice(), 0.001f);
    }

    @Test
    public void aPlanIsSavedWhereTheLocaleWritesDecimalCommas() {
        // The previous default is kept so the finally block can restore it for the tests that
        // follow.
        Locale locale = Locale.getDefault();
        // GERMANY writes decimals with a comma; the saved effective price must still be 1000.
        Locale.setDefault(Locale.GERMANY);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditCoursePlanActivity.class)
                    .putExtra(AddEditCoursePlanActivity.PARAM_CURRENCY_SYMBOL, "₹");
            AddEditCoursePlanActivity activity = Robolectric.buildActivity(AddEditCoursePlanActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.etPrice)).setText("1000");
            ((EditText) activity.findViewById(R.id.etDateValue)).setText("1");

            // No discount is entered here, so the effective price equals the price of 1000.
            shadowOf(activity).clickMenuItem(R.id.option_1);
            MultipleValidityModel plan = shadowOf(activity).getResultIntent().getParcelableExtra(AddEditCoursePlanActivity.PARAM_DATA);
            assertEquals(1000f, plan.getEffectivePrice(), 0.001f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** A plan of 10 years opened for edit keeps its 10 years when saved. */
    @Test
    public void anEditedPlanKeepsItsTwoDigitYears() {
        // the spinner reports its selection once laid out, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            // The model opened for edit is built with 10 and 3 among its values, and saving
            // without changes must give back dateValue 10 and dateType 3.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditCoursePlanActivity.class)
                    .putExtra(AddEditCoursePlanActivity.PARAM_IS_EDIT, true)
                    .putExtra(AddEditCoursePlanActivity.PARAM_INTENT_EXTRA, new MultipleValidityModel("10 Year for ₹900.00", 1000f, 100f, 10, 3, 0, 900f, 4));
            AddEditCoursePlanActivity activity = Robolectric.buildActivity(AddEditCoursePlanActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            shadowOf(activity).clickMenuItem(R.id.option_1);
            MultipleValidityModel plan = shadowOf(activity).getResultIntent().getParcelableExtra(AddEditCoursePlanActivity.PARAM_DATA);
            assertEquals(10, (int) plan.getDateValue());
            assertEquals(3, (int) plan.getDateType());
        } finally {
            // Clearing the property in finally gives later tests Robolectric's default spinner
            // behaviour again.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }
}
