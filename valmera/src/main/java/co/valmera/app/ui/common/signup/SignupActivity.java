/*
 * Collects the name, email and mobile number for a new account, pre-filled from user details
 * passed in by the launching screen. It can verify the mobile number by OTP, upload a chosen
 * profile photo, and then submit the registration. onCreate needs a set of intent extras; without
 * them it finishes at once. Otherwise it binds the views, injects the presenter and fills the
 * form. Done either opens the OTP screen or calls uploadPhotoOrSignUp, and an OTP result comes
 * back through onActivityResult to uploadPhotoOrSignUp. registerUser works out dialCode and passes
 * a SignupResultCallback to the request executor, and SignupUiRunnable later reads this activity's
 * fields to call the presenter's signUp.
 */
package co.valmera.app.ui.common.signup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Annotation;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.AnalyticsTracker;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.signups.CountryResponse;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.checkUser.CheckUserActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;
import co.valmera.app.ui.student.home.StudentHomeActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.FileUtils;
import co.valmera.app.utils.ImageUtils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import d9.ViewUtils;

import country.CountryPickerDialog;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

import execution.ExecutionMode;

import lg.ApiManagerFactory;
import lg.AttachmentUploadTask;
import lg.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import registration.RequestExecutor;

import signup.MvpPresenter;
import signup.SignupView;

import upload.UploadListener;

/**
 * As a SignupView it receives presenter calls such as navigateToHome and openOtpScreen, and as a
 * CountryPickerListener it receives picker choices in onCountrySelected.
 */
public class SignupActivity extends BaseActivity implements SignupView,CountryPickerDialog.CountryPickerListener {
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_email)
    public EditText et_email;
    @BindView(R.id.et_mobile)
    public EditText et_mobile;
    @BindView(R.id.iv_user_image)
    public CircularImageView imageViewUser;
    @BindView(R.id.b_fb_login)
    public RelativeLayout fbLogin;
    @BindView(R.id.rl_seperator)
    public RelativeLayout rl_seperator;
    @BindView(R.id.tv_fb_connect)
    public TextView tv_fb_connect;
    @BindView(R.id.tv_terms_conditions)
    public TextView tv_terms_conditions;
    @BindView(R.id.tv_cc_initial)
    public TextView tv_cc_initial;
    @BindView(R.id.iv_mobile_verified)
    public ImageView ivMobileVerified;
    @BindView(R.id.iv_email_verified)
    public ImageView ivEmailVerified;
    /**
     * Injected in initialize, so it is null before that runs; onDestroy checks for null before
     * detaching.
     */
    @Inject
    public MvpPresenter<SignupView> presenter;
    /**
     * The identifier the user logged in with. prefillFields puts it in the mobile field when
     * loginType is 0 and in the email field when it is 1.
     */
    public String mobileOrEmail;
    /**
     * loginType 0 is treated as a mobile login and 1 as an email login. retryViaCallFlag is
     * forwarded to the OTP screen by openOtpScreenFor.
     */
    public int loginType=0, retryViaCallFlag = AppConstants.YesNo.NO.getValue();
    /**
     * Set from the intent and replaced by the OTP screen's result; SignupUiRunnable reads the
     * current value when it calls signUp.
     */
    public long sessionId;
    /**
     * countryCode starts as "IN" and is overwritten from the intent; findDefaultCountry matches it
     * against each country's code. dialCode is set by registerUser.
     */
    public String otpToken = "", dialCode, countryCode="IN";
    public String profilePicPath;
    /**
     * Created at the end of onCreate. The upload failure path posts its error toast through it,
     * and onDestroy clears any pending callbacks.
     */
    public Handler uiHandler;
    /**
     * Becomes true after the first tap on a locked name field, so the snackbar appears only once.
     */
    public boolean nameLocked;
    public UserBaseModel userDetails;
    /**
     * Holds the intent's country list with a header entry inserted before each first letter, so
     * some entries are headers rather than countries.
     */
    public ArrayList<CountryResponse> countries;
    public AttachmentUploadTask uploadTask;
    /**
     * True when the login was by mobile. Done then skips OTP for the number. Choosing a new
     * country clears the field and resets this to false.
     */
    public boolean mobileAutoFilled=false;
    public ApiManagerFactory apiManagerFactory;
    public RequestExecutor requestExecutor;
    /**
     * The initializer says NO, but onCreate overwrites it from the intent with a default of YES.
     */
    public int mobileVerificationFlag = AppConstants.YesNo.NO.getValue();
    public CountryResponse selectedCountry;
    /**
     * When YES, back navigation restarts the app at the splash screen instead of returning to the
     * previous screen.
     */
    public int startedByGuestFlag = AppConstants.YesNo.NO.getValue();

    /**
     * Static accessors used by the upload listener, SignupResultCallback and SignupUiRunnable to
     * reach this activity's state.
     */
    public static void signUpWithPhotoUrl(SignupActivity activity, String photoUrl) {
        activity.registerUser(photoUrl);
    }

    public static Handler getUiHandler(SignupActivity activity) {
        return activity.uiHandler;
    }

    public static int getLoginType(SignupActivity activity) {
        return activity.loginType;
    }

    public static UserBaseModel getUserDetails(SignupActivity activity) {
        return activity.userDetails;
    }

    public static String getDialCode(SignupActivity activity) {
        return activity.dialCode;
    }

    /**
     * Only the first tap shows the message, because nameLocked stays true for the rest of the
     * activity's life.
     */
    private void showNameLockedMessage(View view) {
        if (!nameLocked) {
            showSnackbar(getString(R.string.name_has_been_set_by_your_tutor), true);
            nameLocked = true;
        }
    }

    /**
     * Uses request code 1354, so the result is handled in onActivityResult. Unlike
     * openOtpScreenFor, it passes no login type or retry flag.
     */
    @Override
    public void openOtpScreen() {
        Intent intent = new Intent(this, OtpActivity.class);
        intent.putExtra("param_mobile_number_or_email", mobileOrEmail);
        startActivityForResult(intent, 1354);
    }

    @Override
    public void onPermissionResultSingle(int requestCode, boolean granted) {
        if (!granted) {
            showMessageRes(R.string.camera_storage_permission_alert);
            return;
        }
        FilePickerBuilder.Companion.getInstance().setMaxCount(1).setActivityTheme(R.style.FilePickerTheme).enableCameraSupport(true).sortDocumentsBy(SortingTypes.NAME).pickPhoto(SignupActivity.this);
    }

    /**
     * Any number already typed belonged to the old dial code, so it is cleared. Its verified tick
     * and auto-fill state are reset, so Done treats a new Indian number as unverified. The
     * country's ISO field, which holds a dial code such as "+91" in the default entry, is shown
     * next to the number.
     */
    @Override
    public void onCountrySelected(CountryResponse response) {
        mobileAutoFilled=false;
        et_mobile.setText("");
        ivMobileVerified.setVisibility(View.GONE);
        selectedCountry = response;
        if(!TextUtils.isEmpty(response.getCountryISO())) tv_cc_initial.setText(selectedCountry.getCountryISO());
    }

    /**
     * If a chosen local file still exists, it is uploaded first and the upload listener starts
     * registration. Otherwise registration starts straight away with profilePicPath, which is null
     * when no photo was picked.
     */
    public final void uploadPhotoOrSignUp() {
        if (profilePicPath != null && new File(profilePicPath).exists()) {
            File file = new File(profilePicPath);
            showProgress();
            uploadProfilePic(file);
        } else
            registerUser(profilePicPath);
    }

    // Inserts a header item before each run of countries sharing the same first letter.
    public ArrayList<CountryResponse> addAlphabetHeaders(ArrayList<CountryResponse> countryResponses){
        // Only neighbouring items are compared, so the input must be sorted by name to get one
        // header per letter. Each name must be non-empty. For example, Albania, Algeria, Brazil
        // becomes header "A", Albania, Algeria, header "B", Brazil.
        ArrayList<CountryResponse> countries = new ArrayList<>();
        for(int index = 0; index < countryResponses.size(); ++index) {
            CountryResponse item = countryResponses.get(index);
            if(index == 0) {
                CountryResponse header = new CountryResponse();
                header.setCountryname(String.valueOf(item.getCountryname().charAt(0)).toUpperCase());
                header.setHeader(true);
                countries.add(header);
                countries.add(item);
            } else {
                // Letters are compared in lower case, so "albania" after "Algeria" does not start
                // a second "A" group.
                String prevChar = String.valueOf(countryResponses.get(index - 1).getCountryname().charAt(0)).toLowerCase();
                String currentChar = String.valueOf(item.getCountryname().charAt(0)).toLowerCase();

                if(currentChar.equals(prevChar))
                    countries.add(item);
                else {
                    CountryResponse header = new CountryResponse();
                    header.setCountryname(String.valueOf(item.getCountryname().charAt(0)).toUpperCase());
                    header.setHeader(true);
                    countries.add(header);
                    countries.add(item);
                }
            }
        }
        return countries;
    }

    // Without a country list, India is used as the default.
    public final CountryResponse findDefaultCountry(){
        // The built default is also stored in selectedCountry. Its ISO field holds the dial code
        // "+91", its country code is "IN", and the flag is a fixed string.
        if(countries == null || countries.isEmpty()){
            selectedCountry = new CountryResponse();
            selectedCountry.setCountryname("India");
            selectedCountry.setCountryFlag("\ud83c\uddee\ud83c\uddf3");
            selectedCountry.setCountryISO("+91");
            selectedCountry.setCourtryCode("IN");
            return selectedCountry;
        }
        // The match ignores case, so an intent code of "in" finds "IN". If nothing matches, the
        // result is null; registerUser then falls back to dial code "91", and Done falls back to
        // "IN".
        for(CountryResponse country: countries){
            if(country.getCourtryCode() != null && country.getCourtryCode().toLowerCase().equals(countryCode.toLowerCase())){
                return country;
            }
        }

        return null;
    }

    /**
     * The fields are trimmed. The dial code comes from the country's ISO field with '+', spaces
     * and commas removed, so "+91" becomes "91" and "+1 868" becomes "1868".
     */
    public final void registerUser(String photoUrl) {
        String name = et_name.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        dialCode = "91";
        if(selectedCountry!=null && !TextUtils.isEmpty(selectedCountry.getCountryISO())){
            dialCode = selectedCountry.getCountryISO().trim().replace("+","")
                    .replace(" ","")
                    .replace(",","");
        }

        // The callback takes a snapshot of these form values. When a registration token arrives,
        // it posts presenter.signUp to the UI thread.
        requestExecutor.execute(ExecutionMode.STABLE, new SignupResultCallback(
                this, name, mobile, email, photoUrl
        ));
    }

    /**
     * Sends login type 0 because the value being verified is a mobile number, together with the
     * retry-via-call flag. The result comes back under 1354.
     */
    public void openOtpScreenFor(String value) {
        Intent intent = new Intent(this, OtpActivity.class);
        intent.putExtra("param_mobile_number_or_email", value);
        intent.putExtra("PARAM_LOGIN_TYPE", 0);
        intent.putExtra("param_is_retry_via_call_enabled", retryViaCallFlag);
        startActivityForResult(intent, 1354);
    }

    /**
     * Known values are made read-only by removing focus and input type while keeping the field
     * clickable. The name is locked this way only for user types other than tutor; a tutor's name
     * field is left as it is.
     */
    public final void prefillFields() {

        if (userDetails.getType() != AppConstants.UserType2.TUTOR.getValue()) {
            if (!TextUtils.isEmpty(userDetails.getName())) {
                et_name.setText(userDetails.getName());
                et_name.setFocusable(false);
                et_name.setInputType(InputType.TYPE_NULL);
                et_name.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText));
                et_name.setOnClickListener(v -> showNameLockedMessage(v));
            } else {
                et_name.setEnabled(true);
                et_name.setTextColor(ContextCompat.getColor(this, R.color.black));
            }
        }

        // A known mobile number is shown and locked. Without one, a mobile login locks the field
        // to the login identifier instead.
        if (!TextUtils.isEmpty(userDetails.getMobile())) {
            String mobileNo=userDetails.getMobile();
            // Strip a leading trunk or country prefix from numbers longer than ten digits.
            if(mobileNo.length()>10){
                if(mobileNo.startsWith("0")){
                    mobileNo = mobileNo.substring(1);
                }else if(mobileNo.startsWith("91")){
                    mobileNo = mobileNo.substring(2);
                }else if(mobileNo.startsWith("+91")){
                    mobileNo = mobileNo.substring(3);
                }
            }
            et_mobile.setText(mobileNo);
            et_mobile.setFocusable(false);
            et_mobile.setInputType(InputType.TYPE_NULL);
        } else {
            if (loginType == 0){
                et_mobile.setText(mobileOrEmail);
                et_mobile.setFocusable(false);
                et_mobile.setInputType(InputType.TYPE_NULL);
            }
        }

        // Works like the mobile branch: a known email is locked, otherwise an email login (type 1)
        // locks the field to the login identifier.
        if (!TextUtils.isEmpty(userDetails.getEmail())) {
            et_email.setText(userDetails.getEmail());
            et_email.setFocusable(false);
            et_email.setInputType(InputType.TYPE_NULL);
        } else {
            if (loginType == 1){
                et_email.setText(mobileOrEmail);
                et_email.setFocusable(false);
                et_email.setInputType(InputType.TYPE_NULL);
            }
        }

        // The verified tick appears next to the field that matches the login type, and the other
        // tick is hidden.
        if (loginType == 0) {
            ivEmailVerified.setVisibility(View.GONE);
            ivMobileVerified.setVisibility(View.VISIBLE);
        } else {
            ivEmailVerified.setVisibility(View.VISIBLE);
            ivMobileVerified.setVisibility(View.GONE);
        }
    }

    /**
     * Every span in the resource annotated with key "click" becomes an underlined, link-coloured
     * clickable span that opens the terms page. LinkMovementMethod is what passes taps to the
     * ClickableSpan. Any exception, such as the resource not being a SpannedString, is printed and
     * the text is left as it was.
     */
    public final void setupTermsLink() {
        try {
            SpannedString spannedString = (SpannedString) getText(R.string.str_terms_and_conditions_new);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannedString);
            Annotation[] annotations = spannedString.getSpans(0, spannedString.length(), Annotation.class);
            if (annotations != null && annotations.length > 0)
                for (Annotation annotation : annotations) {
                    if (annotation.getKey().equals("click")) {
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Logger.openUrl(SignupActivity.this, "https://tutorapp.example/termsOfUse.html");
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(true);
                                ds.setColor(getResources().getColor(R.color.link));
                            }
                        };
                        // Start and end come from the original string, and they match the builder
                        // because the builder is an exact copy of it.
                        spannableStringBuilder.setSpan(clickableSpan, spannedString.getSpanStart(annotation), spannedString.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            tv_terms_conditions.setText(spannableStringBuilder);
            tv_terms_conditions.setMovementMethod(LinkMovementMethod.getInstance());
            tv_terms_conditions.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // All five extras must be present and the session id must be non-zero; otherwise the
        // activity finishes without binding any views.
        if (getIntent() != null && getIntent().getStringExtra("param_mobile_number_or_email") != null && getIntent().getParcelableExtra("param_details") != null &&
                getIntent().getStringExtra("param_otp_token") != null && getIntent().getStringExtra("param_country_code") != null
                && getIntent().getLongExtra("param_session_id", 0) != 0) {
            mobileOrEmail = getIntent().getStringExtra("param_mobile_number_or_email");
            loginType = getIntent().getIntExtra("param_login_type", 0);
            if(loginType == 0){
                mobileAutoFilled = true;
            }
            userDetails = getIntent().getParcelableExtra("param_details");
            sessionId = getIntent().getLongExtra("param_session_id", 0);
            otpToken = getIntent().getStringExtra("param_otp_token");
            countryCode = getIntent().getStringExtra("param_country_code");
            // Both flags default to YES when the extra is missing.
            mobileVerificationFlag = getIntent().getIntExtra("param_is_mobile_verification_required", AppConstants.YesNo.YES.getValue());
            retryViaCallFlag = getIntent().getIntExtra("param_is_retry_via_call_enabled", AppConstants.YesNo.YES.getValue());
            countries = getIntent().<CountryResponse>getParcelableArrayListExtra("param_country");
            // The headers are added to a fresh copy of the list, so countries ends up holding both
            // header and country entries.
            if(countries!=null){
                countries = addAlphabetHeaders(getIntent().<CountryResponse>getParcelableArrayListExtra("param_country"));
            }
            startedByGuestFlag = getIntent().getIntExtra("param_startedby_guest", AppConstants.YesNo.NO.getValue());
            // initialize must run before populateViews, because populateViews uses the bound views
            // and the presenter.
            initialize();
            populateViews();
            uiHandler = new Handler();
        } else finish();
    }

    /**
     * ButterKnife's unbinder is handed to the base class. The presenter is injected, then attached
     * to this view, and the request executor used by registerUser is created.
     */
    public void initialize() {
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.onAttach(this);
        apiManagerFactory = new ApiManagerFactory(getApplicationContext());
        requestExecutor = apiManagerFactory.create(3);
    }

    /**
     * The default country is set first, so selectedCountry is ready before the user touches
     * anything. The user's image loads with the camera circle as its placeholder.
     */
    public void populateViews() {
        selectedCountry = findDefaultCountry();
        Drawable drawableUser = ContextCompat.getDrawable(this, R.drawable.shape_circle_camera);
        ImageUtils.loadImage(imageViewUser, userDetails.getImageUrl(), drawableUser);
        setupTermsLink();
        prefillFields();
    }

    @Override
    public void onDestroy() {
        // Cancels any running upload, detaches the presenter and drops callbacks posted to
        // uiHandler before the base class tears down.
        if (uploadTask != null)
            uploadTask.cancel(true);
        if(presenter!=null){
            presenter.onDetach();
        }
        if (uiHandler != null)
            uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Checks run in order: name empty, email empty, email format, then mobile empty. The first
     * failure sets an error and stops. For India the mobile must be exactly 10 trimmed characters;
     * an auto-filled number skips OTP, and otherwise OTP runs only when verification is required.
     * Other countries skip both the length check and OTP.
     */
    @OnClick({R.id.b_done})
    public void onDoneClicked() {
        if (TextUtils.isEmpty(et_name.getText().toString()))
            et_name.setError(getString(R.string.field_cant_be_empty));
        else if (TextUtils.isEmpty(et_email.getText().toString())) {
            et_email.setError(getString(R.string.field_cant_be_empty));
        }else if (!presenter.isValidEmail(et_email.getText().toString().trim())) {
            et_email.setError(getString(R.string.enter_valid_email_id));
        }else if (TextUtils.isEmpty(et_mobile.getText().toString())) {
            et_mobile.setError(getString(R.string.field_cant_be_empty));
        } else {
            // A missing country, code or empty code falls back to "IN", so a null selectedCountry
            // gets the Indian rules.
            String countrycode = selectedCountry!=null
                    && selectedCountry.getCourtryCode()!=null
                    && !TextUtils.isEmpty(selectedCountry.getCourtryCode())
                    ?selectedCountry.getCourtryCode():"IN";
            if(countrycode.equalsIgnoreCase("IN")){
                if(et_mobile.getText().toString().trim().length()==10){
                    if(mobileAutoFilled){
                        uploadPhotoOrSignUp();
                    }else {
                        if(mobileVerificationFlag == AppConstants.YesNo.YES.getValue()){
                            String mobileNo=et_mobile.getText().toString().trim();
                            openOtpScreenFor(mobileNo);
                        }else{
                            uploadPhotoOrSignUp();
                        }
                    }
                }else{
                    et_mobile.setError(getString(R.string.enter_valid_10_digit_mobile_np));
                }
            }else{
                uploadPhotoOrSignUp();
            }
        }
    }

    public final void uploadProfilePic(File file) {
        // Kept in uploadTask so that onDestroy can cancel it.
        uploadTask = new AttachmentUploadTask(file, presenter.getDataManager(), true);
        uploadTask.setUploadListener(new UploadListener() {
            @Override
            public void onProgress(Long progress) {
            }

            private void showUploadError() {
                hideProgress();
                showToast(getString(R.string.error_uploading_profile_pic_signing_up_now));
            }

            // On success, registration uses the uploaded URL. On failure, the error toast is
            // posted through uiHandler and registration still goes ahead with an empty photo URL.
            @Override
            public void onSuccess(Attachment attachment) {
                hideProgress();
                signUpWithPhotoUrl(SignupActivity.this, attachment.getUrl());
            }

            @Override
            public void onFailure(Exception e) {
                getUiHandler(SignupActivity.this).post(() -> showUploadError());

                signUpWithPhotoUrl(SignupActivity.this, "");
            }
        });
        uploadTask.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked photo is used. Its URI is turned into a file path and checked with
        // FileUtils.isValidSize. A valid file is stored and shown as a preview but is only
        // uploaded after Done.
        if (requestCode == 233) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<Uri> mediaUriList = new ArrayList<>();
                mediaUriList.addAll(data.getParcelableArrayListExtra("SELECTED_PHOTOS"));
                if (mediaUriList.size() < 1)
                    return;
                File file = new File(FileUtils.getPath(SignupActivity.this, mediaUriList.get(0).toString()));
                if (!FileUtils.isValidSize(file)) {
                    showToast(getString(R.string.selected_pic_should_be_1kb_10mb));
                    return;
                }
                profilePicPath = file.getAbsolutePath();
                ImageUtils.loadImageFromPath(imageViewUser, profilePicPath);
            }
        } else if (requestCode == 1354) {
            if (resultCode == RESULT_OK) {
                otpToken = data.getStringExtra("param_otp_token");
                sessionId = data.getLongExtra("param_session_id", 0);
                if (TextUtils.isEmpty(otpToken) || sessionId == 0) {
                    //OTP not processed
                    if(mobileVerificationFlag == AppConstants.YesNo.YES.getValue()){
                        openOtpScreenFor(et_mobile.getText().toString().trim());
                    }
                } else {
                    uploadPhotoOrSignUp();
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A flow started as a guest clears the task and restarts at the splash screen instead of
        // returning.
        if(ViewUtils.isYes(startedByGuestFlag)){
            Intent intent = new Intent(this, KSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_user_image)
    public void onChangeImageClicked() {
        // Needs camera and storage permissions. Without them it requests them with code 1, and the
        // outcome arrives in onPermissionResultSingle.
        if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            FilePickerBuilder.Companion.getInstance().setMaxCount(1).setActivityTheme(R.style.FilePickerTheme).enableCameraSupport(true).sortDocumentsBy(SortingTypes.NAME).pickPhoto(SignupActivity.this);
        } else {
            requestPermissionsDeprecated(1, presenter.getPermissionItems(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        }
    }

    @OnClick(R.id.ll_ccountry)
    public void onCountryClick() {
        // The picker opens only when a country list exists and the login was not by mobile, so a
        // mobile login keeps its country.
        if(countries!=null && loginType!=0) showCountryPicker();
    }

    public void showCountryPicker(){
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        if(countries!=null){
            // Passes the current selection and the list with headers; the user's choice comes back
            // through onCountrySelected.
            CountryPickerDialog countryPickerDialog= new CountryPickerDialog(this,selectedCountry, countries,
                    this);
            countryPickerDialog.setUp();
            countryPickerDialog.show();
        }
    }

    @Override
    public void navigateToHome() {
        Intent intent;
        // Students go to the student home. Other users go to CheckUserActivity when the presenter
        // asks for it, and to HomeActivity otherwise.
        if (presenter.isStudent()) {
            intent = new Intent(this, StudentHomeActivity.class);
        } else if(presenter.shouldCheckUser()){
            intent = new Intent(this, CheckUserActivity.class);
        }else {
            intent = new Intent(this, HomeActivity.class);
        }
        AnalyticsTracker.INSTANCE.logEvent(this, "new_user_registered", null);
        // Clearing the task means back navigation cannot return to sign-up.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
