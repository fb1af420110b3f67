/*
 * Called by SettingsPresenter from its request callbacks, which run only while the view is
 * attached.
 */
package k8

import s5.MvpView

/** The settings screen: the switches the presenter sets back when the server refuses a change, and the sign out. */
interface SettingsView : MvpView {
    fun onSignedOut()
    fun updateGroupStudySwitch()
    fun updateSmsNotificationSwitch()
    fun updateEmailNotificationSwitch()
}
