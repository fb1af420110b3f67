package events

/** Sent on the session store when a screen is left with back. */
class BackPressedEvent
