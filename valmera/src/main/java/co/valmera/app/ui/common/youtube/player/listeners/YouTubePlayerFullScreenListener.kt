/*
 * Callbacks that YouTubePlayerView fires once per change into or out of full screen.
 */
package co.valmera.app.ui.common.youtube.player.listeners

/** Told when the app's [co.valmera.app.ui.common.youtube.player.views.YouTubePlayerView] enters or leaves full screen. */
interface YouTubePlayerFullScreenListener {
    fun onYouTubePlayerEnterFullScreen()
    fun onYouTubePlayerExitFullScreen()
}
