/*
 * OtpPresenter calls showResendOptions(false) before each send. A success then gets
 * onOtpGenerated, setWaitDuration and scheduleTick in that order; a failure gets onOtpError and
 * showResendOptions(true).
 */
package otp;

import co.valmera.app.data.model.login_signup_otp.GenerateOtpResponse;
import s5.MvpView;

/** The OTP screen as its presenter sees it. */
public interface OtpView extends MvpView {
    void onOtpGenerated(GenerateOtpResponse response);

    void onOtpError();

    /** Waits 60 s after a call, 30 s after an SMS, before offering to resend. */
    void setWaitDuration(boolean retryViaCall);

    void scheduleTick(boolean fromCall);

    void showResendOptions(boolean isShow);
}
