package chat

import javax.inject.Inject
import javax.inject.Singleton

/** Tracks the chat connection for this app run. */
@Singleton
class ChatEventTracker @Inject constructor() {
    companion object {
        private val trackingId: String = java.util.UUID.randomUUID().toString()

        @JvmStatic
        fun getTrackingId(): String = trackingId
    }
}
