/*
 * Opens OtpActivity against the "backend" fixture server, waits until the screen holds session id
 * 91 from the OTP request, then sends a local broadcast carrying an SMS code. The test checks that
 * the code lands in the OTP field and that the activity finishes with RESULT_OK and the code under
 * "param_otp_token".
 */
package co.valmera.app.ui.common.otp;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import config.AppConfig;

/** The OTP screen's SMS receiver: a code read from the SMS fills the field and returns it. */
@RunWith(RobolectricTestRunner.class)
public class OtpSmsReceiverTest {

    private static OtpActivity open() throws Exception {
        // The fixture server's base URL replaces AppConfig.baseUrl, so the activity's requests
        // reach it.
        AppConfig.baseUrl = Backend.start("backend");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpActivity.class)
                .putExtra("param_mobile_number_or_email", "9876543210");
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
        // Waiting for sessionId 91 makes sure the OTP request has completed before the SMS
        // broadcast is sent.
        await(() -> otp.sessionId == 91L);
        return otp;
    }

    @Test
    public void anSmsCodeIsFilledInAndReturned() throws Exception {
        OtpActivity otp = open();
        // The action "INTENT_FILTER_SMS" and the extra "PARAM_SMS" are what the activity's
        // receiver listens for.
        LocalBroadcastManager.getInstance(otp).sendBroadcast(new Intent("INTENT_FILTER_SMS").putExtra("PARAM_SMS", "4321"));
        await(otp::isFinishing);
        assertEquals("4321", ((EditText) otp.findViewById(R.id.et_otp)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        assertEquals("4321", shadowOf(otp).getResultIntent().getStringExtra("param_otp_token"));
    }
}
