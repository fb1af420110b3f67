/*
 * Lets an ItemTouchHelper drag rows up or down and passes each step to
 * BatchTabsAdapter.onItemMove; swiping is turned off.
 */
package reorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import batchtabs.BatchTabsAdapter

/** Drag (up and down) to reorder the batch's tabs; no swiping. */
class TabsReorderCallback(private val adapter: BatchTabsAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the move happened, so the drag goes on from the
        // target position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
