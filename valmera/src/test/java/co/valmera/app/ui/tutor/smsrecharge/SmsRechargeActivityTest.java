/*
 * Tests the SMS recharge screen in its two modes. In credit mode a chosen pack goes to
 * CommonOnlinePayActivity, and the returned payment is sent to /v1/sms/recharge before the screen
 * finishes with RESULT_OK. In live mode, which shows a negative hour balance, a pack smaller than
 * the debt plus the minimum is refused without opening the pay screen. A user stored with type 2
 * is turned away as soon as the screen opens.
 */
package co.valmera.app.ui.tutor.smsrecharge;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SmsRechargeActivityTest {
    /**
     * Each call starts a fresh backend, overwrites the stored session with the given user type and
     * builds the screen with the live extra. A second call within a test therefore replaces the
     * first call's session.
     */
    static SmsRechargeActivity open(int userType, boolean live) {
        AppConfig.baseUrl = Backend.start("sms-recharge");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", userType).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmsRechargeActivity.class).putExtra("live", live);
        return Robolectric.buildActivity(SmsRechargeActivity.class, intent).setup().get();
    }

    @Test
    public void buysSmsCreditsThroughThePayScreenAndVerifiesThePayment() throws Exception {
        SmsRechargeActivity activity = open(1, false);
        TextView left = activity.findViewById(R.id.tv_sms_left);
        // The balance loads asynchronously. Waiting for it also ensures the pack prices are in
        // place before clicking.
        await(() -> "40".contentEquals(left.getText()));
        // The doubled pack is labelled as 200 SMS.
        assertEquals("+ 200", ((TextView) activity.findViewById(R.id.tv_min_sms_2x)).getText().toString());

        // 200 SMS at 25 paise: 50 rupees and 18% GST.
        activity.findViewById(R.id.tv_min_sms_2x).performClick();
        assertEquals("\u20B959", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        activity.findViewById(R.id.btn_pay).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pay = shadow.getNextStartedActivityForResult();
        assertEquals(CommonOnlinePayActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The amount is passed in paise: ₹59 × 100 = 5900.
        assertEquals(5900L, pay.intent.getLongExtra("PARAM_AMOUNT", 0));

        // Fakes the pay screen's answer with a payment id, the amount paid and the id "200", which
        // becomes the units in the body.
        shadow.receiveResult(pay.intent, Activity.RESULT_OK, new Intent()
                .putExtra("PARAM_RAZORPAY_ID", "pay_1").putExtra("PARAM_AMOUNT", 5900L).putExtra("PARAM_ID", "200"));
        // The screen finishes once the payment has been verified with the backend, so the request
        // can be read right after.
        await(activity::isFinishing);
        String body = Backend.last("/v1/sms/recharge").body;
        assertTrue(body, body.contains("\"razorpayPaymentId\":\"pay_1\"") && body.contains("\"units\":200"));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void liveCreditsMustCoverTheDebtAndOnlyATutorRecharges() throws Exception {
        SmsRechargeActivity activity = open(1, true);
        TextView left = activity.findViewById(R.id.tv_sms_left);
        // In live mode the balance is shown as a number of hours, here negative.
        await(() -> "-3 hrs".contentEquals(left.getText()));
        // 3 hours owed plus the 2-hour minimum: 2 hours are refused, 6 go to the pay screen.
        activity.findViewById(R.id.tv_min_sms).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        // A null value means no pay screen was started, so the smaller pack was refused.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.findViewById(R.id.tv_min_sms_2x).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        // 1062 paise is ₹10.62. With the 18% GST added, that is ₹9.00 before tax for the six
        // hours.
        assertEquals(1062L, shadowOf(activity).getNextStartedActivityForResult().intent.getLongExtra("PARAM_AMOUNT", 0));

        SmsRechargeActivity student = open(2, false);
        // The screen finishes during setup and shows the permission toast.
        assertTrue(student.isFinishing());
        assertEquals("You do not have permission to do this", ShadowToast.getTextOfLatestToast());
    }
}
