/*
 * Builds the sign-up request on the UI thread. It takes the name, mobile, email, photo URL and
 * registration token held by the callback, and the login type, user type, dial code, OTP token and
 * session id from the activity. The activity fields are read when the runnable runs, so values
 * changed by the OTP screen are included.
 */
package co.valmera.app.ui.common.signup;

import signup.MvpPresenter;
import signup.SignupView;

public class SignupUiRunnable implements Runnable {

    public final SignupResultCallback callback;
    public final String registrationToken;

    public SignupUiRunnable(SignupResultCallback resultCallback, String registrationToken) {
        this.callback = resultCallback;
        this.registrationToken = registrationToken;
    }

    @Override
    public void run() {

        MvpPresenter<SignupView> presenter = callback.activity.presenter;
        int loginType = SignupActivity.getLoginType(callback.activity);
        int userType = SignupActivity.getUserDetails(callback.activity).getType();
        String name = callback.name;
        String dialCode = SignupActivity.getDialCode(callback.activity);
        String mobile = callback.mobile;
        String email = callback.email;
        String otpToken = callback.activity.otpToken;
        String photoUrl = callback.photoUrl;
        long sessionId = callback.activity.sessionId;
        presenter.signUp(
                loginType, userType, name,
                dialCode, mobile, email, otpToken,
                photoUrl, sessionId, registrationToken
        );
    }
}
