/*
 * Drives the sign-up flows end to end against a local backend started with the "signup" scenario:
 * the login sheet with OTP, the user-type choice, the onboarding screens and both sign-up forms.
 * Robolectric records started activities instead of launching them, so each screen is built by
 * hand from the intent the previous one started. The assertions read the JSON body the backend
 * last received on a path, so they check what the forms actually post. The click, next and started
 * helpers keep the steps short, and started waits for a launch before reading it.
 */
package co.valmera.app.ui.common.signup;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity;
import co.valmera.app.ui.common.signup.onboarding.RevampOnBoardingActivity;
import co.valmera.app.ui.common.signupType.SignUpTypeActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test talks to a newly started backend, and the screens
        // built afterwards send their requests there.
        AppConfig.baseUrl = Backend.start("signup");
    }

    /**
     * Drains the paused main looper after the click, so work the click posted runs before the test
     * checks the outcome.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next recorded launch off the queue. The non-null check fails with a clear
     * assertion instead of a later null pointer.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }

    /**
     * Waits with peek so the launch is not consumed, then takes it with next. Used where the start
     * only happens after a network reply.
     */
    private static String started(Activity activity) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void aNewUserVerifiedByOtpSignsUpAsAStudentAndReachesTheStudentHome() throws Exception {
        // The full path: phone number and OTP in the login sheet, the default user type,
        // onboarding, and then the V2 form.
        Activity sheet = Robolectric.buildActivity(LoginBottomSheetActivity.class).setup().get();
        // The sheet's fields appear only after its content is set up, so the lookup is awaited
        // rather than done at once.
        await(() -> sheet.findViewById(R.id.et_credentials) != null);
        ((EditText) sheet.findViewById(R.id.et_credentials)).setText("9876500001");
        sheet.findViewById(R.id.btn_get_otp).performClick();
        // Seeing the number in the OTP text shows that the OTP request has finished and the sheet
        // has moved to its OTP page.
        await(() -> sheet.findViewById(R.id.tv_otp_sent_to) != null
                && ((TextView) sheet.findViewById(R.id.tv_otp_sent_to)).getText().toString().contains("9876500001"));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) sheet.findViewById(R.id.et_otp)).setText("4321");
        sheet.findViewById(R.id.btn_verify).performClick();
        await(() -> shadowOf(sheet).peekNextStartedActivity() != null);

        // next(sheet) carries the verified number, token and session into the type screen. b_next
        // is pressed without a choice, and the userType 2 check below shows which type that sends.
        Activity type = Robolectric.buildActivity(SignUpTypeActivity.class, next(sheet)).setup().get();
        click(type, R.id.b_next);
        Activity onboarding = Robolectric.buildActivity(RevampOnBoardingActivity.class, next(type)).setup().get();
        click(onboarding, R.id.btnSignUp);
        Activity form = Robolectric.buildActivity(SignUpActivityV2.class, next(onboarding)).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.et_email)).setText("asha@example.com");
        click(form, R.id.b_continue);

        // The test never sets session id 55 here, so finding it in the body shows that the
        // backend's verified session passed through every screen.
        assertEquals("co.valmera.app.ui.student.home.StudentHomeActivity", started(form));
        String body = Backend.last("/v1/signup").body;
        assertTrue(body, body.contains("\"name\":\"Asha Rao\"") && body.contains("\"mobile\":\"9876500001\"")
                && body.contains("\"otpToken\":\"4321\"") && body.contains("\"sessionId\":55") && body.contains("\"userType\":2"));
    }

    @Test
    public void aTutorSignsUpThenOnboardingLeadsToTheAppointmentScreen() throws Exception {
        // Starts at the type screen with the extras the login sheet passes on, so only the tutor
        // branch runs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpTypeActivity.class)
                .putExtra("param_mobile_number_or_email", "9876500002").putExtra("param_otp_token", "1111")
                .putExtra("param_session_id", 55L).putExtra("param_country_code", "IN");
        Activity type = Robolectric.buildActivity(SignUpTypeActivity.class, intent).setup().get();
        click(type, R.id.rl_tutor);
        click(type, R.id.b_next);

        // The tutor registration posts to its own endpoint with the number as contact, and
        // onboarding starts only after that reply.
        await(() -> shadowOf(type).peekNextStartedActivity() != null);
        assertTrue(Backend.last("/v1/signup/tutor").body.contains("\"contact\":\"9876500002\""));
        Activity onboarding = Robolectric.buildActivity(RevampOnBoardingActivity.class, next(type)).setup().get();
        click(onboarding, R.id.btnSignUp);
        assertEquals("co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity", next(onboarding).getComponent().getClassName());
    }

    @Test
    public void theUserCheckVerifiesByOtpThenTheSignUpFormRegistersTheNewUser() throws Exception {
        // In this flow CheckUserActivity hands off to an OTP screen for a result, and it starts
        // the form only once that result arrives.
        CheckUserActivity check = Robolectric.buildActivity(CheckUserActivity.class).setup().get();
        ((EditText) check.findViewById(R.id.et_mobile)).setText("9876500003");
        click(check, R.id.b_done);
        Intent toOtp = next(check);
        assertEquals("9876500003", toOtp.getStringExtra("param_mobile_number_or_email"));
        // The result is delivered directly, so no OTP screen is built. The token and session it
        // carries must then appear in the sign-up body.
        shadowOf(check).receiveResult(toOtp, Activity.RESULT_OK,
                new Intent().putExtra("param_otp_token", "2468").putExtra("param_session_id", 91L));
        await(() -> shadowOf(check).peekNextStartedActivity() != null);

        Activity form = Robolectric.buildActivity(SignupActivity.class, next(check)).setup().get();
        assertEquals("9876500003", ((EditText) form.findViewById(R.id.et_mobile)).getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("Ravi");
        ((EditText) form.findViewById(R.id.et_email)).setText("ravi@example.com");
        click(form, R.id.b_done);

        assertEquals("co.valmera.app.ui.student.home.StudentHomeActivity", started(form));
        String body = Backend.last("/v1/signup").body;
        // This flow passes no country code extra, yet the body carries 91 and a device id, so the
        // form fills in both itself.
        assertTrue(body, body.contains("\"otpToken\":\"2468\"") && body.contains("\"countryCode\":\"91\"")
                && body.contains("\"deviceId\":\""));
    }

    @Test
    public void theFirstOnboardingMovesOnToTheSignUpFormByItself() {
        // The older OnboardingActivity moves on without a tap after a delay. Advancing the paused
        // clock by nine seconds fires it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), co.valmera.app.ui.common.signup.onboarding.OnboardingActivity.class);
        Activity onboarding = Robolectric.buildActivity(co.valmera.app.ui.common.signup.onboarding.OnboardingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(9));
        assertEquals("co.valmera.app.ui.common.signup.SignUpActivityV2", next(onboarding).getComponent().getClassName());
    }

    @Test
    public void aRegistrationThatAsksForOtpIsVerifiedInTheLoginSheetAndSentAgainWithTheCode() throws Exception {
        // The sign-up reply asks for OTP first, so the form opens the login sheet instead of going
        // home. Type 2 is the type the first test's student sign-up sends.
        Backend.reply("POST", "/v1/signup", 200, "{\"message\": \"verify first\", \"data\": {\"isOtpRequired\": 1}}");
        co.valmera.app.data.model.base.UserBaseModel student = new co.valmera.app.data.model.base.UserBaseModel();
        student.setType(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivityV2.class)
                .putExtra("param_mobile_number_or_email", "9876500004").putExtra("param_details", student)
                .putExtra("param_country_code", "IN");
        Activity form = Robolectric.buildActivity(SignUpActivityV2.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("Meena");
        ((EditText) form.findViewById(R.id.et_email)).setText("meena@example.com");
        click(form, R.id.b_continue);
        await(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent toSheet = next(form);
        Activity sheet = Robolectric.buildActivity(LoginBottomSheetActivity.class, toSheet).setup().get();
        // The pages come with the org settings' reply; only then is the contact's fill posted 200 ms on (the clock
        // stands still while the test waits, so it is moved on after the reply).
        await(() -> sheet.findViewById(R.id.et_otp) != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Using the sheet as owner with its own factory returns the instance the sheet itself
        // uses. Its session id becomes 55 once the OTP for the email has been generated.
        login.LoginViewModel sheetModel = new androidx.lifecycle.ViewModelProvider((co.valmera.app.ui.base.BaseActivity) sheet,
                ((co.valmera.app.ui.base.BaseActivity) sheet).getViewModelFactory()).get(login.LoginViewModel.class);
        await(() -> sheetModel.getSessionId() == 55L);
        assertTrue(Backend.last("/v1/otp/generate").body.contains("meena@example.com"));
        ((EditText) sheet.findViewById(R.id.et_otp)).setText("1357");
        sheet.findViewById(R.id.btn_verify).performClick();
        // Verifying finishes the sheet with a result. Handing that result back to the form makes
        // it post the sign-up again, now with code 1357 and session 55.
        assertTrue(sheet.isFinishing());
        shadowOf(form).receiveResult(toSheet, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());

        // The first sign-up body also sits at /v1/signup, so the wait looks for the new code
        // rather than for any request.
        await(() -> Backend.last("/v1/signup") != null && Backend.last("/v1/signup").body.contains("\"otpToken\":\"1357\""));
        String body = Backend.last("/v1/signup").body;
        assertTrue(body, body.contains("\"otpToken\":\"1357\"") && body.contains("\"sessionId\":55"));
    }

    @Test
    public void theFormAsksForTheNameAndAValidEmailAndTheScreensCloseWithoutAVerifiedSession() {
        // An empty model is passed. Continue with no name shows the name error, an incomplete
        // email then shows the email error, and no sign-up request may be sent.
        co.valmera.app.data.model.base.UserBaseModel student = new co.valmera.app.data.model.base.UserBaseModel();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivityV2.class)
                .putExtra("param_mobile_number_or_email", "9876500005").putExtra("param_details", student)
                .putExtra("param_country_code", "IN");
        Activity form = Robolectric.buildActivity(SignUpActivityV2.class, intent).setup().get();
        click(form, R.id.b_continue);
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_name_error).getVisibility());
        ((EditText) form.findViewById(R.id.et_name)).setText("Meena");
        ((EditText) form.findViewById(R.id.et_email)).setText("meena@");
        click(form, R.id.b_continue);
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_email_error).getVisibility());
        assertTrue(Backend.sent().stream().noneMatch(r -> r.path.startsWith("/v1/signup")));

        // Without the details extra the V2 form finishes at once, and the type screen finishes
        // when no session id is given.
        intent.removeExtra("param_details");
        assertTrue(Robolectric.buildActivity(SignUpActivityV2.class, intent).setup().get().isFinishing());
        Intent noSession = new Intent(RuntimeEnvironment.getApplication(), SignUpTypeActivity.class)
                .putExtra("param_mobile_number_or_email", "9876500005").putExtra("param_otp_token", "1111");
        assertTrue(Robolectric.buildActivity(SignUpTypeActivity.class, noSession).setup().get().isFinishing());
    }

    @Test
    public void theCountryCodeOpensThePickerWhenNoCountryIsKnown() {
        // No country list is passed, so tapping the code must open CountryPickerDialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivityV2.class)
                .putExtra("param_mobile_number_or_email", "9876500006")
                .putExtra("param_details", new co.valmera.app.data.model.base.UserBaseModel()).putExtra("param_country_code", "IN");
        Activity form = Robolectric.buildActivity(SignUpActivityV2.class, intent).setup().get();
        click(form, R.id.tv_country_code);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof country.CountryPickerDialog);
    }

    @Test
    public void theSignUpFormTakesTheCountryOfTheCodeFromTheCountryList() throws Exception {
        // The form picks the list entry whose courtryCode matches the param_country_code extra and
        // sends its countryISO without the plus: NP gives +977, which is posted as 977.
        co.valmera.app.data.model.signups.CountryResponse nepal = new co.valmera.app.data.model.signups.CountryResponse();
        nepal.setCountryname("Nepal");
        nepal.setCourtryCode("NP");
        nepal.setCountryISO("+977");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignupActivity.class)
                .putExtra("param_mobile_number_or_email", "9876500007").putExtra("param_otp_token", "1111")
                .putExtra("param_session_id", 55L).putExtra("param_country_code", "NP")
                .putExtra("param_details", new co.valmera.app.data.model.base.UserBaseModel())
                .putParcelableArrayListExtra("param_country", new java.util.ArrayList<>(java.util.List.of(nepal)));
        Activity form = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("Sita");
        ((EditText) form.findViewById(R.id.et_email)).setText("sita@example.com");
        click(form, R.id.b_done);
        // started waits until the form moves on, which happens after the sign-up reply, so the
        // body can be read.
        started(form);
        assertTrue(Backend.last("/v1/signup").body.contains("\"countryCode\":\"977\""));
    }
}
