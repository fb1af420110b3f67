/*
 * Robolectric tests that drive the login, OTP, sign-up and survey screens against a local test
 * backend. They check both what the screens show and the request bodies the backend recorded. Each
 * test points AppConfig.baseUrl at the backend before any activity is built. It then clicks
 * through views and uses await so asynchronous work can finish on the main looper. Other test
 * classes reuse await.
 */
package co.valmera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.base.BottomSheetBaseActivity;
import co.valmera.app.ui.student.onboardingKyc.StudentKycActivity;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import backend.Backend;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    @Before
    public void setUp() throws Exception {
        // This must run before any activity is built so that its network calls reach the test
        // backend.
        AppConfig.baseUrl = Backend.start("backend");
    }

    /** Runs the main looper at least once (a click's re-enable of ButterKnife's shared click guard), then waits up to 60 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // 1200 tries of 50 ms give the 60 s limit. Each try idles the main looper, so results
        // posted from background threads are delivered before the condition is checked again.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If the condition never holds, the test fails here instead of hanging.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void landingLoginWithOtpOpensTheRoleHome() throws Exception {
        LoginLandingActivity landing = Robolectric.buildActivity(LoginLandingActivity.class).setup().get();
        landing.findViewById(R.id.btn_login).performClick();
        // The landing screen only starts the sheet. Robolectric records the intent, and the test
        // builds the sheet from it.
        Intent toSheet = shadowOf(landing).getNextStartedActivity();
        Activity sheet = Robolectric.buildActivity(LoginBottomSheetActivity.class, toSheet).setup().get();

        // The credentials page appears only after the sheet adds it, so the test waits for its
        // field.
        await(() -> sheet.findViewById(R.id.et_credentials) != null);
        ((EditText) sheet.findViewById(R.id.et_credentials)).setText("9876543210");
        sheet.findViewById(R.id.btn_get_otp).performClick();
        // The OTP page shows in the same sheet and must name the number the code was sent to.
        await(() -> sheet.findViewById(R.id.tv_otp_sent_to) != null
                && ((TextView) sheet.findViewById(R.id.tv_otp_sent_to)).getText().toString().contains("9876543210"));
        ((EditText) sheet.findViewById(R.id.et_otp)).setText("4321");
        sheet.findViewById(R.id.btn_verify).performClick();
        await(() -> shadowOf(sheet).peekNextStartedActivity() != null);

        assertEquals("co.valmera.app.ui.student.home.StudentHomeActivity",
                shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
        String body = Backend.last("/v1/otp/verify").body;
        // The verify request must carry the typed code and session id 55, the value the test
        // expects from the backend's send response.
        assertTrue(body, body.contains("\"otp\":\"4321\"") && body.contains("\"sessionId\":55"));
    }

    @Test
    public void otpScreenReturnsTheTypedCodeWithTheSession() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpActivity.class)
                .putExtra("param_mobile_number_or_email", "9876543210");
        Activity otp = Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
        await(() -> Backend.last("/v1/otp/send") != null);
        // The session id arrives with the send response, so the result is checked only once the
        // activity holds 91.
        await(() -> ((OtpActivity) otp).sessionId == 91L);

        ((EditText) otp.findViewById(R.id.et_otp)).setText("1234");
        otp.findViewById(R.id.b_done).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        assertEquals("1234", shadowOf(otp).getResultIntent().getStringExtra("param_otp_token"));
        // With a default of 0, the assertion passes only when the extra is present.
        assertEquals(91L, shadowOf(otp).getResultIntent().getLongExtra("param_session_id", 0));
        assertTrue(Backend.last("/v1/otp/send").body.contains("\"mobile\":\"9876543210\""));
    }

    @Test
    public void signUpSheetSendsTheContactAndCloses() throws Exception {
        DeeplinkModel deeplink = new DeeplinkModel();
        deeplink.setParamOne("SIGNUP");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BottomSheetBaseActivity.class)
                .putExtra("DEEPLINK_MODEL", deeplink);
        Activity sheet = Robolectric.buildActivity(BottomSheetBaseActivity.class, intent).setup().get();
        // One idle lets the sign-up form opened by the SIGNUP deep link appear before its fields
        // are filled.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) sheet.findViewById(R.id.et_name)).setText("Asha");
        ((EditText) sheet.findViewById(R.id.et_mobile)).setText("9876500000");
        sheet.findViewById(R.id.btn_submit).performClick();
        // Submitting closes the sheet, so finishing marks that the request was sent.
        await(sheet::isFinishing);

        String body = Backend.last("/v1/signup/contact").body;
        assertTrue(body, body.contains("\"mobile\":\"9876500000\"") && body.contains("\"name\":\"Asha\""));
    }

    @Test
    public void kycSurveyWaitsForTheRequiredAnswerThenSendsItAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentKycActivity.class)
                .putExtra("PARAM_SURVEY_ID", "s1");
        Activity kyc = Robolectric.buildActivity(StudentKycActivity.class, intent).setup().get();
        await(() -> kyc.findViewById(R.id.tv_question) != null);
        // Submit stays disabled until the required question has an answer.
        assertFalse(kyc.findViewById(R.id.submitButton).isEnabled());
        assertEquals("Submit", ((TextView) kyc.findViewById(R.id.submitButton)).getText().toString());

        ((android.widget.RadioGroup) ((android.view.ViewGroup) kyc.findViewById(R.id.ll_options)).getChildAt(0))
                .getChildAt(1).performClick();
        // Picking the second option of the first group is enough to enable submit.
        assertTrue(kyc.findViewById(R.id.submitButton).isEnabled());
        kyc.findViewById(R.id.submitButton).performClick();
        await(kyc::isFinishing);

        String body = Backend.last("/v1/survey/submit").body;
        // The body must name question q1 and contain the o10 value.
        assertTrue(body, body.contains("\"questionId\":\"q1\"") && body.contains("\"o10\""));
    }

    /** The credentials page the system re-creates keeps its org's settings: the email hint, and the country sent with the OTP request. */
    @Test
    public void recreatedCredentialsPageKeepsTheOrgSettings() throws Exception {
        ActivityController<LoginBottomSheetActivity> controller = Robolectric.buildActivity(LoginBottomSheetActivity.class).setup();
        await(() -> controller.get().findViewById(R.id.et_credentials) != null);
        // recreate destroys the activity and builds a new one from saved state. The credentials
        // page comes back from its saved arguments.
        controller.recreate();
        await(() -> controller.get().findViewById(R.id.et_credentials) != null);
        EditText credentials = controller.get().findViewById(R.id.et_credentials);
        // This hint appears only for loginType 1, so it shows the org settings survived
        // re-creation.
        assertEquals("Email address", credentials.getHint().toString());
        credentials.setText("asha@example.com");
        controller.get().findViewById(R.id.btn_get_otp).performClick();
        await(() -> Backend.last("/v1/otp/generate") != null);
        String body = Backend.last("/v1/otp/generate").body;
        // The country in the OTP request must still be the org's.
        assertTrue(body, body.contains("\"countryExt\":\"IN\""));
    }
}
