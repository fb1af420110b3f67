/*
 * Binds three instalment rows through StudentPaymentDetailsAdapter without a RecyclerView and
 * compares each row's name, total, status and date line. The instalment helper varies only paid,
 * active, tax and due date over a fixed amount of 1000, so each expected string traces back to
 * those fields and to the stored tax rate of 5.
 */
package co.valmera.app.ui.tutor.feemanagement.students;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsAdapter;
import co.valmera.app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsAdapter.StudentPaymentDetailsViewHolder;
import fees.FeeHelper;
import xt.AppExecutors;

/** A student's instalment rows: tax added where fees exclude it, paid, overdue and upcoming told apart. */
@RunWith(RobolectricTestRunner.class)
public class StudentPaymentDetailsAdapterTest {

    /**
     * Every row has the same name, an amount of 1000 and the same receipt date; tax type 1 marks
     * fees that exclude tax.
     */
    static FeeTransaction instalment(int number, int paid, int active, int taxType, double taxValue, String due) {
        FeeTransaction t = new FeeTransaction();
        t.setInstalmentNumber(number);
        t.setTransactionName("Term fee");
        t.setDiscountedAmount(1000);
        t.setPaid(paid);
        t.setActive(active);
        t.setTaxType(taxType);
        t.setTaxValue(taxValue);
        t.setDueDate(due);
        t.setReceiptDate("2026-03-05T10:00:00.000Z");
        return t;
    }

    @Test
    public void rowsShowAmountsWithTaxAndTheirStatus() {
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        // The row layouts are inflated from the application context, so it gets the app theme
        // first for their theme attributes to resolve.
        app.setTheme(R.style.AppTheme);
        // The stored rate of 5 applies to the row whose own tax value is 0.
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit().putFloat("PREF_KEY_TAX", 5f).commit();
        // The adapter takes a FeeHelper built from the application's component objects and a fresh
        // AppExecutors.
        FeeHelper<fees.FeeView> helper = new FeeHelper<>(app.component.apiRepository(), app.component.schedulerProvider(), new AppExecutors());
        ArrayList<FeeTransaction> rows = new ArrayList<>(Arrays.asList(
                instalment(1, 1, 1, 1, 18, "2026-03-01T00:00:00.000Z"),
                instalment(2, 0, 1, 1, 0, "2020-01-01T00:00:00.000Z"),
                instalment(3, 0, 0, 0, 0, "2099-01-01T00:00:00.000Z")));
        StudentPaymentDetailsAdapter adapter = new StudentPaymentDetailsAdapter(app, rows, helper);
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each row gets its own holder, created against a bare FrameLayout parent.
            StudentPaymentDetailsViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(row, i);
            // A paid row shows the receipt date heading, the others the due date heading.
            shown[i] = row.tv_installment_name.getText() + " | " + row.tv_total_amount.getText() + " | " + row.tv_instalment_status.getText()
                    + " | " + row.tv_date_heading.getText() + " " + row.tv_receipt_date.getText();
        }
        // Paid, tax type 1 and tax 18: 1000 plus 180 is 1,180, dated from the receipt date.
        assertEquals("Instalment 1 Term fee | ₹1,180 | PAID | Receipt date 05 Mar 2026", shown[0]);
        // Unpaid and due in 2020: tax value 0 falls back to the stored 5, giving 1,050, and the
        // past due date makes it Unpaid.
        assertEquals("Instalment 2 Term fee | ₹1,050 | Unpaid | Due date 01 Jan 2020", shown[1]);
        // An inactive row gets (Inactive) after its name; tax type 0 adds nothing, and a due date
        // in 2099 shows UPCOMING.
        assertEquals("Instalment 3 Term fee (Inactive) | ₹1,000 | UPCOMING | Due date 01 Jan 2099", shown[2]);
    }
}
