package m4

/** Posted on the application's chat store when a notification has been sent; the refreshing web view tells its page. */
class NotificationSentEvent
