/*
 * Three outcomes: a wrong OTP, an OTP sent with a message, or a verified sign-in with an
 * OTPSignInResponse.
 */
package listeners;

import com.tornevo.core.model.OTPSignInResponse;

public interface OtpVerifyView extends BaseView {
  void inCorrectOTP();

  void OTPSentSuccessfully(String message);

  void verifiedSuccessfully(OTPSignInResponse data);
}
