/*
 * Opens the fees screen against the fees-credits data and checks its unpaid tab. It then drives
 * the tab's fragment directly to see that a search made mid-load still reaches the backend. The
 * open helper stores a login with a tax rate of 0 before building PaymentsActivity, whose setup
 * loads the unpaid tab's first page.
 */
package co.valmera.app.ui.tutor.feemanagement.unpaid;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import config.AppConfig;

/** The drawer's fees screen shows the unpaid tab: the dues from the backend and their total. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidFragmentTest {

    private static PaymentsActivity open() {
        AppConfig.baseUrl = Backend.start("fees-credits");
        // The stored tax rate is 0 here, so no tax is expected on top of the dues' total.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putFloat("PREF_KEY_TAX", 0f).commit();
        return Robolectric.buildActivity(PaymentsActivity.class).setup().get();
    }

    @Test
    public void theUnpaidTabListsTheDuesAndTheirTotal() throws Exception {
        PaymentsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_unpaid_upcoming);
        // The two dues arrive asynchronously; the total is polled for as well, since it may update
        // after the rows.
        CreditInfoActivityTest.await(() -> list.getAdapter().getItemCount() == 2);
        TextView total = activity.findViewById(R.id.tv_total_amount);
        // ₹4,500 is the two dues added together, with thousands grouped.
        CreditInfoActivityTest.await(() -> total.getText().toString().equals("₹4,500"));
    }

    /** A search made while the first page still loads asks for the searched page. */
    @Test
    public void aSearchWhileThePageLoadsAsksForTheSearchedPage() throws Exception {
        PaymentsActivity activity = open();
        // The tab's fragment is found among the activity's fragments by its type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The presenter is reached directly to set the query between two reloads, so the
            // second fetch runs while the first page is still pending.
            if (f instanceof UnpaidFragment) {
                // A reload, then a search before the reload's page has come.
                ((UnpaidFragment) f).fetchUnpaidFees(null, null, true);
                ((UnpaidFragment) f).presenter.setSearchQuery("Asha");
                ((UnpaidFragment) f).fetchUnpaidFees(null, null, true);
            }
        }
        // The two pages are asked at once: either may reach the backend last.
        CreditInfoActivityTest.await(() -> Backend.sent().stream().anyMatch(r -> r.path.equals("/v1/fee-transactions/unpaid")
                && r.query.contains("search=Asha")));
    }
}
