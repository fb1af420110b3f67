/*
 * Opens the pay sheet from the first row of TestSeriesActivity against the pay fixture and checks
 * its promo code, order and QR code paths. The sheet is a dialog found through ShadowDialog. The
 * list field keeps the series list, so each test can check afterwards that the buy button still
 * shows, meaning nothing in the flow marked the series paid.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/** The pay sheet of a paid test series: its promo code, order and QR-code steps; the series stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaySheetTest {
    /**
     * Set by openSheet and read after the flow, so every test calls openSheet first.
     */
    private RecyclerView list;

    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        // Static login state is cleared along with the base URL, so the next test starts without
        // this one's.
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    private Dialog openSheet() throws Exception {
        ApiClient.setBaseUrl(Backend.start("pay"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSeriesActivity.class).putExtra("title", "Test Series");
        TestSeriesActivity activity = Robolectric.buildActivity(TestSeriesActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.resultsList);
        // The series list comes from a reply, so two rows are awaited before the first row's buy
        // button is clicked.
        Wait.until(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.test_series_item_buy).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Types a code, taps apply and returns once the message line has text, since the Backend
     * answers the check.
     */
    private void applyCode(Dialog sheet, String code) throws Exception {
        ((EditText) sheet.findViewById(R.id.payment_discount_code)).setText(code);
        sheet.findViewById(R.id.payment_apply_discount).performClick();
        TextView message = sheet.findViewById(R.id.payment_discount_message);
        Wait.until(() -> message.getText().length() > 0);
    }

    @Test
    public void aPromoCodeIsCheckedForTheSeriesAndItsPriceShown() throws Exception {
        Dialog sheet = openSheet();
        applyCode(sheet, "SAVE10");

        String query = Backend.last("/get/discount_coupon").query;
        // The check names the code and the first series: item_id 7 with item_type 3.
        assertTrue(query, query.contains("coupon_code=SAVE10") && query.contains("item_type=3") && query.contains("item_id=7"));
        assertEquals("SAVE10 applied: you save 50", ((TextView) sheet.findViewById(R.id.payment_discount_message)).getText().toString());
        // 499 less the 50 saved gives the 449 shown.
        assertEquals("449", ((TextView) sheet.findViewById(R.id.payment_price)).getText().toString());
    }

    @Test
    public void aCodeTheBackendRefusesIsShownInvalidAndThePriceKept() throws Exception {
        Dialog sheet = openSheet();
        // The HTTP status is 200 but the body's status is 400; the sheet still shows the refusal
        // text and keeps the price at 499.
        Backend.reply("GET", "/get/discount_coupon", 200, "{\"status\":400,\"message\":\"Invalid coupon\",\"data\":[]}");
        applyCode(sheet, "NOPE");

        assertEquals("Sorry, your discount code is invalid", ((TextView) sheet.findViewById(R.id.payment_discount_message)).getText().toString());
        assertEquals("499", ((TextView) sheet.findViewById(R.id.payment_price)).getText().toString());
        // The sheet stays on its content after a refusal.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.payment_content_layout).getVisibility());
    }

    @Test
    public void anEmptyCodeIsRefusedWithoutARequest() throws Exception {
        Dialog sheet = openSheet();
        // Apply is tapped with the code field empty: the sheet answers with a toast and never asks
        // the Backend.
        sheet.findViewById(R.id.payment_apply_discount).performClick();

        assertEquals("Enter a valid promo code", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.last("/get/discount_coupon"));
    }

    @Test
    public void payingCreatesTheOrderWithTheCouponAndLeavesTheSeriesUnpaid() throws Exception {
        Dialog sheet = openSheet();
        applyCode(sheet, "SAVE10");
        sheet.findViewById(R.id.payment_pay_button).performClick();
        // Order creation is asynchronous, so the test waits for its request before reading the
        // body.
        Wait.until(() -> Backend.last("/post/createorderv2") != null);

        String order = Backend.last("/post/createorderv2").body;
        // The order is posted as name=value pairs carrying the coupon applied earlier, and the buy
        // button still showing means nothing here marked the series paid.
        assertTrue(order, order.contains("itemid=7") && order.contains("itemtype=3") && order.contains("coupon_code=SAVE10"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.test_series_item_buy).getVisibility());
    }

    @Test
    public void theQrCodeIsRequestedForTheOrder() throws Exception {
        Dialog sheet = openSheet();
        sheet.findViewById(R.id.payment_qr_code).performClick();
        Wait.until(() -> "Scan the QR code sent to you to pay".equals(ShadowToast.getTextOfLatestToast()));

        // Unlike the order, the QR request body is JSON, so item 7 is matched as "item_id":7.
        assertTrue(Backend.last("/post/create_qr_code").body.contains("\"item_id\":7"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.test_series_item_buy).getVisibility());
    }
}
