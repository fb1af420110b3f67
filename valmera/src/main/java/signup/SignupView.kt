/*
 * The two outcomes the form's presenter reports: OTP needed, or signed in.
 */
package signup

import s5.MvpView

/** The sign-up form as its presenter sees it. */
interface SignupView : MvpView {
    fun openOtpScreen()
    fun navigateToHome()
}
