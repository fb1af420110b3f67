/*
 * Keeps one live session's local state so that screens sharing this ViewModel see the same values.
 * Plain fields and getter/setter pairs hold the user's role, the mic state, the screen-share,
 * local video and remote audio tracks, the hand-raise flags and the playback pause. Participants,
 * timer state and errors are published as LiveData, and the mutable holders are private so only
 * these methods post. The posting methods assign value, so they must be called on the main thread.
 */
package livesession

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.antmedia.RoomParticipants
import co.valmera.app.ui.antmedia.ui.session.HandRaiseState
import h5.SessionTimerState
import javax.inject.Inject
import live.hms.video.media.tracks.HMSAudioTrack
import live.hms.video.media.tracks.HMSVideoTrack

/** The live session's state, kept across the session screens: who this user is in the room, its tracks and its hand. */
class LiveSessionViewModel @Inject constructor() : ViewModel() {
    var isTutorUser = false
    var sessionId = ""
    var sessionTitle = ""
    /** The lens the tutor chose in the preview. */
    var lensFacing = 0
    /** The tutor muted this student's mic. */
    var isMuted = false
    /** The student watches the session's recording rather than the live stream. */
    var isRecordedPlayback = false
    /** Asked whenever the room needs to know whether the device is online. */
    var networkCheck: () -> Boolean = { true }

    private var micMuted = false
    private var screenTrack: HMSVideoTrack? = null
    private var localVideoTrack: HMSVideoTrack? = null
    private var remoteAudioTrack: HMSAudioTrack? = null
    private var volume = 1.0
    /**
     * Starts at HR_REQ_NONE and is replaced as a whole by updateHandRaiseState.
     */
    private var handRaiseState = HandRaiseState.HR_REQ_NONE
    private var requestPending = false
    private var playbackPaused = false
    private var handRaiseActive = false

    private val participantsData = MutableLiveData<RoomParticipants>()
    val participants: LiveData<RoomParticipants> get() = participantsData
    private val timerStateData = MutableLiveData<SessionTimerState>()
    val timerState: LiveData<SessionTimerState> get() = timerStateData
    private val errorData = MutableLiveData<String>()
    val error: LiveData<String> get() = errorData

    fun isTutor(): Boolean = isTutorUser

    fun getCameraFacing(): Int = lensFacing

    fun setMicMuted(muted: Boolean) {
        micMuted = muted
    }

    fun isMicMuted(): Boolean = micMuted

    /**
     * isMuted records the tutor's mute, kept apart from micMuted, which this user sets.
     */
    fun isTutorMutedMic(): Boolean = isMuted

    /**
     * Calls networkCheck every time rather than caching it; until a check is installed the answer
     * is always true.
     */
    fun isNetworkAvailable(): Boolean = networkCheck()

    /**
     * True unless the student is watching the recording.
     */
    fun isLiveStream(): Boolean = !isRecordedPlayback

    fun updateParticipant(participants: RoomParticipants) {
        participantsData.value = participants
    }

    fun postTimerState(state: SessionTimerState) {
        timerStateData.value = state
    }

    fun showError(message: String) {
        errorData.value = message
    }

    fun setScreenTrack(track: HMSVideoTrack?) {
        screenTrack = track
    }

    fun getScreenTrack(): HMSVideoTrack? = screenTrack

    /**
     * Screen sharing is inferred from whether a track is held, so setting the track to null ends
     * it.
     */
    fun isScreenSharing(): Boolean = screenTrack != null

    fun setLocalVideoTrack(track: HMSVideoTrack?) {
        localVideoTrack = track
    }

    fun getLocalVideoTrack(): HMSVideoTrack? = localVideoTrack

    fun setRemoteAudioTrack(track: HMSAudioTrack?) {
        remoteAudioTrack = track
    }

    fun getVolume(): Double = volume

    fun updateHandRaiseState(state: HandRaiseState) {
        handRaiseState = state
    }

    fun getHandRaiseState(): HandRaiseState = handRaiseState

    fun hasHandRaisePending(): Boolean = requestPending

    fun setRequestPending(pending: Boolean) {
        requestPending = pending
    }

    fun isPlaybackPaused(): Boolean = playbackPaused

    fun setPlaybackPaused(paused: Boolean) {
        playbackPaused = paused
    }

    fun isHandRaiseActive(): Boolean = handRaiseActive

    fun setHandRaiseActive(active: Boolean) {
        handRaiseActive = active
    }
}
