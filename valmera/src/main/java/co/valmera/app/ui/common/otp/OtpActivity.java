/*
 * Shows a one-time-code screen for the mobile number or email passed in the starting intent, asks
 * the presenter to generate a code, and returns the typed or SMS-delivered code plus the session
 * id as the activity result. A Handler-driven chain of one-second ticks counts secondsLeft down
 * and then reveals resend options; onStop cancels the chain and onStart restarts it. For mobile
 * logins the SMS Retriever is started, and a local broadcast receiver, registered only between
 * onResume and onPause, fills in and submits the code. Resend and retry buttons call back into the
 * presenter with a rising resendCount.
 */
package co.valmera.app.ui.common.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponse;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.StringUtils;

import com.google.android.gms.tasks.Task;

import javax.inject.Inject;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import otp.MvpPresenter;
import otp.OtpView;
import com.google.android.gms.auth.api.phone.SmsRetriever;

public class OtpActivity extends BaseActivity implements OtpView {

    @Inject
    public MvpPresenter<OtpView> presenter;
    @BindView(R.id.et_otp)
    public EditText etOtp;
    @BindView(R.id.otp_text_layout)
    public TextView etTitle;
    @BindView(R.id.ll_resend)
    public LinearLayout ll_resend;
    @BindView(R.id.ll_retry_call)
    public LinearLayout ll_retry_call;
    @BindView(R.id.tv_data)
    public TextView tv_data;
    @BindView(R.id.textViewSecCounter)
    public TextView textViewSecCounter;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.ll_resend_via_email)
    public LinearLayout ll_resend_via_email;
    @BindView(R.id.ll_retry_sms)
    public LinearLayout ll_retry_sms;
    /**
     * Countdown value; scheduleTick decrements before posting, so 31 shows 30 down to 1 and
     * reveals the resend options on the 31st tick.
     */
    public int secondsLeft = 31;
    public String mobileOrEmail;
    public SmsReceiver smsReceiver;
    public Runnable tickRunnable;
    public Handler handler;
    /**
     * 0 selects the mobile flow (SMS retriever, +91 display, ll_resend); any other value selects
     * the email flow.
     */
    public int loginType = 0;
    /**
     * The field default is NO, but onCreate overwrites it with the intent extra whose default is
     * YES, so a missing extra enables call retry.
     */
    public int retryViaCall = AppConstants.YesNo.NO.getValue();
    /**
     * Filled by onOtpGenerated; stays 0 if a code is submitted before that callback arrives.
     */
    public long sessionId = 0l;
    public int resendCount = 0;
    public boolean hasViewPermission = true;
    // Set in onStop so that onStart restarts the countdown
    public boolean stopped = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        bindViewsAndInject();

        // Without the number or email nothing can be shown or sent, so the screen closes and skips
        // all setup.
        if (getIntent() == null || getIntent().getStringExtra("param_mobile_number_or_email") == null) {
            finish();
            return;
        }

        loginType = getIntent().getIntExtra("PARAM_LOGIN_TYPE", 0);
        mobileOrEmail = getIntent().getStringExtra("param_mobile_number_or_email");
        retryViaCall = getIntent().getIntExtra("param_is_retry_via_call_enabled", AppConstants.YesNo.YES.getValue());
        if (getIntent().hasExtra("param_has_view_permission")) {
            hasViewPermission = getIntent().getBooleanExtra("param_has_view_permission", true);
        }
        populateViews();
        // Only the mobile flow creates smsReceiver and starts the SMS Retriever; in the email flow
        // smsReceiver stays null.
        if (loginType == 0) {
            smsReceiver = new SmsReceiver();
            startSmsRetriever();
        }
    }

    /**
     * Views are bound and the presenter injected and attached before populateViews runs, since
     * populateViews both writes the bound views and calls presenter.generateOtp.
     */
    public void bindViewsAndInject() {
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    public void populateViews() {
        if (loginType == 0) {
            etTitle.setText(R.string.verify_your_mobile_no);
            tv_data.setText(R.string.text_otp_mobile_info);
            // substring(6) keeps everything from the seventh character on, so a ten-character
            // number shows its last four; a value shorter than six characters makes substring
            // throw.
            if (hasViewPermission) {
                tvInfo.setText("+91 " + mobileOrEmail);
            } else {
                // Mask all but the trailing digits of the number
                tvInfo.setText("+91 XXXXXX" + mobileOrEmail.substring(6));
            }
        } else {
            etTitle.setText(R.string.verify_your_email);
            tv_data.setText(R.string.text_otp_email_info);
            tvInfo.setText(mobileOrEmail);
        }
        if (retryViaCall == AppConstants.YesNo.YES.getValue()) {
            ll_retry_call.setVisibility(View.VISIBLE);
        } else ll_retry_call.setVisibility(View.GONE);

        // The wait label stays until a tick replaces it with the countdown.
        textViewSecCounter.setText(getString(R.string.lbl_plz_wait));
        presenter.generateOtp(mobileOrEmail, getAppTheme(), loginType);

    }

    @Override
    public void onOtpError() {
        showToastRes(R.string.otp_generate_error);
    }


    @OnClick(co.valmera.app.R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.et_otp)
    public void onOtpEditTextClicked() {
        etOtp.requestFocus();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so SMS broadcasts are handled only while the
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
        super.onPause();
    }

    @OnClick(R.id.tv_info)
    public void oninfoClick() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(smsReceiver, new IntentFilter("INTENT_FILTER_SMS"));
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The chain restarts with fromCall false whatever mode it was in, and scheduleTick
        // decrements secondsLeft once more; if the countdown had already reached zero, the next
        // tick shows the resend options at once.
        if (stopped) {
            stopped = false;
            scheduleTick(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only one tick is pending at a time, since each tick posts the next, so removing the
        // current runnable halts the chain.
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
        stopped = true;
    }

    @OnClick(co.valmera.app.R.id.b_done)
    public void onSubmitClicked() {
        // Manual entry is blocked only when the extra is explicitly 0 and the login is by mobile;
        // a missing extra defaults to 1 and allows it.
        if (getIntent().getIntExtra("param_manual_otp", 1) == 0 && loginType == 0) {
            showMessageSnackbar(getString(R.string.manual_entry_otp_has_been_disabled_by_app_owner));
            return;
        }

        String otp = etOtp.getText().toString();

        // Exactly four characters are accepted; both "12345" and an empty field fall through to
        // the snackbar.
        if (!TextUtils.isEmpty(otp) && otp.length() == 4) {
            // With the counter at zero, any tick that still ran would show resend options rather
            // than continue counting.
            secondsLeft = 0;
            finishWithOtp(otp);
        } else {
            showMessageSnackbar(getString(R.string.enter_valid_otp));
        }
    }

    public final void finishWithOtp(String otp) {
        if (handler != null) {
            // Drops the pending tick so updateCountdown does not touch views after finish.
            handler.removeCallbacksAndMessages(null);
        }
        hideKeyboard();
        // The caller reads the code and the session id from these two keys of the RESULT_OK
        // intent.
        Bundle data = new Bundle();
        data.putString("param_otp_token", otp);
        data.putLong("param_session_id", sessionId);
        Intent intent = new Intent();
        intent.putExtras(data);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.ll_retry_call)
    public void onRetryCallClicked() {
        if (retryViaCall == AppConstants.YesNo.YES.getValue()) {
            textViewSecCounter.setText(getString(R.string.lbl_plz_wait));
            // resendCount++ passes the value before incrementing, so the first resend sends 0 and
            // the next sends 1.
            presenter.resendOtp(mobileOrEmail, getAppTheme(), loginType, true, resendCount++);
        } else
            showToast(getString(R.string.this_feature_not_available));
    }

    @OnClick(R.id.ll_retry_sms)
    public void onRetrySmsClicked() {
        textViewSecCounter.setText(getString(R.string.lbl_plz_wait));
        presenter.resendOtp(mobileOrEmail, getAppTheme(), loginType, false, resendCount++);
    }

    @OnClick(R.id.ll_resend_via_email)
    public void onResendEmailClicked() {
        textViewSecCounter.setText(getString(R.string.lbl_plz_wait));
        // Sends the same request as onRetrySmsClicked; only the triggering button differs.
        presenter.resendOtp(mobileOrEmail, getAppTheme(), loginType, false, resendCount++);
    }

    @Override
    public void scheduleTick(final boolean fromCall) {
        // Decrements before posting, so the value shown one second later is already the new one;
        // each call replaces the handler reference with a new Handler.
        secondsLeft--;
        handler = new Handler();
        tickRunnable = () -> updateCountdown(fromCall);
        handler.postDelayed(tickRunnable, 1000);
    }

    private void updateCountdown(boolean fromCall) {
        // Once the counter text contains this literal, the chain ends without posting another
        // tick.
        if (!String.valueOf(textViewSecCounter.getText()).contains("OTP Received")) {
            if (secondsLeft <= 0) {
                showResendOptions(true);
            } else {
                if (fromCall) {
                    textViewSecCounter.setText(String.format("%s%s", getString(R.string.str_waiting_call), StringUtils.formatSeconds(String.valueOf(secondsLeft))));
                } else {
                    textViewSecCounter.setText(String.format("%s%s", getString(R.string.str_waiting_otp), StringUtils.formatSeconds(String.valueOf(secondsLeft))));
                }
                scheduleTick(fromCall);
            }
        }
    }

    @Override
    public void showResendOptions(boolean isShow) {
        if (isShow) {
            if (loginType == 0) {
                ll_resend.setVisibility(View.VISIBLE);
                ll_resend_via_email.setVisibility(View.GONE);
            } else {
                ll_resend_via_email.setVisibility(View.VISIBLE);
                ll_resend.setVisibility(View.GONE);
            }
            textViewSecCounter.setVisibility(View.GONE);
        } else {
            ll_resend.setVisibility(View.GONE);
            ll_resend_via_email.setVisibility(View.GONE);
            textViewSecCounter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionResultSingle(int code, boolean isGranted) {
        if (!isGranted) {
            showMessageRes(R.string.sms_permission_alert);
        }
    }

    @Override
    public void setWaitDuration(boolean retryViaCall) {
        // Call retries start at 61 and SMS or email at 31, giving 60 or 30 displayed seconds after
        // scheduleTick's first decrement.
        this.secondsLeft = retryViaCall ? 61 : 31;
    }

    @Override
    public void onOtpGenerated(GenerateOtpResponse response) {
        // Stored so finishWithOtp can return it alongside the code.
        this.sessionId = response.getSessionId();
    }

    /**
     * Writes the received code into the field and status line, then returns it at once, skipping
     * the four-character and manual-entry checks of onSubmitClicked.
     */
    public final void fillAndVerify(String otp) {
        etOtp.setText(String.valueOf(otp));
        textViewSecCounter.setText(R.string.otp_received_verifying);
        finishWithOtp(otp);
    }

    public final void startSmsRetriever() {
        // Success and failure of starting the SMS Retriever are only logged; neither changes the
        // screen.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.e("SMS","success");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("SMS","failure");
            }
        });
    }

    /**
     * Receives the local broadcast registered in onResume; a PARAM_SMS extra completes the screen,
     * and anything else only prompts for manual entry.
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("PARAM_SMS"))
                fillAndVerify(intent.getStringExtra("PARAM_SMS"));
            else
                showToast(getString(R.string.please_enter_otp));
        }
    }

}
