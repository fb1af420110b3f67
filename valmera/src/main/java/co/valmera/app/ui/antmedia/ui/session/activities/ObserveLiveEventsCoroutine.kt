/*
 * Suspends while consuming every event from the app event manager's channel.
 * TutorVideoDisabledEvent is logged and other events are ignored. When the loop ends or fails,
 * consumeEach cancels the channel.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import h5.TutorVideoDisabledEvent
import kotlinx.coroutines.channels.consumeEach
import lg.AppLogger
import p5.AppEventManager

suspend fun observeLiveEventsCoroutine() {
    AppEventManager.getInstance().events.channel.consumeEach { event ->
        when (event) {
            is TutorVideoDisabledEvent -> {
                AppLogger.debug("onPeerUpdate", "OnTutorVideoDisabled")
            }
        }
    }
}
