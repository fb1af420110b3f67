/*
 * Callbacks the profile section editor receives: the presenter's answers, the OTP sheet's events
 * and the acceptance of the terms.
 */
package editprofile

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.editProfile.VerifyEmailResponseModel
import s5.MvpView

/** The profile section editor, as its presenter, its update task and its OTP and terms sheets reach it. */
interface EditUserProfileView : MvpView {
    /**
     * The checked email comes back together with the answer.
     */
    fun onVerifyEmailResponse(email: String?, verifyEmailResponseModel: VerifyEmailResponseModel)

    /**
     * The server's reply to the section update.
     */
    fun onProfileUpdated(baseResponseModel: BaseResponseModel)

    /** The OTP sheet verified the code. */
    fun onUpdateSuccess()

    /** The OTP sheet was asked for a new code. */
    fun onResendOtp()

    /** The terms were accepted: the change now needs its OTP. */
    fun onEmailOtpRequired()
}
