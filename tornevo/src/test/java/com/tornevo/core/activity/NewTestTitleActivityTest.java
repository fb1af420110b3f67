/*
 * Opens NewTestTitleActivity on a series chosen through TestSeriesViewModel, the way a course's
 * test tab chooses it, and checks its tests against the backend's replies. open stores the series,
 * builds an intent with purchase, subject, test id and type extras, and waits for the list view to
 * exist; each test then waits for two rows before touching them. The cases cover starting a test,
 * the no-attempts dialog, and a series not bought, with its locked test, password-guarded test and
 * pay sheet. They also cover reaching the tests from TestSeriesActivity and a price with a decimal
 * part.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.model.CourseTestSeriesDataModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A course's test series opens on its tests: a test with attempts left starts; one without offers its result. */
@RunWith(RobolectricTestRunner.class)
public class NewTestTitleActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    private NewTestTitleActivity open(String series) throws Exception {
        // Defaults to subject 4 and type course, and the 4 shows up as subject_id=4 in the list
        // query.
        return open(series, "4", "course");
    }

    private NewTestTitleActivity open(String series, String subjectId, String type) throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        // picked as the course's test tab picks it
        ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .create(TestSeriesViewModel.class)
                .setSelectedCourseTestSeries(new Gson().fromJson(series, CourseTestSeriesDataModel.class));
        // isPurchased is always "1", and testid is an int extra of -1. subjectId and type may be
        // null, as the tests of series not bought pass them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTestTitleActivity.class)
                .putExtra("isPurchased", "1").putExtra("subjectId", subjectId).putExtra("testid", -1).putExtra("type", type);
        NewTestTitleActivity activity = Robolectric.buildActivity(NewTestTitleActivity.class, intent).setup().get();
        // the tests are fetched before the list shows
        Wait.until(() -> activity.findViewById(R.id.new_test_title_recycler_view) != null);
        return activity;
    }

    @Test
    public void listsTheSeriesTestsAndStartsOne() throws Exception {
        NewTestTitleActivity activity = open("{\"id\":\"31\",\"title\":\"SSC mocks\",\"isPaid\":\"1\",\"price\":\"0\",\"offerPrice\":\"0\"}");
        RecyclerView list = activity.findViewById(R.id.new_test_title_recycler_view);
        // The list view exists before its rows are bound, so the test waits for the two rows the
        // backend returns.
        Wait.until(() -> list.getChildCount() == 2);

        // subject_id carries the intent's subjectId of 4, and testseriesid 31 is the selected
        // series' id.
        assertEquals("start=0&testseriesid=31&userid=-1&subject_id=4&search=", Backend.last("/get/test_titleV2").query);
        assertEquals("SSC mocks", ((TextView) activity.findViewById(R.id.cardItem2PriceText)).getText().toString());
        // With isPaid "1" the buy bar is gone, and the series' title sits in cardItem2PriceText.
        assertEquals(View.GONE, activity.findViewById(R.id.buy_now_in).getVisibility());
        assertEquals("Mock 1", ((TextView) list.getChildAt(0).findViewById(R.id.test_title_item_title)).getText().toString());

        list.getChildAt(0).findViewById(R.id.test_title_item_action).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("test_id=501&user_id=", Backend.last("/Test_Series/check_test_attempts").query);
        assertEquals(TestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A new view model instance reads the selected test as 501, so starting a test stores it
        // where any instance can read it.
        assertEquals("501", new TestSeriesViewModel(RuntimeEnvironment.getApplication()).getSelectedTestTitle().getId());
    }

    @Test
    public void aTestWithNoAttemptsLeftOpensItsResult() throws Exception {
        NewTestTitleActivity activity = open("{\"id\":\"31\",\"title\":\"SSC mocks\",\"isPaid\":\"1\",\"price\":\"0\",\"offerPrice\":\"0\"}");
        RecyclerView list = activity.findViewById(R.id.new_test_title_recycler_view);
        Wait.until(() -> list.getChildCount() == 2);

        // Tapping the second row's body, not its action button, brings up the no-attempts dialog
        // for that test.
        list.getChildAt(1).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.max_attempt_view_result) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.max_attempt_view_result).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TestResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSeriesNotBoughtOffersItsPriceAndOpensOnlyFreeTestsWithTheirPassword() throws Exception {
        NewTestTitleActivity activity = open("{\"id\":\"32\",\"title\":\"Bank mocks\",\"isPaid\":\"0\",\"price\":\"999\",\"offerPrice\":\"499\"}", null, null);
        RecyclerView list = activity.findViewById(R.id.new_test_title_recycler_view);
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_now_in).getVisibility());
        // The buy bar's text uses the offer price of 499, not the price of 999.
        assertEquals("Buy now for 499", ((TextView) activity.findViewById(R.id.dateText)).getText().toString());

        list.getChildAt(0).performClick();
        // In a series not bought, the first row is locked, so tapping it only toasts.
        assertEquals("Buy the test series to attempt this test", ShadowToast.getTextOfLatestToast());

        list.getChildAt(1).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.input_form_password) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input_form_password)).setText("nope");
        dialog.findViewById(R.id.input_form_submit).performClick();
        // A wrong password only toasts and keeps the dialog open, so the same field is filled
        // again.
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.input_form_password)).setText("tn42");
        dialog.findViewById(R.id.input_form_submit).performClick();
        // The right password starts TestActivity, and since this is the first started intent, the
        // wrong password started none.
        assertEquals(TestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the buy bar offers the series on the pay sheet
        activity.findViewById(R.id.buy_button).performClick();
        // The sheet is read straight after the click, with no wait, so it must already show; it
        // names the series and its offer price.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Bank mocks", ((TextView) sheet.findViewById(R.id.payment_title)).getText().toString());
        assertEquals("499", ((TextView) sheet.findViewById(R.id.payment_price)).getText().toString());
    }

    @Test
    public void theHomeTestSeriesTileOpensAPickedSeriesTests() throws Exception {
        // Starts from TestSeriesActivity with nothing preselected, so the series comes from the
        // list the backend returns.
        ApiClient.setBaseUrl(Backend.start("test-series"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSeriesActivity.class).putExtra("title", "Test Series");
        TestSeriesActivity activity = Robolectric.buildActivity(TestSeriesActivity.class, intent).setup().get();
        RecyclerView series = activity.findViewById(R.id.resultsList);
        Wait.until(() -> series.getChildCount() == 1);

        series.getChildAt(0).performClick();
        // The tests show inside TestSeriesActivity itself, so the wait looks up the test list in
        // that same activity until it holds two rows.
        Wait.until(() -> activity.findViewById(R.id.new_test_title_recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.new_test_title_recycler_view)).getChildCount() == 2);
        // Opened this way, the list query has testseriesid 33 from the tapped series and
        // subject_id -1.
        assertEquals("start=0&testseriesid=33&userid=-1&subject_id=-1&search=", Backend.last("/get/test_titleV2").query);
        assertEquals("Free practice set", ((TextView) activity.findViewById(R.id.cardItem2PriceText)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.buy_now_in).getVisibility());
    }

    @Test
    public void aPriceWithPaiseStillOffersTheSeries() throws Exception {
        // A priceWithoutGst of 422.88 has a decimal part, yet the buy bar still shows.
        NewTestTitleActivity activity = open("{\"id\":\"32\",\"title\":\"Bank mocks\",\"isPaid\":\"0\",\"price\":\"999\",\"offerPrice\":\"499\",\"priceWithoutGst\":\"422.88\"}", null, null);
        RecyclerView list = activity.findViewById(R.id.new_test_title_recycler_view);
        Wait.until(() -> list.getChildCount() == 2);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_now_in).getVisibility());
    }
}
