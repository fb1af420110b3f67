/*
 * The presenter asks this view for the app version and tells it to start onboarding.
 */
package signuptype

import s5.MvpView

/** The sign-up type screen as its presenter sees it. */
interface SignUpView : MvpView {
    fun launchOnboarding()
    fun getAppVersionCode(): Int
}
