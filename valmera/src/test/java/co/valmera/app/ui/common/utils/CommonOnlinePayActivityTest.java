/*
 * Checks CommonOnlinePayActivity, which turns its intent extras into checkout options and starts
 * the gateway screen with them as the OPTIONS JSON string. It then finishes with whatever outcome
 * the gateway callbacks report. Success returns RESULT_OK with the amount, payment id and order
 * id, and an error returns RESULT_CANCELED with the code as a string.
 */
package co.valmera.app.ui.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonOnlinePayActivityTest {

    @Test
    public void opensTheCheckoutAndHandsBackThePayment() {
        // The long amount passes unchanged into the options and back into the result.
        // PARAM_ID_LABEL sets the key the id is written under, so ord_1 appears as orderId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonOnlinePayActivity.class)
                .putExtra("PARAM_AMOUNT", 250050L).putExtra("PARAM_ID", "ord_1").putExtra("PARAM_ID_LABEL", "orderId")
                .putExtra("PARAM_RAZORPAY_KEY", "rzp_test_key").putExtra("PARAM_COUPON_CODE", "SAVE10");
        CommonOnlinePayActivity activity = Robolectric.buildActivity(CommonOnlinePayActivity.class, intent).setup().get();
        String options = shadowOf(activity).getNextStartedActivity().getStringExtra("OPTIONS");
        assertTrue(options, options.contains("\"amount\":250050") && options.contains("\"key\":\"rzp_test_key\"")
                && options.contains("\"orderId\":\"ord_1\",\"type\":\"cart\"") && options.contains("\"couponCode\":\"SAVE10\""));
        // The gateway answers unpaid; the payment is reported here by the test itself.
        activity.onPaymentSuccess("pay_9");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(250050L, result.getLongExtra("PARAM_AMOUNT", 0));
        assertEquals("pay_9", result.getStringExtra("PARAM_RAZORPAY_ID"));
        assertEquals("ord_1", result.getStringExtra("PARAM_ID"));
    }

    @Test
    public void closesWithoutAnAmountAndReportsAFailedPayment() {
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), CommonOnlinePayActivity.class);
        // With no amount the screen finishes at once and shows the error_loading_try_again toast.
        CommonOnlinePayActivity closed = Robolectric.buildActivity(CommonOnlinePayActivity.class, bare).setup().get();
        assertTrue(closed.isFinishing());
        assertEquals(closed.getString(co.valmera.app.R.string.error_loading_try_again), ShadowToast.getTextOfLatestToast());

        // Here the amount arrives as the string 5000 and the notes as a JSON string that ends up
        // embedded as an object. The key comes under PARAM_GATEWAY_KEY instead of
        // PARAM_RAZORPAY_KEY.
        Intent intent = new Intent(bare).putExtra("PARAM_AMOUNT", "5000").putExtra("PARAM_UTIL_NOTES_DATA", "{\"sms\":100}")
                .putExtra("PARAM_GATEWAY_KEY", "rzp_gateway");
        CommonOnlinePayActivity activity = Robolectric.buildActivity(CommonOnlinePayActivity.class, intent).setup().get();
        String options = shadowOf(activity).getNextStartedActivity().getStringExtra("OPTIONS");
        assertTrue(options, options.contains("\"notes\":{\"sms\":100}") && options.contains("\"key\":\"rzp_gateway\""));
        activity.onPaymentError(2, "{\"error\":\"cancelled\"}");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The numeric error code 2 comes back as the string "2".
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("PARAM_ERROR_CODE"));
    }
}
