/*
 * Attaches and detaches a NotificationRecipientsView, and loads the recipients for it.
 */
package t7

/** The recipients picker's presenter: it loads who a notification can go to. */
interface BasePresenter2<V : NotificationRecipientsView> {
    fun attachView(view: V)
    fun detachView()

    fun loadRecipients()
}
