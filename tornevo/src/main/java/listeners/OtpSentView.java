/*
 * Pairs each OTP step, sending and verifying, with a success callback and an error callback.
 */
package listeners;

public interface OtpSentView extends BaseView {
  void otpSent(String  status);

  void otpSentError(String error);

  void otpVerified();

  void otpVerifyError(String msg);
}
