/*
 * Receives the result from the request executor started in SignupActivity.registerUser, along with
 * the form values captured at that moment. It posts the result's token to the activity's UI thread
 * inside a SignupUiRunnable.
 */
package co.valmera.app.ui.common.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import registration.RegistrationResult;

public class SignupResultCallback implements Function1<RegistrationResult, Unit> {

    public final SignupActivity activity;
    public final String name;
    public final String mobile;
    public final String email;
    public final String photoUrl;

    public SignupResultCallback(SignupActivity activity,
                         String name, String mobile, String email,
                         String photoUrl) {
        this.activity = activity;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    @Override
    public Unit invoke(RegistrationResult result) {

        String registrationToken = result.getToken();

        // The presenter call runs on the activity's UI thread; null is returned in place of Unit.
        activity.runOnUiThread(new SignupUiRunnable(this, registrationToken));

        return null;
    }
}
