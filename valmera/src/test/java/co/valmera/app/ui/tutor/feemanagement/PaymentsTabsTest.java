/*
 * Robolectric tests of the fees screen's tabs against the stub backend's "fees-credits" fixtures.
 * openTab stores the token, a user type and a zero tax, builds PaymentsActivity, selects a tab and
 * flushes pending fragment transactions, so the tab's fragment is in fl_container when a test
 * starts. The tests then poll with CreditInfoActivityTest.await for list counts, formatted rupee
 * totals or recorded requests. Tabs 1, 2 and 3 are the upcoming, paid and students tabs. The
 * controller is kept in a field so one test can recreate the activity and check the selected tab
 * survives.
 */
package co.valmera.app.ui.tutor.feemanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;
import config.AppConfig;

import java.util.Arrays;

/** The fees screen's upcoming and paid tabs list their instalments and totals, the students tab its students, from the backend. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTabsTest {

    /**
     * Set by openTab; used to recreate the same activity in the recreation test.
     */
    private ActivityController<PaymentsActivity> controller;

    private PaymentsActivity openTab(int position) {
        AppConfig.baseUrl = Backend.start("fees-credits");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putFloat("PREF_KEY_TAX", 0f).commit();
        controller = Robolectric.buildActivity(PaymentsActivity.class).setup();
        PaymentsActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(position).select();
        // Selecting a tab commits its fragment transaction asynchronously, and executing pending
        // transactions here makes findFragmentById(R.id.fl_container) return the new tab right
        // away.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    @Test
    public void theUpcomingTabListsTheComingDuesAndTheirTotal() throws Exception {
        PaymentsActivity activity = openTab(1);
        RecyclerView list = activity.findViewById(R.id.rv_unpaid_upcoming);
        CreditInfoActivityTest.await(() -> list.getAdapter().getItemCount() == 1);
        TextView total = activity.findViewById(R.id.tv_total_amount);
        // The total is formatted with the rupee sign and digit grouping, so the fixture's dues
        // show as "₹3,000".
        CreditInfoActivityTest.await(() -> total.getText().toString().equals("₹3,000"));
    }

    @Test
    public void thePaidTabListsThePaymentsWithCashAndCardTotals() throws Exception {
        PaymentsActivity activity = openTab(2);
        RecyclerView list = activity.findViewById(R.id.rv_paid);
        CreditInfoActivityTest.await(() -> list.getAdapter().getItemCount() == 2);
        TextView cash = activity.findViewById(R.id.tv_cash_amount);
        // Cash and card totals are shown separately and wait for their own formatted text, because
        // the list and the totals may update at different times.
        CreditInfoActivityTest.await(() -> cash.getText().toString().equals("₹1,200"));
        TextView card = activity.findViewById(R.id.tv_card_amount);
        CreditInfoActivityTest.await(() -> card.getText().toString().equals("₹4,000"));
    }

    @Test
    public void theStudentsTabListsTheStudentsAndTheirBatchFilter() throws Exception {
        PaymentsActivity activity = openTab(3);
        RecyclerView list = activity.findViewById(R.id.rv_students);
        CreditInfoActivityTest.await(() -> list.getAdapter().getItemCount() == 2);
        // The filter row gets its click listener only once the students tab is set up, so its
        // presence is what the test waits for.
        CreditInfoActivityTest.await(() -> activity.findViewById(R.id.ll_filter).hasOnClickListeners());
    }

    @Test
    public void aSearchWhileTheStudentsLoadAsksForItsFirstPage() throws Exception {
        PaymentsActivity activity = openTab(3);
        PaymentStudentsFragment tab = (PaymentStudentsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The query is set on the presenter while the tab's initial load may still be running.
        // loadStudents(true) must then ask again from page 1, with the search parameter placed
        // before the page and more parameters after it.
        tab.presenter.setSearchQuery("Ravi");
        tab.loadStudents(true);
        CreditInfoActivityTest.await(() -> Backend.sent().stream().anyMatch(s -> s.query != null && s.query.contains("search=Ravi&page=1&")));
    }

    @Test
    public void theStudentsTabStaysSelectedAndListsItsStudentsWhenTheScreenIsRecreated() throws Exception {
        openTab(3);
        // recreate() destroys the activity and builds a new instance through the same controller,
        // so the old reference is replaced by the new one.
        PaymentsActivity activity = controller.recreate().get();
        RecyclerView list = activity.findViewById(R.id.rv_students);
        CreditInfoActivityTest.await(() -> list.getAdapter().getItemCount() == 2);
        // Position 3 must still be selected after recreation, not reset to the default tab.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    @Test
    public void theUpcomingFilterSelectsAllBatchesAndThenDeselectsThem() throws Exception {
        PaymentsActivity activity = openTab(1);
        UpcomingFragment tab = (UpcomingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Only batch ids are set, which is all the adapter needs to track which batches are
        // selected.
        BatchList morning = new BatchList();
        morning.setBatchId(11);
        BatchList evening = new BatchList();
        evening.setBatchId(12);
        // showBatches fills the filter dialog's list; the dialog and batchAdapter are read
        // straight off the fragment afterwards.
        tab.showBatches(Arrays.asList(morning, evening));
        TextView selectAll = tab.filterDialog.findViewById(R.id.tv_select_all);
        selectAll.performClick();
        // Idling the main looper runs any work the click posted before the selection count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tab.batchAdapter.getSelectedBatchIds().size());
        // A second tap on "select all" clears the selection, so the same control toggles between
        // all and none.
        selectAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tab.batchAdapter.getSelectedBatchIds().size());
    }
}
