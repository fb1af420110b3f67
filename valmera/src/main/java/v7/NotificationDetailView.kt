/*
 * Declares the screen callbacks the notification detail presenter uses to report the result of a
 * delete.
 */
package v7

/** A notification's details as their presenter sees them. */
interface NotificationDetailView : s5.MvpView {
    fun onNotificationDeleted()

    fun showCantDeleteMessage()

    fun showCantEditMessage(code: Int)
}
