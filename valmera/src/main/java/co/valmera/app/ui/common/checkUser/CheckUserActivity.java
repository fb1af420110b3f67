/*
 * Collects a mobile number, sends it to OtpActivity, and verifies the code it returns with the
 * server before routing on the answer. onCreate reads the saved org settings once into settings,
 * and openSignup reuses them. The number that is verified is whatever the field holds when the
 * result arrives, not a copy taken at submit.
 */
package co.valmera.app.ui.common.checkUser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.splash.OrgSettingsResponse;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.signup.SignupActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.utils.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import viewmodel.HomeRoute;

/**
 * The user check (written from its view binding and its caller, SignupActivity): the org's name and a
 * mobile number. The number is verified by OTP (OtpActivity); a known user then goes to the role's home,
 * a new one on to the sign-up form with the verified session. A guest goes to the student's home.
 */
public class CheckUserActivity extends BaseActivity {
    public TextView tvOrgName;
    public View divider;
    public EditText mobileNo;
    public TextView tvCountryCode;
    public TextView title;
    public TextView tv_terms_conditions;
    public LinearLayout llFooter;
    public TextView tvFooter;
    public ImageView ivLoginTypeIcon;
    public ConstraintLayout guestLoginContainer;

    /**
     * This is null when no org settings were saved. Every read below checks for that and falls
     * back to a default.
     */
    private OrgSettingsResponse.OrgSettings settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_user);
        setUnbinder(ButterKnife.bind(this));
        OrgSettingsResponse saved = dataManager.getSavedOrgSettings();
        settings = saved != null ? saved.getData() : null;
        tvOrgName.setText(R.string.app_name);
        title.setText(R.string.enter_mobile_number);
        String countryISO = settings != null ? settings.getCountryISO() : null;
        // An empty or missing ISO value falls back to "91", so the prefix always shows a number,
        // for example "+91".
        tvCountryCode.setText("+" + (TextUtils.isEmpty(countryISO) ? "91" : countryISO));
        // Guest entry is offered only when the setting equals YesNo.YES. With no saved settings it
        // stays hidden.
        boolean guest = settings != null && settings.getGuestLoginEnabled() == AppConstants.YesNo.YES.getValue();
        guestLoginContainer.setVisibility(guest ? View.VISIBLE : View.GONE);
    }

    public void submit() {
        String mobile = mobileNo.getText().toString().trim();
        // Only emptiness is checked. An entry of spaces alone becomes empty after trim, so it is
        // rejected too.
        if (TextUtils.isEmpty(mobile)) {
            mobileNo.setError(getString(R.string.enter_valid_mobile));
            return;
        }
        Intent intent = new Intent(this, OtpActivity.class);
        intent.putExtra("param_mobile_number_or_email", mobile);
        intent.putExtra("PARAM_LOGIN_TYPE", 0);
        // 1354 is the request code that onActivityResult matches. Results for any other request
        // are ignored.
        startActivityForResult(intent, 1354);
    }

    public void loginAsGuest() {
        // Stores a guest-typed session from null and -1 before the home opens.
        dataManager.saveSession(null, -1, AppConstants.UserType2.GUEST.getValue());
        Intent intent = new Intent(this, StudentHomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack. Back from the home then leaves the app
        // instead of returning here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results for another request and results with no data all leave the
        // screen unchanged.
        if (requestCode != 1354 || resultCode != RESULT_OK || data == null) return;
        String mobile = mobileNo.getText().toString().trim();
        String otp = data.getStringExtra("param_otp_token");
        // This is 0 when OtpActivity put no session id on the result.
        long sessionId = data.getLongExtra("param_session_id", 0);
        showProgress();
        dataManager.verifyOtp(mobile, otp, sessionId, 1, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideProgress();
                    // This is checked first. When keepSignUpSession accepts the response, the user
                    // goes to the role's home even if isNewUser would also be true.
                    if (dataManager.keepSignUpSession(response)) {
                        Intent home = HomeRoute.INSTANCE.intentFor(this, dataManager.getUserType());
                        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(home);
                        finish();
                    } else if (dataManager.isNewUser(response)) {
                        openSignup(mobile, otp, sessionId);
                    } else {
                        // The response is neither a kept session nor a new user. The server's
                        // message is shown if it sent one, otherwise a generic invalid-OTP text.
                        showError(response.has("message") ? response.get("message").getAsString() : getString(R.string.enter_valid_otp));
                    }
                }, error -> {
                    // hideProgress runs on both the success and the error path, so the spinner is
                    // cleared whatever the outcome.
                    hideProgress();
                    showError(error.getMessage());
                });
    }

    private void openSignup(String mobile, String otp, long sessionId) {
        UserBaseModel details = new UserBaseModel();
        // A new user coming from this screen is always typed as a student.
        details.setType(AppConstants.UserType2.STUDENT.getValue());
        Intent intent = new Intent(this, SignupActivity.class);
        intent.putExtra("param_mobile_number_or_email", mobile);
        intent.putExtra("param_details", details);
        intent.putExtra("param_otp_token", otp);
        // SignupActivity always gets a country code, because "IN" stands in when settings or its
        // device country is missing.
        intent.putExtra("param_country_code", settings != null && settings.getDeviceCountry() != null ? settings.getDeviceCountry() : "IN");
        intent.putExtra("param_session_id", sessionId);
        intent.putExtra("param_login_type", 0);
        // Without settings, the two verification flags are left off the intent rather than sent as
        // false.
        if (settings != null) {
            intent.putExtra("param_is_mobile_verification_required", settings.isMobileVerificationRequired());
            intent.putExtra("param_is_retry_via_call_enabled", settings.isRetryViaCallEnabled());
        }
        startActivity(intent);
    }
}
