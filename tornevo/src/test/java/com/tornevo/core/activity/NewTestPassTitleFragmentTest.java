/*
 * Checks NewTestPassTitleFragment inside a NewTestTitleActivity whose intent marks it purchased.
 * open stores the selected series through a fresh TestSeriesViewModel and starts the activity. It
 * waits for the host's own test list, replaces the content view with the fragment, and waits for
 * the fragment's two rows, keeping the activity in a field that text reads. The tests cover
 * starting a test, the no-attempts dialog, the buy sheet of a series not bought, searching, and a
 * price with paise.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.fragment.NewTestPassTitleFragment;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The test-pass list of a series' tests. Nothing in the first commit starts it: it is shown in the
 * host its code requires (NewTestTitleActivity), once the host has fetched the series' tests.
 */
@RunWith(RobolectricTestRunner.class)
public class NewTestPassTitleFragmentTest {
    /**
     * Set by open and read by text and the tests, so open must run first.
     */
    private NewTestTitleActivity activity;

    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    private RecyclerView open(String series) throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-pass"));
        // The selection is stored through a new view model instance that is not tied to the
        // activity, so it has to outlive that instance for the activity to find it.
        new TestSeriesViewModel(RuntimeEnvironment.getApplication()).setSelectedTestSeries(new Gson().fromJson(series, TestSeriesModel.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTestTitleActivity.class).putExtra("isPurchased", "1");
        activity = Robolectric.buildActivity(NewTestTitleActivity.class, intent).setup().get();
        Wait.until(() -> activity.findViewById(R.id.new_test_title_recycler_view) != null);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new NewTestPassTitleFragment().newInstance("1", null)).commitNow();
        RecyclerView list = activity.findViewById(R.id.testList);
        Wait.until(() -> list.getChildCount() == 2);
        return list;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSeriesTestsAndStartsOne() throws Exception {
        RecyclerView list = open("{\"id\":\"41\",\"title\":\"Pass series\",\"isPaid\":\"1\",\"price\":\"0\",\"offerPrice\":\"0\"}");

        // The fragment's list query has the same shape as the host's, with testseriesid 41 from
        // the stored series and the default subject and user values.
        assertEquals("start=0&testseriesid=41&userid=-1&subject_id=-1&search=", Backend.last("/get/test_titleV2").query);
        assertEquals("Pass series", text(R.id.titleText));
        // For this bought series, priceText holds a fixed label instead of a price, and
        // paymentLayout is gone.
        assertEquals("Tornevo", text(R.id.priceText));
        assertEquals(View.GONE, activity.findViewById(R.id.paymentLayout).getVisibility());
        assertEquals("Pass mock 1", ((TextView) list.getChildAt(0).findViewById(R.id.test_title_item_title)).getText().toString());

        list.getChildAt(0).findViewById(R.id.test_title_item_action).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The attempts check carries test_id 701, the first row's test, and an empty user_id.
        assertEquals("test_id=701&user_id=", Backend.last("/Test_Series/check_test_attempts").query);
        assertEquals(TestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTestWithNoAttemptsLeftOffersItsResult() throws Exception {
        RecyclerView list = open("{\"id\":\"41\",\"title\":\"Pass series\",\"isPaid\":\"1\",\"price\":\"0\",\"offerPrice\":\"0\"}");

        list.getChildAt(1).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.max_attempt_view_result) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.max_attempt_view_result).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TestResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSeriesNotBoughtSellsTheTestPass() throws Exception {
        open("{\"id\":\"42\",\"title\":\"Bank pass\",\"isPaid\":\"0\",\"price\":\"999\",\"offerPrice\":\"499\"}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.paymentLayout).getVisibility());
        // Offer price 499 and list price 999 are both shown with the rupee sign, in the views
        // named here.
        assertEquals("₹ 499", text(R.id.searchLayout));
        assertEquals("₹ 999", text(R.id.shareButton));
        assertEquals("Join", text(R.id.descriptionHeader));

        // the buy button offers the user's test pass, fetched first, on the pay sheet
        activity.findViewById(R.id.descriptionContainer).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.payment_title) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The buy click fetches the user's test pass first, and the sheet shows that pass, Test
        // Pass Gold at 799, not the series' 499.
        assertEquals("userid=", Backend.last("/get/test_pass_subscription").query);
        assertEquals("Test Pass Gold", ((TextView) sheet.findViewById(R.id.payment_title)).getText().toString());
        assertEquals("799", ((TextView) sheet.findViewById(R.id.payment_price)).getText().toString());
    }

    @Test
    public void searchAsksForTextThenSearchesTheSeriesTests() throws Exception {
        open("{\"id\":\"41\",\"title\":\"Pass series\",\"isPaid\":\"1\",\"price\":\"0\",\"offerPrice\":\"0\"}");
        activity.findViewById(R.id.logoImage).performClick();
        // With the search field empty, the click only shows this toast.
        assertEquals("Please enter search text", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.emptyLayout)).setText("mock 2");
        activity.findViewById(R.id.logoImage).performClick();
        // The typed "mock 2" is URL-encoded into the query, its space becoming %20; the wait polls
        // until the latest list request carries it.
        Wait.until(() -> "start=0&testseriesid=41&userid=-1&subject_id=-1&search=mock%202".equals(Backend.last("/get/test_titleV2").query));
        assertEquals("start=0&testseriesid=41&userid=-1&subject_id=-1&search=mock%202", Backend.last("/get/test_titleV2").query);
    }

    @Test
    public void aSeriesPricedWithPaiseListsItsTests() throws Exception {
        // An offerPrice of 499.50 has a decimal part, yet the payment layout still shows and both
        // tests are listed.
        RecyclerView list = open("{\"id\":\"42\",\"title\":\"Bank pass\",\"isPaid\":\"0\",\"price\":\"999\",\"offerPrice\":\"499.50\"}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.paymentLayout).getVisibility());
        assertEquals(2, list.getChildCount());
    }
}
