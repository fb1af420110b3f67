/*
 * Checks the two instalment edit forms without a backend, building each one from an intent alone:
 * EditInstallmentActivity for a structure instalment, AddEditInstallmentActivity for a fee
 * record's instalment. The helpers read a TextView's text and build the structure form for a 1000
 * instalment triggered two months after joining, at index 2, with 18% tax on top. Tests type into
 * the fields, check the recomputed tax and totals, and read the saved instalment back from the
 * result intent.
 */
package co.valmera.app.ui.tutor.feemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.valmera.app.R;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.ui.tutor.feemanagement.feerecord.installments.addedit.AddEditInstallmentActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.EditInstallmentActivity;
import co.valmera.app.utils.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class InstalmentFormsTest {

    /**
     * The cast accepts any TextView, EditText included since it extends TextView; another view
     * type throws ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static EditInstallmentActivity editStructureInstalment() {
        StructureInstalment instalment = new StructureInstalment();
        instalment.setAmount(1000);
        instalment.setTrigger(AppConstants.InstalmentTrigger.NUMBER_OF_MONTHS_AFTER_DOJ.getValue());
        instalment.setTriggerValue(2);
        // The upper-case keys belong to this form; the fee-record form below takes lower-case
        // ones. PARAM_INDEX is returned in the result intent, and the test checks it is 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInstallmentActivity.class)
                .putExtra("PARAM_INDEX", 2).putExtra("PARAM_INSTALLMENT", instalment)
                .putExtra("PARAM_TAX_TYPE", AppConstants.TaxType.FEES_EXCLUDING_TAX.getValue()).putExtra("PARAM_TAX_VALUE", 18f);
        return Robolectric.buildActivity(EditInstallmentActivity.class, intent).setup().get();
    }

    @Test
    public void editsAStructureInstalmentWithTaxAddedOnTop() {
        EditInstallmentActivity activity = editStructureInstalment();
        // Tax excluded from the fee means it is added on top: 18% of 1000 is 180.00, giving a
        // total of 1180.00, both shown with two decimals.
        assertEquals("180.00", text(activity, R.id.tv_tax_amount));
        assertEquals("1180.00", text(activity, R.id.tv_total_amount));
        assertEquals("Months after the date of joining", text(activity, R.id.tv_trigger_date));

        EditText count = activity.findViewById(R.id.et_num_days_months);
        // With the month count emptied, the save menu leaves the form open.
        count.setText("");
        shadowOf(activity).clickMenuItem(R.id.option_1);
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_fee_amount)).setText("2000");
        // The total recomputes as the fee changes: 18% of 2000 is 360, so 2000 plus 360 is
        // 2360.00.
        assertEquals("2360.00", text(activity, R.id.tv_total_amount));
        count.setText("3");
        shadowOf(activity).clickMenuItem(R.id.option_1);
        // With a count of 3 the save goes through. The result carries index 2 and the instalment
        // with amount 2000 and trigger value 3.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("PARAM_INDEX", -1));
        StructureInstalment saved = result.getParcelableExtra("PARAM_INSTALLMENT");
        assertEquals(2000.0, saved.getAmount(), 0);
        assertEquals(3, saved.getTriggerValue());
    }

    /** Under a locale whose decimal separator is a comma the form opens, shows its total and saves. */
    @Test
    @Config(qualifiers = "de")
    public void editsAStructureInstalmentUnderACommaDecimalLocale() {
        EditInstallmentActivity activity = editStructureInstalment();
        // The "de" qualifier formats the total with a comma, 1180,00, where the default locale
        // shows 1180.00.
        assertEquals("1180,00", text(activity, R.id.tv_total_amount));
        shadowOf(activity).clickMenuItem(R.id.option_1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editsAFeeRecordInstalmentAndNeedsADateForANewOne() {
        FeeRecordInstalment instalment = new FeeRecordInstalment();
        instalment.setDiscountedAmount(500);
        instalment.setDueDate("2024-03-15T00:00:00.000Z");
        instalment.setIsActive(1);
        // The tax type goes in as the enum itself, not as its getValue() as in the structure form.
        // The due date arrives in ISO form and is shown as "15 Mar 2024". With tax included, the
        // 500 total is unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditInstallmentActivity.class)
                .putExtra("param_tax_type", AppConstants.TaxType.FEES_INCLUDING_TAX).putExtra("param_tax_amount", 18f)
                .putExtra("param_fee_record_doj", "2024-01-10T00:00:00.000Z")
                .putExtra("param_instalment", instalment).putExtra("param_list_pos", 4);
        AddEditInstallmentActivity activity = Robolectric.buildActivity(AddEditInstallmentActivity.class, intent).setup().get();
        assertEquals("15 Mar 2024", text(activity, R.id.tv_select_date));
        assertEquals("500.00", text(activity, R.id.tv_total_amount));

        ((EditText) activity.findViewById(R.id.et_notes)).setText("Late fee waived");
        activity.findViewById(R.id.b_done).performClick();
        // Idling lets the work of the done click run before the result code and intent are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3631, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(4, result.getIntExtra("param_list_pos", -1));
        FeeRecordInstalment saved = result.getParcelableExtra("param_instalment");
        assertEquals("Late fee waived", saved.getRemarks());
        // The due date comes back in the same ISO form it was given, so only the notes were
        // changed.
        assertEquals("2024-03-15T00:00:00.000Z", saved.getDueDate());

        // Dropping only the instalment extra keeps the tax, joining date and list position, so the
        // same intent opens the form for a new instalment. That form has no due date, so done
        // leaves it open.
        intent.removeExtra("param_instalment");
        AddEditInstallmentActivity fresh = Robolectric.buildActivity(AddEditInstallmentActivity.class, intent).setup().get();
        ((EditText) fresh.findViewById(R.id.et_fee_amount)).setText("700");
        fresh.findViewById(R.id.b_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fresh.isFinishing());
        // The total is parsed as a number so the check holds whatever number of decimals it shows;
        // with tax included, a fee of 700 stays 700.
        assertEquals(700.0, Double.parseDouble(text(fresh, R.id.tv_total_amount)), 0);
    }
}
