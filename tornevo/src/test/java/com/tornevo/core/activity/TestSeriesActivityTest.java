/*
 * Opens the test-series screen against the "bill" backend and waits for its list to show the two
 * series. One test checks the request and which row offers buying. The other presses buy and pay,
 * and expects the series to stay locked because the purchase does not go through.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home's test-series tile: its All tab lists the backend's series; a paid one is bought only through Play. */
@RunWith(RobolectricTestRunner.class)
public class TestSeriesActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    private RecyclerView startAndList() throws Exception {
        ApiClient.setBaseUrl(Backend.start("bill"));
        // The "title" extra is passed the way the home tile starts this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSeriesActivity.class).putExtra("title", "Test Series");
        TestSeriesActivity activity = Robolectric.buildActivity(TestSeriesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.resultsList);
        // Both rows are bound only after the series reply is handled.
        Wait.until(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void listsTheSeriesFromTheBackend() throws Exception {
        RecyclerView list = startAndList();
        // The regex keeps the start offset from the query, which is 0 for the first page.
        assertEquals("0", Backend.last("/get/test_series").query.replaceAll(".*start=(\\d+).*", "$1"));
        assertEquals("SSC CGL full mocks", ((TextView) list.getChildAt(0).findViewById(R.id.test_series_item_title)).getText().toString());
        // The second series shows no buy button.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.test_series_item_buy).getVisibility());
    }

    @Test
    public void payingWithoutPlayLeavesThePaidSeriesLocked() throws Exception {
        RecyclerView list = startAndList();
        View buy = list.getChildAt(0).findViewById(R.id.test_series_item_buy);
        buy.performClick();
        // The buy click opens a payment dialog, taken as the latest dialog, and its pay button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.payment_pay_button).performClick();
        // Idling the main looper runs what the pay click posted before the row is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.test_series_item_buy).getVisibility());
        // The buy button stays visible, and the purchase-verification toast is not the latest one
        // shown.
        assertNotEquals("Your purchase will be verified soon and contents will be added to your library", ShadowToast.getTextOfLatestToast());
    }
}
