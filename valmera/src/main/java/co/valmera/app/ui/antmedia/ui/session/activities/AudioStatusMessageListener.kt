/*
 * Callback for a sent mute or unmute status message. The local mic change is applied only after
 * the message is delivered, and a failure is only logged, leaving the mic state as it was.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import l5.HmsSdkHolder
import lg.AppLogger
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSMessageResultListener
import live.hms.video.sdk.models.HMSMessage

class AudioStatusMessageListener(
    private val muted: Boolean,
    private val activity: LiveSessionActivity
) : HMSMessageResultListener {

    override fun onError(error: HMSException) {
        AppLogger.error(
            "@@LiveSessionActivity",
            "postStudentAudioStatus: Error: ${error.message}"
        )
    }

    override fun onSuccess(hmsMessage: HMSMessage) {
        // With no SDK instance the audio track is left alone, but the view model and the activity
        // still record the new state.
        HmsSdkHolder.getHmsSDK()?.let {
            it.localPeer?.audioTrack?.setMute(muted)
        }
        activity.mLiveSessionViewModel.setMicMuted(muted)
        activity.applyChState(muted)
        AppLogger.d(
            "@@LiveSessionActivity",
            hmsMessage.message
        )
    }
}
