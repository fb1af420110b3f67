/*
 * A NestedScrollView that calls a registered callback whenever a scroll change brings the bottom
 * of its first child into view.
 */
package co.valmera.app.utils

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** A scroll view that tells its listener once it is scrolled to the end of its content. */
class BottomReachedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {
    private var onBottomReached: (() -> Unit)? = null

    fun setOnBottomReachedListener(listener: () -> Unit) {
        onBottomReached = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val child = getChildAt(0) ?: return
        // t is the new scroll top: with a child 2000px tall and a view 800px tall, the listener
        // fires from t = 1200 on, and again on every later scroll change there.
        if (t + height >= child.height) onBottomReached?.invoke()
    }
}
