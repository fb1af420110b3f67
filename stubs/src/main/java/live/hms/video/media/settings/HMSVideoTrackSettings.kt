// Stand-in for 100ms's HMSVideoTrackSettings (live.100ms:android-sdk, not served): which camera a local video track uses.
package live.hms.video.media.settings

class HMSVideoTrackSettings(val cameraFacing: CameraFacing = CameraFacing.FRONT) {
    enum class CameraFacing { FRONT, BACK }
}
