/*
 * Binds batch names into a RecyclerView from a list it owns and changes in place. updateList
 * clears that list for a first page and appends to it for further pages. A tap on a bound row
 * passes its batch to OnBatchClickListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.batchV2.BatchesListingModel

/** The rows of the batches list: each batch's name; a tap hands the batch to the listener. */
class BatchesAdapter(
    private val batches: ArrayList<BatchesListingModel.BatchNew>,
    private val listener: OnBatchClickListener
) : RecyclerView.Adapter<BatchesAdapter.ViewHolder>() {

    interface OnBatchClickListener {
        fun onBatchClick(batch: BatchesListingModel.BatchNew)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * !! fails when the holder is created if the row layout lacks tv_batch_listing_name.
         */
        val name: TextView = view.findViewById<TextView>(R.id.tv_batch_listing_name)!!
    }

    /** A first page replaces the rows; a further page is appended. */
    fun updateList(list: List<BatchesListingModel.BatchNew>?, isLoadMore: Boolean) {
        if (!isLoadMore) batches.clear()
        // A null list adds nothing: as a first page it empties the rows, as a further page it
        // leaves them.
        list?.let { batches.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_batch_listing, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val batch = batches[position]
        holder.name.text = batch.batchName
        // The click captures the batch, not the position, so a tap reports the item bound to that
        // row.
        holder.itemView.setOnClickListener { listener.onBatchClick(batch) }
    }

    override fun getItemCount() = batches.size
}
