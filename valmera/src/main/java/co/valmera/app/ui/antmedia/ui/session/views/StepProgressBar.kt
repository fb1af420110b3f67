/*
 * Draws ten evenly spaced dots across the view's width. A caller only sets how many are lit
 * through setCurrentProgressDot, which stores the count and asks for a redraw.
 */
package co.valmera.app.ui.antmedia.ui.session.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots, the first ones up to the current dot filled (the voice-strength meter); -1 leaves all empty. */
class StepProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var currentProgressDot = -1
        private set
    private val dots = 10
    private val on = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(46, 160, 67) }
    private val off = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    fun setCurrentProgressDot(dot: Int) {
        currentProgressDot = dot
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred height is 16 dp, for example 32 px at density 2. resolveSize keeps an
        // exact parent height and caps this at an at-most limit.
        val h = (16 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val step = width.toFloat() / dots
        // The radius is a third of the smaller of cell width and height, so each dot fits its
        // cell. A view 300 px wide and 32 px high gives step 30 and radius 10.
        val r = minOf(step, height.toFloat()) / 3
        for (i in 0 until dots) {
            // Dot i is lit only while i < currentProgressDot. So 3 lights dots 0 to 2, 0 or -1
            // lights none, and anything above 10 lights all.
            canvas.drawCircle(step * i + step / 2, height / 2f, r, if (i < currentProgressDot) on else off)
        }
    }
}
