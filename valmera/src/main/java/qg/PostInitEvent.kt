package qg

/** Posted on the session store once the store web page has loaded for the first time. */
class PostInitEvent
