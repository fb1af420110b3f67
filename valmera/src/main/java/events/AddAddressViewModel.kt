package events

/** Posted on the app's chat bus when a notification has been sent (under the name its sender imports): the event the refreshing web view listens for. */
typealias AddAddressViewModel = m4.NotificationSentEvent
