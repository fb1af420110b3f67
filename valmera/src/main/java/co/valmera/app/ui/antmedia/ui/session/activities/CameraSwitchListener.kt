/*
 * Result callback for a camera switch. A failure goes to the activity's error handling with the
 * switch-camera code, while success updates activity state and the mirroring of the local preview.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import co.valmera.app.R
import d9.ViewUtils
import l5.HmsSdkHolder
import lg.AppLogger
import live.hms.video.error.HMSException
import live.hms.video.media.settings.HMSVideoTrackSettings
import live.hms.video.sdk.HMSActionResultListener
import org.webrtc.SurfaceViewRenderer
import q4.HmsErrorCode

class CameraSwitchListener(
    private val activity: LiveSessionActivity,
    private val muted: Boolean
) : HMSActionResultListener {

    override fun onError(error: HMSException) {
        activity.onHmsError(error, HmsErrorCode.HMS_ERR_SWITCH_CAMERA)
        AppLogger.error(
            "@@LiveSessionActivity",
            "switch Camera error: ${error.message}"
        )
    }

    override fun onSuccess() {
        AppLogger.error(
            "@@LiveSessionActivity",
            "switch Camera successFull"
        )

        // selectedPollIndex is passed through ViewUtils.toggle only when this listener was built
        // with muted set to true.
        if (muted) {
            activity.selectedPollIndex = ViewUtils.toggle(activity.selectedPollIndex)
        }

        // Mirroring changes only when getCameraFacing() returns 1. The facing name is read from
        // the live track settings, so a missing SDK, peer, track or setting gives null.
        if (activity.mLiveSessionViewModel.getCameraFacing() == 1) {
            val currentFacing: String? = HmsSdkHolder.getHmsSDK()
                ?.localPeer
                ?.videoTrack
                ?.settings
                ?.cameraFacing
                ?.name
            // A back camera is shown unmirrored, and any other value, null included, mirrors the
            // preview.
            if (currentFacing == HMSVideoTrackSettings.CameraFacing.BACK.name) {
                activity.findViewById<SurfaceViewRenderer>(R.id.localGLSurfaceView)?.setMirror(
                    false
                )
            } else {
                activity.findViewById<SurfaceViewRenderer>(R.id.localGLSurfaceView)?.setMirror(
                    true
                )
            }
        }
    }
}
