/*
 * Receives the recipients model once the presenter's request succeeds; progress and errors come
 * through the inherited view methods.
 */
package t7

import co.valmera.app.data.model.notifications.NotificationRecipientsModel

/** The recipients picker as its presenter sees it. */
interface NotificationRecipientsView : s5.MvpView {
    fun onNotificationRecipientsLoaded(notificationRecipientsModel: NotificationRecipientsModel)
}
