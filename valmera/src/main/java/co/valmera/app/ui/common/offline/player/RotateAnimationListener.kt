/*
 * Chains a rotation onto another animation: when the watched animation ends, a new rotation starts
 * on the same view.
 */
package co.valmera.app.ui.common.offline.player

import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView

class RotateAnimationListener(
    private val fromDegrees: Float,
    private val toDegrees: Float,
    private val duration: Long,
    private val view: ImageView?,
    private val index: Int
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // Pivots at half the view's width and height, so the view spins about its centre; for
        // example, 0 to 180 gives a half turn. fillAfter holds the end angle, and a null view
        // starts nothing.
        val rotate =
            RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.apply {
            this.duration = this@RotateAnimationListener.duration
            fillAfter = true
            interpolator = AccelerateInterpolator()
            setAnimationListener(RotateEndListener(view, index))
        }

        view?.startAnimation(rotate)
    }

    override fun onAnimationRepeat(animation: Animation?) {}

}
