/*
 * Rows come from tempData alone, so counting and binding follow that list; a row is marked when
 * its name equals selectedState's.
 */
package s9

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.States

/** The states of a state picker sheet (the filtered ones shown, the selected one marked); a tap picks one. */
class StateAdapter(private val data: List<States?>, private val tempData: List<States?>, private val selectedState: States?,
                   private val stateSelectedListener: StateSelectListener) : RecyclerView.Adapter<StateAdapter.Holder>() {

    interface StateSelectListener {
        fun onStateSelected(countryResponse: States)
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The platform layout's root is a TextView, so the cast holds, and its activated state draws
     * the mark.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_activated_1, parent, false) as TextView)

    override fun getItemCount() = tempData.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null entry becomes a new States(), which is what a tap on that row hands over.
        val state = tempData[position] ?: States()
        holder.name.text = state.name
        // Matched by name, so an equal-named copy is marked too; a null selection marks no row.
        holder.name.isActivated = selectedState != null && selectedState.name == state.name
        holder.name.setOnClickListener { stateSelectedListener.onStateSelected(state) }
    }
}
