/*
 * Checks the fee payment screen end to end. open stores the signed-in user's preferences and
 * starts PayFeeActivity with the given instalments, and the screen totals them into the pay
 * button's label. A successful payment is posted to the org's fee-payments endpoint, after which
 * the screen finishes with RESULT_OK. The second test drives the instalment list directly: it
 * checks that the total is rebuilt after each removal and that the screen closes when no
 * instalment is left.
 */
package co.valmera.app.ui.student.payfee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PayFeeActivityTest {

    /**
     * Builds an instalment in which only the id, name, amount, tax type, tax rate and payer vary;
     * every other constructor argument is fixed, so the tests differ only in these.
     */
    static FeeTransaction fee(int id, String name, double amount, int taxType, double tax, int payer) {
        return new FeeTransaction(id, 0, name, 1, null, amount, taxType, tax, null, null, null, null, null, 0, 1, 0, 2.0, payer);
    }

    PayFeeActivity open(FeeTransaction... fees) {
        // Writes the login state the screen reads, using commit so it is stored before the
        // activity is built. Org id 5 is why the payment goes to /v1/orgs/5, and the name Asha
        // begins the pay label.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_ORG_ID", 5).putInt("PREF_KEY_USER_ID", 9)
                .putString("PREF_KEY_USER_NAME", "Asha").commit();
        ArrayList<FeeTransaction> list = new ArrayList<>();
        // The varargs array is copied into an ArrayList because putParcelableArrayListExtra
        // accepts only that type.
        for (FeeTransaction f : fees) list.add(f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayFeeActivity.class).putParcelableArrayListExtra("PARAM_TRANSACTIONS", list);
        return Robolectric.buildActivity(PayFeeActivity.class, intent).setup().get();
    }

    @Test
    public void paysTheInstalmentsWithTheStudentsHandlingFee() throws Exception {
        AppConfig.baseUrl = Backend.start("fees-credits");
        // 1000 excluding 18% tax is 1180; the student bears the 2% handling fee.
        PayFeeActivity activity = open(fee(31, "Term 1", 1000, 1, 18, 2));
        Button pay = activity.findViewById(R.id.payButton);
        assertEquals("Asha, pay ₹1180.00", pay.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.handlingFeeText).getVisibility());

        pay.performClick();
        activity.onPaymentSuccess("pay_77");
        // The payment request finishes after the click returns, so the test polls until the screen
        // is finishing before reading what the backend received.
        CreditInfoActivityTest.await(activity::isFinishing);
        String body = Backend.last("/v1/orgs/5/fee-payments").body;
        // Amounts are posted in hundredths, so 1180.00 becomes 118000. The body is passed as the
        // assertion message so that a failure shows what was sent.
        assertTrue(body, body.contains("\"amount\":118000") && body.contains("\"handlingFee\":2408")
                && body.contains("\"paymentId\":\"pay_77\"") && body.contains("\"instalmentIds\":[31]"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void removingAnInstalmentRecomputesAndRemovingTheLastCloses() {
        // Fees including tax or without tax are paid as they stand; the institute bears the fee here.
        PayFeeActivity activity = open(fee(1, "Term 1", 500, 2, 18, 1), fee(2, "Term 2", 300, 0, 0, 1));
        assertEquals("Asha, pay ₹800.00", ((Button) activity.findViewById(R.id.payButton)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.handlingFeeText).getVisibility());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        activity.onItemRemoved(0);
        // Running the queued main-thread work lets the adapter and the label reflect the removal
        // before they are read; with Term 1 gone, only Term 2's 300 remains in the total.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Asha, pay ₹300.00", ((Button) activity.findViewById(R.id.payButton)).getText().toString());
        activity.onItemRemoved(0);
        assertTrue(activity.isFinishing());
    }
}
