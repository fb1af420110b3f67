// Stand-in for 100ms's media tracks (live.100ms:android-sdk, not served): a peer's audio or video track,
// "regular" (camera, mic) or "screen"; a video track draws into the sinks added to it; local tracks mute,
// a local video track switches camera, a remote audio track plays at a volume. No media is captured or sent.
package live.hms.video.media.tracks

import live.hms.video.media.settings.HMSVideoTrackSettings
import live.hms.video.sdk.HMSActionResultListener
import org.webrtc.VideoSink

open class HMSTrack(val trackId: String, val source: String) {
    protected var muted: Boolean = false
    val isMute: Boolean get() = muted
}

open class HMSVideoTrack(trackId: String, source: String) : HMSTrack(trackId, source) {
    /**
     * No frames ever reach these sinks, while the SDK renders the track's video into them.
     */
    private val sinks = LinkedHashSet<VideoSink>()

    /** A missing view (null) draws nothing. */
    fun addSink(sink: VideoSink?) {
        if (sink != null) sinks.add(sink)
    }

    fun removeSink(sink: VideoSink?) {
        if (sink != null) sinks.remove(sink)
    }
}

open class HMSAudioTrack(trackId: String, source: String) : HMSTrack(trackId, source)

class HMSLocalAudioTrack(trackId: String) : HMSAudioTrack(trackId, "regular") {
    fun setMute(mute: Boolean) {
        muted = mute
    }
}

class HMSRemoteAudioTrack(trackId: String, source: String = "regular") : HMSAudioTrack(trackId, source) {
    var volume: Double = 1.0
        private set

    fun setVolume(value: Double) {
        volume = value
    }
}

class HMSLocalVideoTrack(trackId: String, var settings: HMSVideoTrackSettings) : HMSVideoTrack(trackId, "regular") {
    fun setMute(mute: Boolean) {
        muted = mute
    }

    /** Turns to the other camera, then tells the listener. */
    fun switchCamera(onAction: HMSActionResultListener) {
        // Only the settings are swapped, and success is reported at once on the calling thread,
        // unlike the SDK, which switches the real camera first.
        val other = if (settings.cameraFacing == HMSVideoTrackSettings.CameraFacing.FRONT)
            HMSVideoTrackSettings.CameraFacing.BACK else HMSVideoTrackSettings.CameraFacing.FRONT
        settings = HMSVideoTrackSettings(other)
        onAction.onSuccess()
    }
}
