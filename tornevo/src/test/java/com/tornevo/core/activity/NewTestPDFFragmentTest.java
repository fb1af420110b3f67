/*
 * Hosts NewTestPDFFragment in a TestSeriesActivity and checks its list of OMR tests against the
 * backend's replies. The open helpers start the backend, may override its test_titleV2 reply, and
 * store a series not bought as SELECTED_TEST_SERIES. They then build the activity, swap the
 * fragment into its content view, and wait for the adapter to hold the expected row count. Tests
 * press a row's action button, found through action, and check which activity starts, which
 * requests were or were not sent, and the toasts and dialogs shown.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.NewTestPDFFragment;
import com.tornevo.core.fragment.TestOmrResultFragment;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A series' PDF (OMR) tests, in the test-series screen that its code requires as host (nothing in the
 * first commit starts it): the backend's tests, locked unless bought or free; a test with attempts
 * left opens the OMR instructions, one without offers its result.
 */
@RunWith(RobolectricTestRunner.class)
public class NewTestPDFFragmentTest {
    @After
    public void tearDown() throws Exception {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    private TestSeriesActivity open() throws Exception {
        // Two rows is the count the default reply gives: a locked test in row 0 and a free one in
        // row 1.
        return open(2, null);
    }

    /** titles: the backend's answer of the series' tests, in place of the folder's. */
    private TestSeriesActivity open(int rows, String titles) throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-pdf"));
        if (titles != null) {
            // Registered before the activity is built, so the fragment's first list request
            // already gets this reply.
            Backend.reply("GET", "/get/test_titleV2", 200, titles);
        }
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("SELECTED_TEST_SERIES",
                "{\"id\":\"32\",\"title\":\"SSC OMR mocks\",\"isPaid\":\"0\",\"price\":\"999\",\"offerPrice\":\"499\",\"feature1\":\"100 OMR tests\"}").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSeriesActivity.class).putExtra("title", "Test Series");
        TestSeriesActivity activity = Robolectric.buildActivity(TestSeriesActivity.class, intent).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new NewTestPDFFragment().newInstance("0", null, true)).commitNow();
        RecyclerView list = activity.findViewById(R.id.new_test_pdf_list);
        // The condition needs exactly rows items, so a reply with any other count never satisfies
        // it.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return activity;
    }

    private static Button action(TestSeriesActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.new_test_pdf_list);
        // getChildAt counts attached rows, not adapter positions, so row matches a list position
        // only while the list sits unscrolled at its top.
        return list.getChildAt(row).findViewById(R.id.test_pdf_omr_action);
    }

    @Test
    public void listsTheTestsAndStartsAFreeOne() throws Exception {
        TestSeriesActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.new_test_pdf_list);

        // The query is compared whole, so its parameter order and its -1 and empty defaults are
        // all pinned; testseriesid 32 is the stored series' id.
        assertEquals("start=0&testseriesid=32&userid=-1&subject_id=-1&search=", Backend.last("/get/test_titleV2").query);
        assertEquals("SSC OMR mocks", ((TextView) activity.findViewById(R.id.new_test_pdf_title)).getText().toString());
        assertEquals("OMR Mock 1", ((TextView) list.getChildAt(0).findViewById(R.id.test_pdf_omr_title)).getText().toString());
        assertEquals("100 Questions | 60 Minutes", ((TextView) list.getChildAt(0).findViewById(R.id.test_pdf_omr_info)).getText().toString());
        // the series is not bought: its buy bar shows, and only the free test is open
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_test_pdf_buy_layout).getVisibility());
        // The price shown is the offer price, 499, not the list price of 999.
        assertEquals("₹ 499", ((TextView) activity.findViewById(R.id.new_test_pdf_offer_price)).getText().toString());
        assertEquals("Locked", action(activity, 0).getText().toString());
        assertFalse(action(activity, 0).isEnabled());

        action(activity, 1).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TestOmrInstructionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(Backend.last("/test_omr/test_attempt_with_urls"));
        // The regex keeps only the digits after test_id=, so a query such as
        // test_id=702&user_id=-1 becomes 702. With no test_id in it, the query is left unchanged
        // and the check fails.
        assertEquals("702", Backend.last("/test_omr/check_test_attempts").query.replaceAll(".*test_id=(\\d+).*", "$1"));
    }

    @Test
    public void aTestWithNoAttemptsLeftOffersItsResult() throws Exception {
        TestSeriesActivity activity = open();
        // Registered after open, so the list loaded normally and only the attempts check made on
        // the click gets this status 201 body.
        Backend.reply("GET", "/test_omr/check_test_attempts", 200, "{\"status\":201,\"message\":\"No attempts left\"}");

        action(activity, 1).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.max_attempt_ok).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestOmrResultActivity.class.getName(), next.getComponent().getClassName());
        // No attempt request was sent: confirming the dialog opens the result instead of starting
        // the test.
        assertNull(Backend.last("/test_omr/test_attempt_with_urls"));
        // the result screen shows the picked test's result list
        TestOmrResultActivity result = Robolectric.buildActivity(TestOmrResultActivity.class, next).setup().get();
        // The title is row 1's test, so the intent carries the tapped test through to the result
        // screen.
        assertEquals("OMR Mock 2", result.getTitle().toString());
        assertTrue(result.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof TestOmrResultFragment);
    }

    @Test
    public void anEmptySearchIsNotSent() throws Exception {
        TestSeriesActivity activity = open();
        // Counts the list requests made before the click; an equal count afterwards proves the
        // empty search sent none.
        long sent = Backend.sent().stream().filter(s -> s.path.equals("/get/test_titleV2")).count();

        activity.findViewById(R.id.new_test_pdf_search_button).performClick();

        assertEquals("Please enter search text", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, Backend.sent().stream().filter(s -> s.path.equals("/get/test_titleV2")).count());
    }

    @Test
    public void aSubmittedTestIsTakenAgainFromItsInstructions() throws Exception {
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("TEST_OMR_LIST", "[{\"id\":\"702\",\"completed\":true}]").commit();
        TestSeriesActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.new_test_pdf_list);
        // open waits only on the adapter's count, so this wait makes sure both rows are attached
        // before their views are read.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("Result", action(activity, 1).getText().toString());

        list.getChildAt(1).findViewById(R.id.test_pdf_omr_reattempt).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(TestOmrInstructionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The reattempt request's body must name test 702, and no fresh attempt request is sent
        // for it.
        assertTrue(Backend.last("/test_omr/reattempt_test").body.contains("\"test_id\":\"702\""));
        assertNull(Backend.last("/test_omr/test_attempt_with_urls"));
    }

    @Test
    public void aLongListShowsItsFirstFifteenTests() throws Exception {
        StringBuilder pdf = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            // Builds 20 entries, ids 801 to 820 and titles T1 to T20, with a comma before every
            // entry but the first, so the array is valid JSON.
            pdf.append(i == 1 ? "" : ",").append("{\"id\":\"").append(800 + i).append("\",\"title\":\"T").append(i).append("\"}");
        }
        // The reply puts all 20 tests under pdf, with data empty, and the list is expected to stop
        // at 15 of them.
        TestSeriesActivity activity = open(15, "{\"status\":200,\"data\":[],\"pdf\":[" + pdf + "]}");

        assertEquals(15, ((RecyclerView) activity.findViewById(R.id.new_test_pdf_list)).getAdapter().getItemCount());
    }
}
