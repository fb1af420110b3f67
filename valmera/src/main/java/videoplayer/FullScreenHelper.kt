/*
 * Keeps the play/pause, full-screen and speed buttons of a custom player layer in step with a
 * YouTubePlayer and its view. A button press only asks the player or the view to act. The
 * callbacks that follow (state change, rate change, full-screen enter and exit) update the icons,
 * labels, isFullScreen and the activity's requested orientation. playing and rate hold what the
 * player last reported, and the buttons choose their action from them. These callbacks arrive only
 * once the object is registered with the player and with the player view.
 */
package videoplayer

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.ui.common.youtube.player.listeners.YouTubePlayerFullScreenListener
import co.valmera.app.ui.common.youtube.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * The controls of a YouTube player's custom layer: play and pause, full screen (the screen turns
 * to landscape while the player fills it) and, when [isSpeedEnabled], the playback speed. It tells
 * [listener] when the video starts or stops playing.
 */
class FullScreenHelper(
    private val activity: Activity,
    customPlayerUi: View,
    private val youTubePlayer: YouTubePlayer,
    private val playerView: YouTubePlayerView,
    private val listener: Listener,
    isSpeedEnabled: Boolean
) : AbstractYouTubePlayerListener(), YouTubePlayerFullScreenListener {

    interface Listener {
        fun onPlayingChanged(playing: Boolean)
    }

    /**
     * Readable from outside. It is set by the full-screen callbacks and by onOrientationChanged.
     */
    var isFullScreen = false
        private set
    /**
     * The last playing state seen in onStateChange. It starts false, so the first press calls
     * play.
     */
    private var playing = false
    /**
     * Starts at 1x to match the label that init shows before the player reports any rate.
     */
    private var rate = PlayerConstants.PlaybackRate.RATE_1

    /**
     * The non-null assertions make construction fail at once if the layout lacks any of these ids.
     */
    private val playPauseButton: ImageView = customPlayerUi.findViewById<ImageView>(R.id.ivPlayPause)!!
    private val fullScreenButton: TextView = customPlayerUi.findViewById<TextView>(R.id.tvFullScreen)!!
    private val speedButton: TextView = customPlayerUi.findViewById<TextView>(R.id.tvSpeed)!!

    init {
        playPauseButton.setOnClickListener { if (playing) youTubePlayer.pause() else youTubePlayer.play() }
        // Only asks the player view to switch. The label and the orientation change in the enter
        // and exit callbacks that follow.
        fullScreenButton.setOnClickListener { if (playerView.isFullScreen()) playerView.exitFullScreen() else playerView.enterFullScreen() }
        speedButton.visibility = if (isSpeedEnabled) View.VISIBLE else View.GONE
        // The next speed is computed from the last reported rate and is not stored here. The label
        // changes when onPlaybackRateChange confirms the new rate.
        speedButton.setOnClickListener { youTubePlayer.setPlaybackRate(nextRate(rate)) }
        showRate(rate)
    }

    /** The screen turned: landscape shows the player in full screen. */
    fun onOrientationChanged(landscape: Boolean) {
        // Only the flag changes here. The button label and the requested orientation stay as the
        // full-screen callbacks left them.
        isFullScreen = landscape
    }

    override fun onYouTubePlayerEnterFullScreen() {
        isFullScreen = true
        fullScreenButton.setText(R.string.exit_full_screen)
        // Sensor landscape lets the screen follow the device into either landscape direction.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onYouTubePlayerExitFullScreen() {
        isFullScreen = false
        fullScreenButton.setText(R.string.full_screen)
        // Leaving full screen fixes the screen in portrait, not sensor-driven portrait.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        // Every state other than PLAYING, such as paused, buffering or ended, counts as not
        // playing and shows the play icon.
        val nowPlaying = state == PlayerConstants.PlayerState.PLAYING
        playPauseButton.setImageResource(if (nowPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        // The listener hears only real changes. A repeated PLAYING, or a move between two
        // non-playing states such as paused to buffering, sends nothing.
        if (nowPlaying != playing) {
            playing = nowPlaying
            listener.onPlayingChanged(nowPlaying)
        }
    }

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerConstants.PlaybackRate) {
        // UNKNOWN is ignored, so the label and rate keep the last known speed.
        if (playbackRate != PlayerConstants.PlaybackRate.UNKNOWN) showRate(playbackRate)
    }

    private fun showRate(playbackRate: PlayerConstants.PlaybackRate) {
        rate = playbackRate
        // A rate not listed in RATES maps to null and leaves the label empty.
        speedButton.text = RATES[playbackRate]
    }

    private companion object {
        /** The speeds offered in turn, each with its label. */
        val RATES = linkedMapOf(
            PlayerConstants.PlaybackRate.RATE_0_5 to "0.5x",
            PlayerConstants.PlaybackRate.RATE_1 to "1x",
            PlayerConstants.PlaybackRate.RATE_1_5 to "1.5x",
            PlayerConstants.PlaybackRate.RATE_2 to "2x"
        )

        fun nextRate(current: PlayerConstants.PlaybackRate): PlayerConstants.PlaybackRate {
            val rates = RATES.keys.toList()
            // From 2x, (3 + 1) % 4 = 0 wraps to 0.5x. A rate missing from RATES has index -1, so
            // it also goes to 0.5x.
            return rates[(rates.indexOf(current) + 1) % rates.size]
        }
    }
}
