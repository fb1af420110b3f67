/*
 * Two calls a presenter makes on that screen: an exit prompt and the app's version code.
 */
package signup

import s5.MvpView

/** The after-sign-up screen as its presenter sees it. */
interface SignUpView : MvpView {
    fun showExitDialog()
    fun getVersionCode(): Int
}
