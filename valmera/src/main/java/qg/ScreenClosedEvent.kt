package qg

/** Posted on the session store when a screen that others wait on closes. */
class ScreenClosedEvent(val screen: String)
