/*
 * Holds the batch's tabs as one backing list. Each row shows a tab's label and an on/off switch,
 * and toggling the switch writes YES or NO straight into that tab's model. Drags swap entries in
 * the same list. Callers read the edited order and flags back through getTabsList, which returns
 * that same list rather than a copy.
 */
package batchtabs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings.BatchTabsBaseModel.BatchTabsModel
import co.valmera.app.utils.AppConstants
import java.util.Collections

/** A batch's tabs in their order: each can be dragged to a new place and switched on or off. */
class BatchTabsAdapter(private val context: Context, private val tabs: ArrayList<BatchTabsModel>) :
    RecyclerView.Adapter<BatchTabsAdapter.TabViewHolder>() {

    private var batchType: String? = null

    fun setBatchType(batchType: String) {
        this.batchType = batchType
    }

    fun getTabsList(): ArrayList<BatchTabsModel> = tabs

    /** Moves the tab dragged from [from] to [to]. */
    fun onItemMove(from: Int, to: Int) {
        // Swaps the two entries in the shared list, so a tab dragged one place at a time walks to
        // its new spot and getTabsList sees the new order; notifyItemMoved moves the row without
        // rebinding it.
        Collections.swap(tabs, from, to)
        notifyItemMoved(from, to)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TabViewHolder(LayoutInflater.from(context).inflate(R.layout.item_batch_tab_setting, parent, false))

    override fun getItemCount() = tabs.size

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tab = tabs[position]
        holder.name.text = tab.label
        // The listener is cleared before isChecked is set; otherwise a recycled holder's old
        // listener would fire and write this row's value into the previously bound tab.
        holder.active.setOnCheckedChangeListener(null)
        // Any value other than NO counts as shown, so a tab flagged YES, or with any other value,
        // starts switched on.
        holder.active.isChecked = tab.isActive != AppConstants.YesNo.NO.value
        holder.active.setOnCheckedChangeListener { _, checked ->
            tab.isActive = if (checked) AppConstants.YesNo.YES.value else AppConstants.YesNo.NO.value
        }
    }

    class TabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tv_tab_name)!!
        val active: CompoundButton = view.findViewById<CompoundButton>(R.id.sw_tab_active)!!
    }
}
