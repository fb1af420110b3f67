package events

/** Sent on the app's session store when a live class is scheduled or deleted, so lists showing it reload. */
class LiveSessionChangedEvent
