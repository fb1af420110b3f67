/*
 * Gives each item spacing pixels on the left, right and bottom, and a top offset only for the
 * first row. With columns 3, adapter positions 0, 1 and 2 get spacing above and position 3 does
 * not. A view at NO_POSITION (-1) never gets a top offset.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [spacing] pixels around the items of a list laid out in [columns] columns. */
class ItemSpacingDecoration(private val spacing: Int, private val columns: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
        if (position in 0 until columns) outRect.top = spacing
    }
}
