/*
 * OtpPresenter implements this contract: attach and detach the view, request a code, and request
 * it again with the resend count.
 */
package otp;

/** The OTP screen's presenter. */
public interface MvpPresenter<V extends OtpView> {
    void onAttach(V view);

    void onDetach();

    /** Sends a code to the mobile number (loginType 0) or email (1). */
    void generateOtp(String mobileOrEmail, Integer appTheme, int loginType);

    /** Sends the code again, by SMS/email or, when isCall, by a phone call. */
    void resendOtp(String mobileOrEmail, Integer appTheme, int loginType, boolean isCall, int resendCount);
}
