/*
 * Shows price lines as plain text rows in the platform's one-line list layout. setPriceDetails
 * copies the given rows into the adapter's own list and redraws every row, so later changes to the
 * caller's list are not seen.
 */
package h8

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel.PriceRow

/** The bundle's price breakdown: one row per line, its label and amount. */
class PriceAdapter : RecyclerView.Adapter<PriceAdapter.Holder>() {

    class Holder(val row: TextView) : RecyclerView.ViewHolder(row)

    private val rows = ArrayList<PriceRow>()

    fun setPriceDetails(details: List<PriceRow>) {
        rows.clear()
        rows.addAll(details)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LayoutInflater.from(parent.context)
        .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null label or value prints as empty, so label "Tax" with a null value shows "Tax"
        // followed by two spaces.
        holder.row.text = "${rows[position].label ?: ""}  ${rows[position].value ?: ""}"
    }
}
