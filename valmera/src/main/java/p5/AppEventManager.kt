/*
 * One process-wide instance, reached through getInstance, holds events. events.channel hands out
 * the current channel and builds a new one when the old one can no longer be received from.
 */
package p5

import kotlinx.coroutines.channels.Channel

/** The live room's events, sent on a channel that the room consumes while it is open. */
class AppEventManager private constructor() {
    val events = Events()

    class Events {
        // UNLIMITED capacity: a send never waits for a receiver.
        private var current = Channel<Any>(Channel.UNLIMITED)

        /** A consumer that ends cancels its channel, so the next room gets a fresh one. */
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val channel: Channel<Any>
            get() {
                if (current.isClosedForReceive) current = Channel(Channel.UNLIMITED)
                return current
            }
    }

    companion object {
        private val instance = AppEventManager()

        @JvmStatic
        fun getInstance(): AppEventManager = instance
    }
}
