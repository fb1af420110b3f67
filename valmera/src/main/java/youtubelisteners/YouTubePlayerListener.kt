/*
 * Reduces the library's adapter listener to one required callback: onReady forwards to
 * onYouTubePlayerReady, and other player events keep AbstractYouTubePlayerListener's handling.
 */
package youtubelisteners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/** A YouTube player's listener told when the player is ready to take videos. */
abstract class YouTubePlayerListener : AbstractYouTubePlayerListener() {
    abstract fun onYouTubePlayerReady(youTubePlayer: YouTubePlayer)

    override fun onReady(youTubePlayer: YouTubePlayer) = onYouTubePlayerReady(youTubePlayer)
}
