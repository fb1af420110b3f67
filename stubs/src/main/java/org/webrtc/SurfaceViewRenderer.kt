// Stand-in for WebRTC's SurfaceViewRenderer and VideoSink (org.webrtc, shipped with the 100ms SDK, not served):
// a surface that a video track draws into; mirroring flips it horizontally.
package org.webrtc

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/** Receives the frames of a video track. */
interface VideoSink

open class SurfaceViewRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), VideoSink {

    fun setMirror(mirror: Boolean) {
        // The view itself is flipped here, whereas WebRTC mirrors inside its renderer.
        scaleX = if (mirror) -1f else 1f
    }
}
