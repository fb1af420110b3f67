package events

/** Posted on the app's chat bus when a notification has been sent (under the name its sender imports). */
class AddAddressViewModel
