/*
 * Blinks a view by fading it to 0.2 alpha.
 */
package extensions

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** Draws the eye to the view: it fades out and back in twice. */
fun View.highlight() {
    val blink = AlphaAnimation(1f, 0.2f)
    blink.duration = 200
    blink.repeatMode = Animation.REVERSE
    // With REVERSE, three repeats make four 200 ms runs (out, in, out, in), so the view ends fully
    // opaque after 800 ms.
    blink.repeatCount = 3
    startAnimation(blink)
}
