package m4

/** Posted on the application's chat store when a poster has been made; the refreshing web view tells its page. */
class CreatePosterEvent
