/*
 * Records a payment for one instalment against the fees-credits data and checks the request body
 * and the result code. The instalment arrives as a FeeTransaction extra; the screen labels it,
 * sends the payment to the org's fee-payments path on the button press and finishes with
 * RESULT_OK.
 */
package co.valmera.app.ui.tutor.feemanagement.recordpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;


@RunWith(RobolectricTestRunner.class)
public class RecordPaymentActivityTest {

    @Test
    public void recordsTheInstalmentWithTaxAndReturnsOk() throws Exception {
        AppConfig.baseUrl = Backend.start("fees-credits");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_ORG_ID", 5).commit();
        // Of these values the checks rely on 31, sent back as the instalment id, the name and
        // instalment number in the label, and 1000 with 18, which give the amount.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordPaymentActivity.class)
                .putExtra("param_fee_transaction", new FeeTransaction(31, 0, "Term 1", 1, null, 1000, 1, 18, null, null, null, null, null, 0, 1, 0, 0, 1));
        RecordPaymentActivity activity = Robolectric.buildActivity(RecordPaymentActivity.class, intent).setup().get();
        // The label joins the transaction name and its instalment number.
        assertEquals("Term 1 - Instalment 1", ((TextView) activity.findViewById(R.id.tv_installment)).getText().toString());

        activity.findViewById(R.id.tv_record_payment).performClick();
        // Saving is asynchronous; the screen finishing marks the request as answered.
        CreditInfoActivityTest.await(activity::isFinishing);
        String body = Backend.last("/v1/orgs/5/fee-payments").body;
        // 1000 plus 18 percent tax is 1180, sent as 118000, a hundred times the rupee amount; the
        // single instalment id goes in a list.
        assertTrue(body, body.contains("\"amount\":118000") && body.contains("\"instalmentIds\":[31]"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
