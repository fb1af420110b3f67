/*
 * Exercises the quiz-series screen against fixture backends: "quizseries" for a filled list and
 * "test-series" for an empty one. Each test builds the activity and polls with Wait.until until
 * the asynchronous replies have rendered rows. It then reads the views and the query strings
 * Backend.last recorded for each endpoint. Picking a series shows that series' tests and PDFs in
 * the same activity, so views are looked up again through activity.findViewById after each wait.
 * tearDown drains replies and clears the base URL and the static login state, which all tests
 * share.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's quiz-series tile: the backend's quiz series, less those with a negative test count; a paid one
 * offers its price. A picked series lists its tests (only the free ones while it is not bought); a test opens.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTestSeriesActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        // LoginManager.shared is static, and resetting it keeps a login made in one test from
        // carrying into the next.
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void listsTheQuizSeriesFromTheBackend() throws Exception {
        ApiClient.setBaseUrl(Backend.start("quizseries"));
        QuizTestSeriesActivity activity = Robolectric.buildActivity(QuizTestSeriesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.quiz_test_series_recycler_view);
        Wait.until(() -> list.getChildCount() > 0);
        // The regex keeps only the digits after start=, so a query such as "a=1&start=0&b=2"
        // yields "0": the first page is requested from offset zero.
        assertEquals("0", Backend.last("/get/quiz_test_series").query.replaceAll(".*start=(\\d+).*", "$1"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Weekly GK quiz", ((TextView) list.getChildAt(0).findViewById(R.id.test_series_item_title)).getText().toString());
        // The first series has no price, so its buy button is hidden, while the second shows its
        // price with the rupee sign.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.test_series_item_buy).getVisibility());
        assertEquals("Buy ₹99", ((TextView) list.getChildAt(1).findViewById(R.id.test_series_item_buy)).getText().toString());
    }

    @Test
    public void noQuizSeriesShowsTheEmptyState() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        QuizTestSeriesActivity activity = Robolectric.buildActivity(QuizTestSeriesActivity.class).setup().get();
        // Scoped to includeList, so the message read is the one inside the empty-state layout.
        TextView message = activity.findViewById(R.id.includeList).findViewById(R.id.message);
        // Both conditions are needed, because waiting on the request alone could read the message
        // before the reply has made the empty state visible.
        Wait.until(() -> Backend.last("/get/quiz_test_series") != null && activity.findViewById(R.id.includeList).getVisibility() == View.VISIBLE);
        assertEquals("No quiz series found", message.getText().toString());
    }

    @Test
    public void aPickedSeriesListsItsFreeTestsAndOpensOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("quizseries"));
        QuizTestSeriesActivity activity = Robolectric.buildActivity(QuizTestSeriesActivity.class).setup().get();
        RecyclerView series = activity.findViewById(R.id.quiz_test_series_recycler_view);
        Wait.until(() -> series.getChildCount() > 0);
        series.getChildAt(0).performClick();
        // The title list only exists after the click, so the wait checks the view is there before
        // casting it and counting its rows.
        Wait.until(() -> activity.findViewById(R.id.quiz_test_title_list) != null
                && ((RecyclerView) activity.findViewById(R.id.quiz_test_title_list)).getChildCount() > 0);

        // The series in row 0 carries id 41, and its tests are requested by that id.
        assertEquals("41", Backend.last("/get/test_titleV2").query.replaceAll(".*testseriesid=(\\d+).*", "$1"));
        assertEquals("Weekly GK quiz", ((TextView) activity.findViewById(R.id.quiz_test_title_title)).getText().toString());
        RecyclerView tests = activity.findViewById(R.id.quiz_test_title_list);
        assertEquals(1, tests.getAdapter().getItemCount());
        // A free series shows no buy layout, unlike the paid one in the next test.
        assertEquals(View.GONE, activity.findViewById(R.id.quiz_test_title_buy_layout).getVisibility());

        tests.getChildAt(0).performClick();
        // The click does not start the activity at once, so the test waits for it; peek leaves the
        // intent queued for getNextStartedActivity below.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isQuizTestSeries", false));
        // The attempt check was sent for the clicked test, whose id is 611.
        assertEquals("611", Backend.last("/Test_Series/check_test_attempts").query.replaceAll(".*test_id=(\\d+).*", "$1"));
    }

    @Test
    public void aPaidSeriesNotBoughtOffersToBuyIt() throws Exception {
        ApiClient.setBaseUrl(Backend.start("quizseries"));
        QuizTestSeriesActivity activity = Robolectric.buildActivity(QuizTestSeriesActivity.class).setup().get();
        RecyclerView series = activity.findViewById(R.id.quiz_test_series_recycler_view);
        // Row 1 is the paid series, so at least two rows must be laid out before it is clicked.
        Wait.until(() -> series.getChildCount() > 1);
        series.getChildAt(1).performClick();
        Wait.until(() -> activity.findViewById(R.id.quiz_test_title_list) != null
                && ((RecyclerView) activity.findViewById(R.id.quiz_test_title_list)).getChildCount() > 0);
        assertEquals("42", Backend.last("/get/test_titleV2").query.replaceAll(".*testseriesid=(\\d+).*", "$1"));
        // That paid series is not bought, so the buy layout is shown above its tests.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quiz_test_title_buy_layout).getVisibility());
    }

    @Test
    public void aPickedFreeSeriesListsItsFreePdfsAndOpensOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("quizseries"));
        QuizTestSeriesActivity activity = Robolectric.buildActivity(QuizTestSeriesActivity.class).setup().get();
        RecyclerView series = activity.findViewById(R.id.quiz_test_series_recycler_view);
        Wait.until(() -> series.getChildCount() > 0);
        series.getChildAt(0).performClick();
        Wait.until(() -> activity.findViewById(R.id.quiz_test_pdf_recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.quiz_test_pdf_recycler_view)).getChildCount() > 0);
        RecyclerView pdfs = activity.findViewById(R.id.quiz_test_pdf_recycler_view);
        assertEquals(1, pdfs.getAdapter().getItemCount());
        // Each PDF row is itself a TextView, so its text is read directly from the child.
        assertEquals("GK paper 1", ((TextView) pdfs.getChildAt(0)).getText().toString());

        pdfs.getChildAt(0).performClick();
        // No wait comes before this read, so the click must start the viewer synchronously; the
        // url extra is the file path from the fixture.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/files/gk1.pdf", started.getStringExtra("url"));
    }
}
