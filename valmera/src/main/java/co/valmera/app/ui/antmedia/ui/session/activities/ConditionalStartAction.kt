/*
 * A no-argument callback that acts only when the activity is neither paused nor playback-ready. It
 * then sets the hand-raised flag to true and retries playback.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import kotlin.jvm.internal.Lambda

class ConditionalStartAction(private val activity: LiveSessionActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (!LiveSessionActivity.isPaused(activity)) {
            if (!LiveSessionActivity.isPlaybackReady(activity)) {
                LiveSessionActivity.setHandRaised(activity, true)
                LiveSessionActivity.retryPlayback(activity)
            }
        }
    }
}
