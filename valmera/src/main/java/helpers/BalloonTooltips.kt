/*
 * Builds tooltips that the caller then shows against an anchor view.
 */
package helpers

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import co.valmera.app.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

/** The app's tooltip: a dark balloon with white text and an arrow pointing up at its anchor. */
object BalloonTooltips {
    /**
     * A tap on the balloon dismisses it. When the context is a LifecycleOwner, it is passed to the
     * builder; any other context builds a balloon with no lifecycle owner set.
     */
    @JvmStatic
    fun createBalloon(context: Context, text: String): Balloon = Balloon.Builder(context)
        .setText(text)
        .setTextSize(14.0f)
        .setPadding(12)
        .setCornerRadius(8.0f)
        .setArrowOrientation(ArrowOrientation.TOP)
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setBackgroundColorResource(R.color.gray_deep_dark)
        .setTextColorResource(R.color.white)
        .setBalloonAnimation(BalloonAnimation.FADE)
        .setDismissWhenClicked(true)
        .apply { (context as? LifecycleOwner)?.let { setLifecycleOwner(it) } }
        .build()
}
