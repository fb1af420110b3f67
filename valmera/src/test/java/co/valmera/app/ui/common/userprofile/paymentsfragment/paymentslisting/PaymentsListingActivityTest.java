/*
 * Opens the payments listing for a student (user type 2) on the "payments-listing" scenario and
 * checks that only the due instalments appear. It then follows a row's sheet to PayFeeActivity.
 * The factory arguments carry user id 9, which shows up in the requested path.
 */
package co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.student.payfee.PayFeeActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PaymentsListingActivityTest {

    /** A student's due instalments: the list shows the due bucket only; a row's sheet pays that instalment. */
    @Test
    public void showsTheDueInstalmentsAndPaysOne() throws Exception {
        AppConfig.baseUrl = Backend.start("payments-listing");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 2).commit();
        Intent intent = PaymentsListingActivity.Companion.createIntent(app, 0, "Fees", "due", 9, 3);
        PaymentsListingActivity activity = Robolectric.buildActivity(PaymentsListingActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvInstalments);
        // The adapter fills after the instalments reply, so its count is awaited. Measure and
        // layout then give the recycler real child views to click.
        CreditInfoActivityTest.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        // Two rows means only the due bucket of the reply was kept.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("/v1/users/9/instalments", Backend.last("/v1/users/9/instalments").path);
        list.getChildAt(0).performClick();
        TextView pay = ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_fees);
        assertEquals("Pay fees", pay.getText().toString());
        // Pay fees starts PayFeeActivity with the row's instalment in the PARAM_TRANSACTIONS list.
        // Id 41 is that instalment's transaction from the reply.
        pay.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayFeeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(41, started.<co.valmera.app.data.model.payments.transactions.FeeTransaction>getParcelableArrayListExtra("PARAM_TRANSACTIONS").get(0).getId());
    }
}
