/*
 * Opens the instalments screen of fee record 7 against the fees-credits data and checks its rows
 * and the taxed totals it shows. The record handed in has only its id set, so the name,
 * instalments and amounts on screen come from the backend's answer for that id.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.installments;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.payments.feerecord.FeeRecord;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PaymentsInstallmentsActivityTest {

    @Test
    public void showsTheRecordsInstalmentsAndTotalsWithTax() throws Exception {
        AppConfig.baseUrl = Backend.start("fees-credits");
        // A stored tax rate of 18 sits beside the token, matching the 18 percent in the totals
        // below.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putFloat("PREF_KEY_TAX", 18f).commit();
        FeeRecord record = new FeeRecord();
        record.setId(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentsInstallmentsActivity.class).putExtra("param_fee_record", record);
        PaymentsInstallmentsActivity activity = Robolectric.buildActivity(PaymentsInstallmentsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_fee_record_instalments);
        // The test waits for the adapter to be set as the sign the instalments have loaded.
        CreditInfoActivityTest.await(() -> list.getAdapter() != null);

        // Two instalments come back for record 7.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Term fees", ((TextView) activity.findViewById(R.id.tv_fee_record_name)).getText().toString());
        // 4500 excluding 18% tax: 810 tax, 5310 in all; the first instalment (2000) is paid.
        assertEquals("₹810", ((TextView) activity.findViewById(R.id.tv_fee_record_tax_value)).getText().toString());
        // Amounts show in rupees with thousands grouped, so 5310 reads ₹5,310.
        assertEquals("₹5,310", ((TextView) activity.findViewById(R.id.tv_fee_record_total_fee)).getText().toString());
        assertEquals("₹2,000", ((TextView) activity.findViewById(R.id.tv_fee_record_amount_paid)).getText().toString());
    }
}
