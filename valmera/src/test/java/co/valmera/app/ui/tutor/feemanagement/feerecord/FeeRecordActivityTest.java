/*
 * Tests the fee record form against the fake backend's fee-record data, with a logged-in user of
 * type 1 in org 5. The shared open() helper stores the login, builds the activity and waits for
 * the EzCredit block to show, which marks the org's fee settings as loaded. Tests then act on the
 * form through its views, dialogs and faked picker results. What the form hands on is read from
 * the intent it starts next, not from the backend.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.utils.AppConstants;
import config.AppConfig;

/** The fee record form loads the org's fee settings; EzCredit turned off is turned on from its status line; the form
 *  asks for what is still unchosen, and a structure due months after joining dates its instalments. */
@RunWith(RobolectricTestRunner.class)
public class FeeRecordActivityTest {

    /**
     * In the fee-record data EzCredit is off, so its checkbox starts disabled and turning it on
     * goes through the status line's confirm dialog.
     */
    @Test
    public void turnsEzCreditBackOnFromTheTurnedOffStatus() throws Exception {
        AppConfig.baseUrl = Backend.start("fee-record");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_ORG_ID", 5).commit();
        // setup runs the activity through create, start and resume, which sends the fee settings
        // request.
        FeeRecordActivity activity = Robolectric.buildActivity(FeeRecordActivity.class).setup().get();
        // The container showing is taken as the sign that the settings have arrived.
        await(() -> activity.llEzCreditContainer.getVisibility() == View.VISIBLE);
        assertFalse(activity.cbAllowEzCredit.isEnabled());

        activity.tvEzCredStatus.performClick();
        // The status line opens an AlertDialog; its positive button confirms turning EzCredit on.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's posted work before the test polls for the
        // request.
        ShadowLooper.idleMainLooper();
        // Settings id 12 comes from the settings the backend sent, not from this test.
        await(() -> Backend.last("/v1/orgs/5/fee-settings/12") != null);
        assertTrue(Backend.last("/v1/orgs/5/fee-settings/12").body.contains("\"ezEMIAvailable\":1"));
        assertEquals("PUT", Backend.last("/v1/orgs/5/fee-settings/12").method);
        // the answer reloads the settings: wait for that reload's answer too
        await(() -> Backend.sent().stream().filter(s -> s.path.equals("/v1/orgs/5/fee-settings")).count() == 2 && !activity.isProgressShowing());
    }

    /**
     * Shared by the form tests; it repeats the first test's setup, since each test starts its own
     * backend.
     */
    private static FeeRecordActivity open() throws Exception {
        AppConfig.baseUrl = Backend.start("fee-record");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_ORG_ID", 5).commit();
        FeeRecordActivity activity = Robolectric.buildActivity(FeeRecordActivity.class).setup().get();
        await(() -> activity.llEzCreditContainer.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void anEmptyFormAsksForAStudentFirst() throws Exception {
        FeeRecordActivity activity = open();
        // Done with nothing chosen stops at the first missing field, the student.
        activity.findViewById(R.id.b_done).performClick();
        ShadowLooper.idleMainLooper();
        // The message is a Material snackbar, found through the library's snackbar_text id on the
        // decor view.
        TextView message = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Select a student", message.getText().toString());
        // No next screen is started, so the form was not handed on.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aStructureDueMonthsAfterJoiningGivesTheInstalmentItsDate() throws Exception {
        FeeRecordActivity activity = open();
        // Picking a student starts the student list; its result is faked below instead of running
        // that screen.
        activity.findViewById(R.id.ll_select_student).performClick();
        ShadowLooper.idleMainLooper();
        // Empty selected and unselected lists with a selection text of 1 student are enough for
        // the form to count a student as chosen, as the record reaching the next screen shows.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("param_selected_items", new ArrayList<>())
                        .putParcelableArrayListExtra("param_unselected_items", new ArrayList<>())
                        .putExtra("param_selection_text", "1 student"));
        ((EditText) activity.findViewById(R.id.et_transaction_name)).setText("Term fee");
        // The date field opens g9.DatePickerFragment, found by its tag so its dialog can be
        // driven.
        activity.tv_select_date.performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ((g9.DatePickerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(g9.DatePickerFragment.TAG)).getDialog();
        // DatePicker months count from 0, so this sets 10 January 2024 as the joining date.
        picker.updateDate(2024, 0, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One instalment of 5000 falls due 2 months after the joining date.
        StructureInstalment instalment = new StructureInstalment();
        instalment.setAmount(5000);
        instalment.setTrigger(AppConstants.InstalmentTrigger.NUMBER_OF_MONTHS_AFTER_DOJ.getValue());
        instalment.setTriggerValue(2);
        // The structure is built here and reaches the form only through the picker's result extra.
        FeeStructure structure = new FeeStructure();
        structure.setId(3);
        structure.setName("Annual");
        structure.setAmount(5000);
        structure.setEzEMIAllowed(0);
        structure.setTaxType(AppConstants.TaxType.NO_TAX.getValue());
        structure.setInstalments(new ArrayList<>(Collections.singletonList(instalment)));
        activity.findViewById(R.id.ll_select_fee_structure).performClick();
        ShadowLooper.idleMainLooper();
        // param_selected_item carries the one chosen structure back.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("param_selected_item", structure));

        // With student, name, date and structure set, done starts the next screen and hands it the
        // built record.
        activity.findViewById(R.id.b_done).performClick();
        ShadowLooper.idleMainLooper();
        FeeRecord record = shadowOf(activity).getNextStartedActivity().getParcelableExtra("param_fee_record");
        assertEquals("Term fee", record.getName());
        // 10 January plus 2 months gives 10 March 2024; startsWith lets the due date carry a time
        // part after the day.
        assertTrue(record.getInstalments().get(0).getDueDate().startsWith("2024-03-10"));
    }
}
