/*
 * Lets a user whose intent carries a contact, an OTP token and a session id choose student, parent
 * or tutor before signing up. onCreate checks those extras, copies them into fields, binds the
 * views, injects and attaches the presenter, and preselects student. If parent login is
 * unavailable it also submits at once and closes. A tutor choice is handed to the presenter's
 * signUpTutor, and any other choice starts RevampOnBoardingActivity with the session extras passed
 * on. The presenter is detached in onDestroy.
 */
package co.valmera.app.ui.common.signupType;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.signups.CountryResponse;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.signup.onboarding.RevampOnBoardingActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.StringUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import lg.Logger;

import signuptype.SignUpPresenter;
import signuptype.SignUpView;

import d9.ViewUtils;

public class SignUpTypeActivity extends BaseActivity implements SignUpView {

    @Inject
    public SignUpPresenter<SignUpView> presenter;

    @BindView(R.id.rl_student)
    public RelativeLayout rl_student;

    @BindView(R.id.rl_parent)
    public RelativeLayout rl_parent;

    @BindView(R.id.rl_tutor)
    public RelativeLayout rl_tutor;

    @BindView(R.id.iv_student)
    public ImageView iv_student;

    @BindView(R.id.iv_parent)
    public ImageView iv_parent;

    @BindView(R.id.iv_tutor)
    public ImageView iv_tutor;

    public String otpToken;
    public int selectedType;
    public int loginType=0;
    public String mobileNumberOrEmail;
    /**
     * onCreate replaces this default with the intent's "param_country_code" value when the session
     * check passes.
     */
    public String countryCode = "IN";
    /**
     * These flags hold AppConstants.YesNo values rather than booleans, and they are forwarded as
     * ints to the next screen.
     */
    public int isMobileVerificationRequired = AppConstants.YesNo.NO.getValue();
    public int isRetryViaCallEnabled = AppConstants.YesNo.NO.getValue();
    public ArrayList<CountryResponse> countries;
    public long sessionId;
    public int isParentLoginAvailable = AppConstants.YesNo.YES.getValue();

    /**
     * Set from the intent in onCreate and read only by onBackPressed to choose where Back goes.
     */
    public int startedByGuest = AppConstants.YesNo.NO.getValue();

    @Override
    public int getAppVersionCode() {
        // Integer.parseInt throws NumberFormatException if the version string is not a plain
        // integer.
        return Integer.parseInt(StringUtils.getAppVersionCode(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup_type);

        // The screen needs a verified login session; otherwise it closes immediately
        if (getIntent() != null
                && getIntent().getStringExtra("param_mobile_number_or_email") != null
                && getIntent().getStringExtra("param_otp_token") != null
                && getIntent().getLongExtra("param_session_id", 0) != 0
                && getIntent().getIntExtra("param_login_type", 0) != -1) {
            // The check counts a session id of 0 as missing and rejects a login type of -1; when
            // it fails, nothing is bound or injected.
            this.mobileNumberOrEmail = getIntent().getStringExtra("param_mobile_number_or_email");
            this.otpToken = getIntent().getStringExtra("param_otp_token");
            this.sessionId = getIntent().getLongExtra("param_session_id", 0);
            this.loginType = getIntent().getIntExtra("param_login_type", 0);
            this.countryCode = getIntent().getStringExtra("param_country_code");
            // When these extras are missing they default to YES, unlike the NO defaults in the
            // field declarations.
            isRetryViaCallEnabled = getIntent().getIntExtra("param_is_retry_via_call_enabled", AppConstants.YesNo.YES.getValue());
            isMobileVerificationRequired = getIntent().getIntExtra("param_is_mobile_verification_required", AppConstants.YesNo.YES.getValue());
            isParentLoginAvailable = getIntent().getIntExtra("param_is_parent_login_available", AppConstants.YesNo.YES.getValue());
            // If the list is absent, countries stays null and submitSignUp leaves "param_country"
            // out.
            if (getIntent().getParcelableArrayListExtra("param_country") != null) {
                countries = getIntent().getParcelableArrayListExtra("param_country");
            }
            startedByGuest = getIntent().getIntExtra("param_startedby_guest",
                    AppConstants.YesNo.NO.getValue());

            // Must run before selectDefaultTypeAndProceed, because the selection setters use bound
            // views and submitSignUp may call the presenter.
            initComponents();
            selectDefaultTypeAndProceed();
        }else{
            finish();
        }
    }
    @Override
    public void onDestroy() {
        // presenter is null when onCreate finished early, because initComponents never ran.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    public void initComponents() {
        // Order matters: views are bound, then the presenter is injected, then this activity is
        // attached as its view.
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    public void selectDefaultTypeAndProceed() {
        // Without parent login the student type is chosen and the screen is skipped
        if(isParentLoginAvailable == AppConstants.YesNo.NO.getValue()){
            // Selecting student first makes submitSignUp take the RevampOnBoardingActivity branch,
            // and finish then removes this screen from the back stack.
            onStudentClicked();
            submitSignUp();
            finish();
        }else {
            onStudentClicked();
        }
    }

    public void submitSignUp() {
        // For a tutor, only the contact goes to the presenter, with two empty strings. Student and
        // parent both build a UserBaseModel of that type and forward every session extra read in
        // onCreate.
        if (selectedType == AppConstants.UserType2.TUTOR.getValue()) {
            presenter.signUpTutor(mobileNumberOrEmail, "", "");
        }else{
            Intent intent = new Intent(this, RevampOnBoardingActivity.class);
            UserBaseModel userBaseModel = new UserBaseModel();
            userBaseModel.setType(selectedType);
            intent.putExtra("param_details", userBaseModel);
            intent.putExtra("param_mobile_number_or_email", mobileNumberOrEmail);
            intent.putExtra("param_is_mobile_verification_required", isMobileVerificationRequired);
            intent.putExtra("param_is_retry_via_call_enabled", isRetryViaCallEnabled);
            intent.putExtra("param_type", selectedType);
            intent.putExtra("param_login_type", loginType);
            intent.putExtra("param_session_id", sessionId);
            intent.putExtra("param_country_code",countryCode);
            intent.putExtra("param_otp_token",otpToken);
            if(countries!=null){
                intent.putExtra("param_country", countries);
            }
            startActivity(intent);
        }
    }
    @Override
    public void launchOnboarding(){
        Intent intent = new Intent(this, RevampOnBoardingActivity.class);
        intent.putExtra("param_type", selectedType);
        intent.putExtra("param_mobile_number_or_email", mobileNumberOrEmail);
        startActivity(intent);
    }

    @OnClick(R.id.rl_student)
    public void onStudentClicked() {
        // Each click handler sets selectedType and highlights its own row while resetting the
        // other two, so exactly one row looks selected.
        selectedType = AppConstants.UserType2.STUDENT.getValue();
        setStudentSelected(true);
        setParentSelected(false);
        setTutorSelected(false);

    }

    @OnClick(R.id.rl_parent)
    public void onParentClicked() {
        selectedType = AppConstants.UserType2.PARENT.getValue();
        setParentSelected(true);
        setStudentSelected(false);
        setTutorSelected(false);

    }

    @OnClick(R.id.rl_tutor)
    public void onTutorClicked() {
        selectedType = AppConstants.UserType2.TUTOR.getValue();
        setTutorSelected(true);
        setStudentSelected(false);
        setParentSelected(false);
    }

    public final void setStudentSelected(boolean selected) {
        // Selected rows get the primary-colour circle and the coloured icon; unselected rows get
        // the gray-outlined circle and the gray icon.
        if (selected) {
            rl_student.setBackgroundDrawable(Logger.getDrawable(R.drawable.shape_circle_color_primary, this));
            iv_student.setImageDrawable(Logger.getDrawable(R.drawable.ic_student, this));
        } else {
            rl_student.setBackgroundDrawable(Logger.getDrawable(R.drawable.shape_circle_filled_white_gray_outline, this));
            iv_student.setImageDrawable(Logger.getDrawable(R.drawable.ic_student_gray, this));
        }
    }

    public final void setParentSelected(boolean selected) {
        if (selected) {
            rl_parent.setBackgroundDrawable(Logger.getDrawable(R.drawable.shape_circle_color_primary, this));
            iv_parent.setImageDrawable(Logger.getDrawable(R.drawable.ic_parent, this));
        } else {
            rl_parent.setBackgroundDrawable(Logger.getDrawable(R.drawable.shape_circle_filled_white_gray_outline, this));
            iv_parent.setImageDrawable(Logger.getDrawable(R.drawable.ic_parent_gray, this));
        }
    }

    public final void setTutorSelected(boolean selected) {
        if (selected) {
            rl_tutor.setBackgroundDrawable(Logger.getDrawable(R.drawable.shape_circle_color_primary, this));
            iv_tutor.setImageDrawable(Logger.getDrawable(R.drawable.ic_tutor, this));
        } else {
            rl_tutor.setBackgroundDrawable(Logger.getDrawable(R.drawable.shape_circle_filled_white_gray_outline, this));
            iv_tutor.setImageDrawable(Logger.getDrawable(R.drawable.ic_tutor_gray, this));
        }
    }

    @OnClick(R.id.b_next)
    public void onNextClicked() {
        // Submits whichever type is selected at the time of the click; student if the user changed
        // nothing.
        submitSignUp();
    }
    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A guest-started flow goes back to a fresh splash task
        if(ViewUtils.isEnabled(startedByGuest)){
            Intent intent = new Intent(SignUpTypeActivity.this, KSplashActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the splash screen
            // cannot return into this signup flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }else {
            // Otherwise Back simply closes this screen and returns to the previous one.
            super.onBackPressed();
        }
    }
}
