/*
 * Guards the library's cue call with the lifecycle: every state except DESTROYED, even INITIALIZED
 * or CREATED, lets the video load paused at startSeconds.
 */
package youtubeutils

import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/** Cues a video in a YouTube player without playing it. */
object YouTubeCuePlayer {
    /** Cues [videoId] at [startSeconds], unless the screen holding the player is already gone. */
    @JvmStatic
    fun cueVideo(youTubePlayer: YouTubePlayer, lifecycle: Lifecycle, videoId: String, startSeconds: Float) {
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) youTubePlayer.cueVideo(videoId, startSeconds)
    }
}
