/*
 * Drives a live class through a 100ms room and, alongside it, an ExoPlayer for the session's
 * stream. onCreate loads the intent into LiveSessionViewModel, wires buttons and observers, shows
 * a joining dialog and requests a room token, and onRoomToken then starts the countdown and stream
 * when given and joins with updateListener. Room callbacks hop to the main thread before touching
 * views, and most work is handed to action and listener classes that call back into the
 * companion's static helpers, which expose the activity's private state. Leaving runs endSession
 * then closeSession, and onDestroy leaves the room only if endSession has not.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import co.valmera.app.R
import co.valmera.app.data.model.antmedia.HmsTokenResponse
import co.valmera.app.data.model.antmedia.RoomParticipants
import co.valmera.app.ui.antmedia.ui.session.HandRaiseState
import co.valmera.app.ui.antmedia.ui.session.newLive.endSession.EndSessionActivity
import co.valmera.app.ui.base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import e5.ActivityLiveSessionBinding
import g9.ConfirmationDialog
import h5.SessionTimerState
import h5.TutorVideoDisabledEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import kotlinx.coroutines.launch
import l5.HmsSdkHolder
import lg.AppLogger
import live.hms.video.error.HMSException
import live.hms.video.media.tracks.HMSTrack
import live.hms.video.sdk.HMSUpdateListener
import live.hms.video.sdk.models.HMSConfig
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.HMSRoom
import live.hms.video.sdk.models.enums.HMSTrackUpdate
import livesession.LiveSessionViewModel
import p5.AppEventManager
import q4.EventTracker
import q4.HmsErrorCode
import utils.BlockedPackageFilter

/**
 * The live class: the 100ms room the preview hands over to. It fetches this user's room token, joins the room
 * (the tutor publishing camera and mic, students watching the session's stream until the tutor takes them on
 * stage), and runs the room's listeners: tracks, messages, errors, role changes, the countdown and the dialogs.
 */
class LiveSessionActivity : BaseActivity() {

    /**
     * Assigned first in onCreate, before readIntentData fills it; every companion helper reads
     * state through it, so none of them can run before onCreate.
     */
    lateinit var mLiveSessionViewModel: LiveSessionViewModel
    /**
     * Built in onCreate for every user and released in onDestroy; mediaItemCount stays 0 until
     * startStream runs, which is what onResume and onHandRaiseClicked test before changing
     * playWhenReady.
     */
    lateinit var simpleExoplayer: ExoPlayer
    /**
     * Helpers read it with ?. or return early when it is null, so a late callback does nothing
     * instead of crashing.
     */
    private var binding: ActivityLiveSessionBinding? = null
    /**
     * Cancelling it finishes the activity; onDestroy dismisses it so the dialog does not outlive
     * the window, and other classes reach it through getStartDialog.
     */
    private var startDialog: AlertDialog? = null

    /** The camera lens in use: 0 front, 1 back (CameraSelector's LENS_FACING values); the view model's lensFacing. */
    var selectedPollIndex: Int
        get() = mLiveSessionViewModel.lensFacing
        set(value) { mLiveSessionViewModel.lensFacing = value }
    /** The room's video views were let go: the student is back on the session's stream. */
    var isCleanedUp = false
    /**
     * Set by startCountDown and cleared by endSession.
     */
    var isCountDownRunning = false
    /**
     * When true, onResume leaves the player paused.
     */
    var isPausedByUser = false
    var isSpeakerMuted = false
    /** The text of the status message shown last. */
    var sessionToken: String? = null

    /**
     * Only one countdown runs: startCountDown cancels the previous one first, and endSession and
     * onDestroy cancel it too.
     */
    private var countDownTimer: SessionCountdownTimer? = null
    /**
     * A daemon Timer made in each onResume that runs RandomMoveTask at once and then every
     * WATERMARK_MOVE_PERIOD; onPause cancels it, so it runs only while the screen is in front.
     */
    private var moveTimer: Timer? = null
    /**
     * Kept so onDestroy can dispose it; a token reply that arrives after that is dropped rather
     * than joining a room for a closed screen.
     */
    private var tokenRequest: Disposable? = null
    /**
     * Main-looper handler for the delayed stream check; onDestroy removes all its callbacks so
     * ConditionalStartAction cannot run on a destroyed activity.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True between onPause and onResume; other classes read it through isPaused.
     */
    private var paused = false
    /**
     * Mirrors whether the player is in STATE_READY; onRetryStream clears it when it stops the
     * player.
     */
    private var playbackReady = false
    private var handRaised = false
    /**
     * Set by endSession; onDestroy then skips a second leave, and closeSession uses it to tell the
     * end screen the tutor ended the class.
     */
    private var sessionEnded = false
    /**
     * Passed unchanged to the end screen by closeSession.
     */
    private var whoCalledMe = ""
    private var isTrialClass = false

    /**
     * The order matters: the view model must exist before readIntentData fills it, the title is
     * read only after that, and the token request comes last so every listener and observer is in
     * place before a reply can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLiveSessionViewModel = ViewModelProvider(this, appMessenger)[LiveSessionViewModel::class.java]
        readIntentData()
        val binding = ActivityLiveSessionBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        title = mLiveSessionViewModel.sessionTitle
        binding.sessionTitleText.text = mLiveSessionViewModel.sessionTitle
        binding.floatingLayout.text = dataManager.getUserName()
        // Hands the view model a lambda over isInternetAvailable so it can test connectivity
        // whenever it needs to.
        mLiveSessionViewModel.networkCheck = { isInternetAvailable() }

        simpleExoplayer = ExoPlayer.Builder(this).build()
        binding.player.player = simpleExoplayer
        // playerListener is a property initialised when the activity is constructed, so it already
        // exists here even though it is declared further down.
        simpleExoplayer.addListener(playerListener)

        // Passes the opposite of the mic's current state; postStudentAudioStatus returns quietly
        // when there is no SDK instance.
        binding.micButton.setOnClickListener { postStudentAudioStatus(!mLiveSessionViewModel.isMicMuted()) }
        binding.cameraSwitchButton.setOnClickListener { switchCamera() }
        binding.endSessionButton.setOnClickListener { showEndSessionDialog() }
        binding.handRaiseIcon.setOnClickListener { onHandRaiseClicked() }
        observeViewModel()
        // Runs in lifecycleScope, so the collection is cancelled when the activity is destroyed.
        lifecycleScope.launch { observeLiveEventsCoroutine() }

        // Cancelling (back press or a touch outside) calls finish, so the user can abandon joining
        // at any point before the room is up.
        startDialog = AlertDialog.Builder(this)
            .setTitle(R.string.live_session_joining)
            .setMessage("")
            .setOnCancelListener { finish() }
            .create()
        startDialog?.show()
        fetchRoomToken()
    }

    /**
     * Missing extras become false, an empty string or 0, so nothing read here is null; the keys
     * are the ones getLiveSessionIntent writes.
     */
    private fun readIntentData() {
        mLiveSessionViewModel.isTutorUser = intent.getBooleanExtra("PARAM_IS_TUTOR", false)
        mLiveSessionViewModel.sessionId = intent.getStringExtra("LIVE_SESSION_ID").orEmpty()
        mLiveSessionViewModel.sessionTitle = intent.getStringExtra("PARAM_TITLE").orEmpty()
        mLiveSessionViewModel.lensFacing = intent.getIntExtra("PARAM_LENS_FACING", 0)
        whoCalledMe = intent.getStringExtra("PARAM_WHO_CALLED_ME").orEmpty()
        isTrialClass = intent.getBooleanExtra("PARAM_IS_TRIAL_CLASS", false)
    }

    private fun observeViewModel() {
        mLiveSessionViewModel.error.observe(this) { showToast(it) }
        // Any change to the participant list only recounts the students in the header.
        mLiveSessionViewModel.participants.observe(this) { updateParticipantViews(this) }
        mLiveSessionViewModel.timerState.observe(this) { state ->
            binding?.timerText?.text = when (state) {
                is SessionTimerState.Ticking -> {
                    // Rounds up so 0:00 appears only at the very end: 61,001 ms gives 62 s, passed
                    // as 1 and 2; 60,000 ms gives 60 s, passed as 1 and 0.
                    val seconds = (state.millisUntilFinished + 999) / 1000
                    getString(R.string.live_session_time_left, seconds / 60, seconds % 60)
                }
                is SessionTimerState.Finished -> getString(R.string.live_session_time_over)
            }
        }
    }

    /**
     * The request runs on the io scheduler and answers on the main thread, because onRoomToken
     * touches the player and views. On failure it logs, posts the rejoin message to the view
     * model's error and closes the screen, so nobody stays in a room they cannot join.
     */
    private fun fetchRoomToken() {
        tokenRequest = dataManager.fetchHmsToken(mLiveSessionViewModel.sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> onRoomToken(response) }, { error ->
                AppLogger.logError(TAG, "fetchHmsToken", error)
                mLiveSessionViewModel.showError(getString(R.string.rejoin_session))
                finish()
            })
    }

    /**
     * timeLeft and streamUrl are both optional: a missing or non-positive timeLeft starts no
     * countdown, and a missing or empty URL starts no stream. The stream starts before the join,
     * and join is still called when the token is missing, with an empty string in its place.
     */
    private fun onRoomToken(response: HmsTokenResponse) {
        val data = response.data
        data?.timeLeft?.let { if (it > 0) startCountDown(it) }
        data?.streamUrl?.let { if (it.isNotEmpty()) startStream(it) }
        val sdk = HmsSdkHolder.init(application)
        sdk.join(HMSConfig(dataManager.getUserName().orEmpty(), data?.token.orEmpty()), updateListener)
    }

    /**
     * A property initialised with the activity, so it exists before onRoomToken passes it to join.
     */
    private val updateListener = object : HMSUpdateListener {
        override fun onJoin(room: HMSRoom) {
            runOnUiThread {
                val peer = room.localPeer
                val name = peer.name
                val role = peer.hmsRole.name
                // Any role other than tutor counts as one student and gets the student controls
                // (mode 0); the "handraise" role, a student already on stage, is also listed on
                // stage. The tutor starts with both lists empty.
                if (role != "tutor") {
                    mLiveSessionViewModel.updateParticipant(
                        RoomParticipants(listOf(name), if (role == "handraise") listOf(name) else emptyList())
                    )
                    updateControlsVisibility(this@LiveSessionActivity, 0)
                } else {
                    mLiveSessionViewModel.updateParticipant(RoomParticipants(emptyList(), emptyList()))
                }
                // Runs after every join, for tutors and students alike.
                checkBlockedPackages()
            }
        }

        override fun onTrackUpdate(type: HMSTrackUpdate, track: HMSTrack, peer: HMSPeer) {
            // Only a tutor's regular video track being muted raises the event; a muted video track
            // with another source, such as a shared screen, does not. trySend never suspends, so
            // if the channel cannot take the event it is dropped.
            if (type == HMSTrackUpdate.TRACK_MUTED && peer.hmsRole.name == "tutor" && track.source == "regular" &&
                track is live.hms.video.media.tracks.HMSVideoTrack) {
                AppEventManager.getInstance().events.channel.trySend(TutorVideoDisabledEvent())
            }
            // TrackUpdateAction takes a tutor's audio track as a remote one, so this user's own mic track only
            // refreshes the mic's state.
            if (peer.isLocal && track is live.hms.video.media.tracks.HMSAudioTrack) {
                runOnUiThread { onAudioToggled(this@LiveSessionActivity) }
                return
            }
            // Every other update goes to TrackUpdateAction on the main thread.
            runOnUiThread { TrackUpdateAction(type, peer, this@LiveSessionActivity, track).invoke() }
        }

        override fun onMessageReceived(message: HMSMessage) {
            // Only this message type is handled; any other message is ignored.
            if (message.type == "tutor_muted_mic") {
                runOnUiThread {
                    // The flag is set before the track is muted, and onAudioToggled then reads the
                    // track back, so the button and the view model agree.
                    mLiveSessionViewModel.isMuted = true
                    HmsSdkHolder.getHmsSDK()?.localPeer?.audioTrack?.setMute(true)
                    onAudioToggled(this@LiveSessionActivity)
                    lifecycleScope.launch { MutedMicCheck() }
                }
            }
        }

        override fun onError(error: HMSException) {
            // Error handling runs as a coroutine in lifecycleScope, so it stops if the activity is
            // destroyed.
            runOnUiThread { lifecycleScope.launch { SessionErrorHandler(error) } }
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Any other state, including buffering, clears the flag; HideVideoViewsAction runs
            // every time READY is reached, not only the first time.
            playbackReady = playbackState == Player.STATE_READY
            if (playbackReady) HideVideoViewsAction(this@LiveSessionActivity).invoke()
        }

        override fun onPlayerError(error: PlaybackException) {
            AppLogger.error(TAG, "player error: ${error.message}")
            // Recovery runs on lifecycleScope and is cancelled with the activity.
            lifecycleScope.launch { playerRecoveryCoroutine(this@LiveSessionActivity) }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // VideoSize.UNKNOWN has height 0, so the first argument is false until a real size
            // arrives; the label is the height with "p", so 720 gives "720p".
            QualityChangeListener(this@LiveSessionActivity).invoke(videoSize.height > 0, "${videoSize.height}p")
        }
    }

    /** Students watch the session's stream; a stalled start is retried once it has had time to load. */
    private fun startStream(url: String) {
        simpleExoplayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        simpleExoplayer.prepare()
        simpleExoplayer.playWhenReady = true
        // After STREAM_START_TIMEOUT (10 s) ConditionalStartAction checks the start; onDestroy
        // removes the post, and each further call to startStream would queue another check.
        handler.postDelayed({ ConditionalStartAction(this).invoke() }, STREAM_START_TIMEOUT)
    }

    private fun startCountDown(millis: Long) {
        // Cancelling first keeps only one countdown running when a new time arrives.
        countDownTimer?.cancel()
        isCountDownRunning = true
        countDownTimer = SessionCountdownTimer(millis, this).also { it.start() }
    }

    /**
     * The blocked list is a JSON array of package names kept in the "blocked_packages"
     * preferences; with nothing stored the list is empty and the filter still runs. It runs in
     * lifecycleScope and reports to BlockedPackagesCallback, which is given the same scope.
     */
    private fun checkBlockedPackages() {
        val json = getSharedPreferences("blocked_packages", MODE_PRIVATE).getString("packages", null)
        // orEmpty covers both a missing stored value and Gson returning null for it.
        val blocked: List<String> = json?.let { Gson().fromJson<ArrayList<String>?>(it, StringListTypeToken().type) }.orEmpty()
        val scope = lifecycleScope
        scope.launch {
            BlockedPackageFilter(this@LiveSessionActivity).findHarmfulPackages(blocked, BlockedPackagesCallback(scope, this@LiveSessionActivity))
        }
    }

    /** The mic turns on or off once the others in the room were told. */
    private fun postStudentAudioStatus(muted: Boolean) {
        val sdk = HmsSdkHolder.getHmsSDK() ?: return
        // The payload is "MIC_OFF" or "MIC_ON" with type "audio_status"; muted is true when the
        // tap asked for the mic to turn off, and the listener receives that same value.
        sdk.sendBroadcastMessage(if (muted) "MIC_OFF" else "MIC_ON", "audio_status", AudioStatusMessageListener(muted, this))
    }

    private fun switchCamera() {
        val track = HmsSdkHolder.getHmsSDK()?.localPeer?.videoTrack ?: return
        // The listener is given whether the camera was muted at the moment of switching; with no
        // local video track the tap does nothing.
        track.switchCamera(CameraSwitchListener(this, track.isMute))
    }

    /**
     * The tutor is asked to end the class and a student to leave it, with the same confirm label
     * for both; the listener is given the dialog itself.
     */
    private fun showEndSessionDialog() {
        val tutor = mLiveSessionViewModel.isTutor()
        val dialog = ConfirmationDialog(
            this,
            getString(if (tutor) R.string.live_session_end_title else R.string.live_session_leave_title),
            getString(if (tutor) R.string.live_session_end_message else R.string.live_session_leave_message),
            getString(R.string.cancel),
            getString(R.string.live_session_end)
        )
        dialog.listener = EndSessionDialogListener(dialog, this)
        dialog.show()
    }

    /**
     * A pending request turns the tap into a withdraw confirmation instead of a second raise.
     * Otherwise it marks the request in the view model, writes this user's name under the
     * "hand_raise" key of the session store, pauses a playing stream and shows the selected icon
     * with a status line.
     */
    private fun onHandRaiseClicked() {
        if (mLiveSessionViewModel.hasHandRaisePending()) {
            val dialog = ConfirmationDialog(
                this, getString(R.string.live_session_withdraw_title), null,
                getString(R.string.cancel), getString(R.string.live_session_withdraw)
            )
            dialog.listener = WithdrawHandRaiseDialogListener(dialog, this)
            dialog.show()
            return
        }
        // Without an SDK instance nothing is marked, so the view model is left as it was.
        val sdk = HmsSdkHolder.getHmsSDK() ?: return
        mLiveSessionViewModel.updateHandRaiseState(HandRaiseState.HR_REQ_RAISED)
        mLiveSessionViewModel.setRequestPending(true)
        mLiveSessionViewModel.setHandRaiseActive(true)
        sdk.getSessionStore()?.set(sdk.localPeer?.name, "hand_raise", SessionStoreListener())
        // Only a playing stream is paused, and the view model records that so onResume does not
        // restart it while the request waits.
        if (simpleExoplayer.playWhenReady && simpleExoplayer.mediaItemCount > 0) {
            simpleExoplayer.playWhenReady = false
            mLiveSessionViewModel.setPlaybackPaused(true)
        }
        // Called after setRequestPending because it reads hasHandRaisePending to select the icon.
        updateHandRaiseView(this, true)
        showMessageWithIcon(this, getString(R.string.live_session_hand_raised), R.drawable.ic_new_hand_raise_message)
    }

    /** The mic's button shows whether this user's mic is off. */
    fun applyChState(muted: Boolean) {
        binding?.micButton?.setImageResource(
            if (muted) R.drawable.ic_live_class_mic_disabled else R.drawable.ic_live_class_mic_enabled
        )
        // The description changes along with the icon, so screen readers announce the new state.
        binding?.micButton?.contentDescription =
            getString(if (muted) R.string.live_session_mic_muted else R.string.live_session_mic_unmuted)
    }

    /** Logs a 100ms error with where it came from, and reports it. */
    fun onHmsError(error: HMSException, errorCode: HmsErrorCode) {
        // code is the SDK's numeric error code; source is the HmsErrorCode name passed by the
        // caller.
        AppLogger.error(TAG, "${errorCode.name}: ${error.code} ${error.description}")
        EventTracker.logEvent(
            "live_session_error",
            mapOf("code" to error.code, "source" to errorCode.name, "message" to error.message,
                "sessionId" to mLiveSessionViewModel.sessionId),
            this
        )
    }

    /** The session is left for the end-of-session screen. */
    fun onLeaveRequested() {
        // endSession must run first: it sets sessionEnded, which closeSession passes to the end
        // screen and onDestroy reads to skip a second leave.
        endSession(this)
        closeSession(this)
    }

    /** The student's room views are let go, and a student taken on stage goes back to the student role. */
    fun onRoomClosed() {
        // The view is hidden and isCleanedUp set before any SDK check, so refreshSessionLayout
        // keeps the camera view hidden even if the role change below never happens.
        binding?.surfaceView?.visibility = View.GONE
        isCleanedUp = true
        val sdk = HmsSdkHolder.getHmsSDK() ?: return
        val peer = sdk.localPeer ?: return
        // Only a student on stage ("handraise") is moved back; true is the force flag, so the
        // change is applied without a prompt.
        if (peer.hmsRole.name == "handraise") {
            val student = sdk.getRoles().firstOrNull { it.name == "student" } ?: return
            val current = mLiveSessionViewModel.participants.value
            // Drops this user from onStage for ChangeRoleListener: onStage [A, B] with this user A
            // gives [B]; if the list was never set, null is passed.
            val participants = current?.copy(onStage = current.onStage - peer.name)
            sdk.changeRoleOfPeer(peer, student, true, ChangeRoleListener(participants, this))
        }
    }

    /** A status message as a snackbar, which tells [MicMuteSnackbarCallback] when it goes. */
    fun handleDialogRequest(message: String, duration: Int, requestCode: Int) {
        // Nothing shows without a binding. The message is kept in sessionToken for
        // getSessionToken, the snackbar is kept for getSnackbar, and requestCode is only logged.
        val root = binding?.root ?: return
        AppLogger.d(TAG, "handleDialogRequest: $requestCode")
        sessionToken = message
        snackbar = Snackbar.make(root, message, duration).addCallback(MicMuteSnackbarCallback(this))
        snackbar.show()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // A new Timer every time, because a cancelled Timer cannot be scheduled again.
        moveTimer = Timer(true).also { it.schedule(RandomMoveTask(this), 0L, WATERMARK_MOVE_PERIOD) }
        // Playback resumes only when the user did not pause it, the view model did not (as a hand
        // raise does), and a stream has been set up.
        if (!isPausedByUser && mLiveSessionViewModel.isPlaybackPaused().not() && simpleExoplayer.mediaItemCount > 0) {
            simpleExoplayer.playWhenReady = true
        }
    }

    /**
     * RandomMoveTask stops while the screen is hidden; playback itself is not paused here.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        moveTimer?.cancel()
        moveTimer = null
    }

    /**
     * Everything that could call back into the activity is stopped before super: the token
     * request, the countdown and the delayed stream check. The room is left only when endSession
     * has not already left it.
     */
    override fun onDestroy() {
        tokenRequest?.dispose()
        countDownTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        startDialog?.dismiss()
        simpleExoplayer.release()
        if (!sessionEnded) HmsSdkHolder.getHmsSDK()?.leave()
        super.onDestroy()
    }

    /**
     * Static helpers that action and listener classes call with the activity; the getters and
     * setters expose private fields to them.
     */
    companion object {
        private const val TAG = "@@LiveSessionActivity"
        /**
         * Delay before ConditionalStartAction checks that the stream started.
         */
        private const val STREAM_START_TIMEOUT = 10_000L
        /**
         * Time between RandomMoveTask runs.
         */
        private const val WATERMARK_MOVE_PERIOD = 5_000L

        fun getViewModel(activity: LiveSessionActivity): LiveSessionViewModel = activity.mLiveSessionViewModel

        fun getBinding(activity: LiveSessionActivity): ActivityLiveSessionBinding? = activity.binding

        fun getPlayer(activity: LiveSessionActivity): ExoPlayer = activity.simpleExoplayer

        fun getStartDialog(activity: LiveSessionActivity): AlertDialog? = activity.startDialog

        fun getSnackbar(activity: LiveSessionActivity): Snackbar? = activity.snackbar

        fun getSessionToken(activity: LiveSessionActivity): String? = activity.sessionToken

        fun isSessionEnded(activity: LiveSessionActivity): Boolean = activity.sessionEnded

        fun isPaused(activity: LiveSessionActivity): Boolean = activity.paused

        fun isPlaybackReady(activity: LiveSessionActivity): Boolean = activity.playbackReady

        fun setHandRaised(activity: LiveSessionActivity, raised: Boolean) {
            activity.handRaised = raised
        }

        fun retryPlayback(activity: LiveSessionActivity) {
            PlayerAdvanceAction(activity).invoke()
        }

        /** A blocked app is installed: nothing streams until it is gone. */
        fun onRetryStream(activity: LiveSessionActivity) {
            activity.simpleExoplayer.stop()
            // Cleared here directly, without waiting for the listener to see a new state.
            activity.playbackReady = false
        }

        /** Students enter with their mic and camera off; the tutor keeps the preview's choices. */
        fun pauseMediaTracks(activity: LiveSessionActivity) {
            // Returns for the tutor before touching the SDK. For a student, each track is muted
            // when present, and onAudioToggled copies the result to the view model and the button.
            if (activity.mLiveSessionViewModel.isTutor()) return
            val peer = HmsSdkHolder.getHmsSDK()?.localPeer ?: return
            peer.audioTrack?.setMute(true)
            peer.videoTrack?.setMute(true)
            onAudioToggled(activity)
        }

        fun onRoomClosed(activity: LiveSessionActivity) = activity.onRoomClosed()

        fun handleDialogRequest(activity: LiveSessionActivity, message: String, duration: Int, requestCode: Int) =
            activity.handleDialogRequest(message, duration, requestCode)

        fun showStatusMessage(activity: LiveSessionActivity, message: String) {
            activity.sessionToken = message
            val status = activity.binding?.controls?.statusText ?: return
            status.text = message
            // Clears any icon, so a plain message never keeps the previous message's icon.
            status.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        fun showMessageWithIcon(activity: LiveSessionActivity, message: String, iconRes: Int) {
            showStatusMessage(activity, message)
            // The text is set first, which clears the icon, then iconRes goes at the start.
            activity.binding?.controls?.statusText?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        }

        /** The hand's icon shows for students; it is marked while their request waits. */
        fun updateHandRaiseView(activity: LiveSessionActivity, visible: Boolean) {
            val icon = activity.binding?.handRaiseIcon ?: return
            // Visible only when asked and the user is not the tutor; selected only while the
            // request is pending.
            icon.visibility = if (visible && !activity.mLiveSessionViewModel.isTutor()) View.VISIBLE else View.GONE
            icon.isSelected = activity.mLiveSessionViewModel.hasHandRaisePending()
        }

        /** 1: the tutor's controls (camera, end); else a student's (hand raise). */
        fun updateControlsVisibility(activity: LiveSessionActivity, mode: Int) {
            val binding = activity.binding ?: return
            // Any mode other than 1 counts as a student, as with the 0 sent from onJoin.
            binding.cameraSwitchButton.visibility = if (mode == 1) View.VISIBLE else View.GONE
            binding.handRaiseIcon.visibility = if (mode == 1) View.GONE else View.VISIBLE
        }

        fun resetControls(activity: LiveSessionActivity) {
            updateControlsVisibility(activity, if (activity.mLiveSessionViewModel.isTutor()) 1 else 0)
            activity.applyChState(activity.mLiveSessionViewModel.isMicMuted())
        }

        /** The mic's state follows this user's audio track. */
        fun onAudioToggled(activity: LiveSessionActivity) {
            // No SDK, peer or audio track counts as muted, so the button never shows a live mic
            // that does not exist.
            val muted = HmsSdkHolder.getHmsSDK()?.localPeer?.audioTrack?.isMute ?: true
            activity.mLiveSessionViewModel.setMicMuted(muted)
            activity.applyChState(muted)
        }

        fun updateParticipantViews(activity: LiveSessionActivity) {
            // Counts students only, and 0 while the list is unset.
            val students = activity.mLiveSessionViewModel.participants.value?.students?.size ?: 0
            activity.binding?.participantsText?.text = activity.getString(R.string.live_session_students, students)
        }

        /** The camera view shows while this user publishes (the tutor, or a student on stage); a shared screen over it. */
        fun refreshSessionLayout(activity: LiveSessionActivity) {
            val binding = activity.binding ?: return
            val role = HmsSdkHolder.getHmsSDK()?.localPeer?.hmsRole?.name
            // isCleanedUp overrides the role: after onRoomClosed the camera view stays hidden even
            // for "handraise".
            val publishing = !activity.isCleanedUp && (role == "tutor" || role == "handraise")
            binding.surfaceView.visibility = if (publishing) View.VISIBLE else View.GONE
            binding.screenShareRenderer.visibility =
                if (activity.mLiveSessionViewModel.isScreenSharing()) View.VISIBLE else View.GONE
        }

        fun onStateRefresh(activity: LiveSessionActivity) {
            resetControls(activity)
            refreshSessionLayout(activity)
        }

        /** Leaves the room; the tutor first sends everyone taken on stage back to the student role. */
        fun endSession(activity: LiveSessionActivity) {
            val sdk = HmsSdkHolder.getHmsSDK()
            if (sdk != null && activity.mLiveSessionViewModel.isTutor()) {
                val student = sdk.getRoles().firstOrNull { it.name == "student" }
                if (student != null) {
                    // Every remote peer that is neither student nor tutor goes back to student,
                    // with force false; if the room has no student role, nobody is moved.
                    sdk.getRemotePeers().filter { it.hmsRole.name != "student" && it.hmsRole.name != "tutor" }
                        .forEach { sdk.changeRoleOfPeer(it, student, false, StudentRoleChangeListener(it)) }
                }
            }
            // Set before leave so that onDestroy does not leave a second time.
            activity.sessionEnded = true
            activity.countDownTimer?.cancel()
            activity.isCountDownRunning = false
            sdk?.leave()
            HmsSdkHolder.release()
        }

        /** Opens the end-of-session screen and closes the room. */
        fun closeSession(activity: LiveSessionActivity) {
            val vm = activity.mLiveSessionViewModel
            activity.startActivity(
                EndSessionActivity.createIntent(
                    activity, vm.sessionTitle, vm.isTutor(), false, vm.isTutor() && activity.sessionEnded,
                    (vm.participants.value?.students?.size ?: 0).toString(), vm.sessionId.toIntOrNull() ?: 0,
                    activity.whoCalledMe, activity.intent.getIntExtra("PARAM_IS_AGORA", -1),
                    activity.intent.getStringExtra("PARAM_LIST"), activity.intent.getStringExtra("PARAM_SCREEN_TYPE"),
                    null, null, activity.isTrialClass, null, "", "", false, null
                )
            )
            activity.finish()
        }

        /**
         * Writes every key that readIntentData and closeSession read; a null isAgora is stored as
         * -1, the same default closeSession reads with.
         */
        fun getLiveSessionIntent(
            context: Context,
            isTutor: Boolean,
            sessionID: String,
            isDeeplink: Boolean,
            isExistingSession: String?,
            whoCalledMe: String,
            isAgora: Int?,
            sessionTitle: String?,
            paramList: String?,
            screenType: String,
            isHybridSession: Boolean,
            isTutorDeeplink: Boolean,
            lensFacing: Int,
            isTrialClass: Boolean,
            type: Int,
            isOwner: Boolean
        ): Intent = Intent(context, LiveSessionActivity::class.java)
            .putExtra("PARAM_IS_TUTOR", isTutor)
            .putExtra("LIVE_SESSION_ID", sessionID)
            .putExtra("PARAM_IS_DEEPLINK", isDeeplink)
            .putExtra("PARAM_IS_EXISTING_SESSION", isExistingSession)
            .putExtra("PARAM_WHO_CALLED_ME", whoCalledMe)
            .putExtra("PARAM_IS_AGORA", isAgora ?: -1)
            .putExtra("PARAM_TITLE", sessionTitle)
            .putExtra("PARAM_LIST", paramList)
            .putExtra("PARAM_SCREEN_TYPE", screenType)
            .putExtra("PARAM_IS_HYBRID_SESSION", isHybridSession)
            .putExtra("PARAM_IS_TUTOR_DEEPLINK", isTutorDeeplink)
            .putExtra("PARAM_LENS_FACING", lensFacing)
            .putExtra("PARAM_IS_TRIAL_CLASS", isTrialClass)
            .putExtra("PARAM_TYPE", type)
            .putExtra("PARAM_IS_OWNER", isOwner)
    }
}
