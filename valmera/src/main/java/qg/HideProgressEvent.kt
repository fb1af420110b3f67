package qg

/** Posted on the session store when a screen should hide its progress. */
class HideProgressEvent
