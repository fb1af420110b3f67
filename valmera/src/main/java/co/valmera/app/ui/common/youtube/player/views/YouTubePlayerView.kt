/*
 * Wraps the library's iframe player view, inflated from its own layout, and adds a full-screen
 * state. Entering or leaving full screen changes the height of both this view and the inner one,
 * then tells the registered listeners. initialize loads the player with the given or default
 * options. Player listeners, custom controls, release and lifecycle events pass straight to the
 * inner view. For the pause and release on stop and destroy, this view has to be registered as an
 * observer of the screen's lifecycle.
 */
package co.valmera.app.ui.common.youtube.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import co.valmera.app.R
import co.valmera.app.ui.common.youtube.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView as IFramePlayerView

/**
 * The app's YouTube player view: android-youtube-player's iframe player, with a custom controls
 * layer, a full screen that fills the parent, and the screen's lifecycle (paused when stopped,
 * released when destroyed).
 */
class YouTubePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver {

    private val iframePlayerView: IFramePlayerView
    /**
     * A set kept in insertion order. Adding the same listener twice returns false, and each
     * listener is called once, in the order it was added.
     */
    private val fullScreenListeners = LinkedHashSet<YouTubePlayerFullScreenListener>()
    private var fullScreen = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_you_tube_player, this, true)
        // The layout must hold a view with this id, or construction throws.
        iframePlayerView = findViewById<IFramePlayerView>(R.id.iframePlayerView)!!
    }

    /** Loads the iframe player with [playerOptions] (the player's defaults when null). */
    fun initialize(playerOptions: IFramePlayerOptions?) {
        // The listener given here does nothing; callers get player events by adding their own
        // through addYouTubePlayerListener.
        iframePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {}
        }, false, playerOptions ?: IFramePlayerOptions.default)
    }

    fun addYouTubePlayerListener(listener: YouTubePlayerListener): Boolean = iframePlayerView.addYouTubePlayerListener(listener)

    fun addFullScreenListener(listener: YouTubePlayerFullScreenListener): Boolean = fullScreenListeners.add(listener)

    /** Puts [layoutId] over the video as its controls and returns it. */
    fun inflateCustomPlayerUi(layoutId: Int): View = iframePlayerView.inflateCustomPlayerUi(layoutId)

    fun isFullScreen(): Boolean = fullScreen

    fun enterFullScreen() {
        // Guarded so a repeat call changes nothing and fires no callbacks. The flag is set before
        // the callbacks, so listeners see isFullScreen already updated, and exitFullScreen mirrors
        // this.
        if (fullScreen) return
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        fullScreen = true
        fullScreenListeners.forEach { it.onYouTubePlayerEnterFullScreen() }
    }

    fun exitFullScreen() {
        if (!fullScreen) return
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        fullScreen = false
        fullScreenListeners.forEach { it.onYouTubePlayerExitFullScreen() }
    }

    fun release() = iframePlayerView.release()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = iframePlayerView.onStateChanged(source, event)

    private fun setHeight(height: Int) {
        // The outer params stay null when the view has none yet. Assigning params back makes the
        // view lay out again: MATCH_PARENT fills the parent, and WRAP_CONTENT returns to the
        // content's height.
        layoutParams = layoutParams?.apply { this.height = height }
        iframePlayerView.layoutParams = iframePlayerView.layoutParams.apply { this.height = height }
    }
}
