/*
 * Shows a store course's batches as text rows built in code and reports a tapped row's batch to
 * the BatchClickListener. The list it holds is the one the constructor was given, so clearItems
 * and addItems change the caller's list too. Both redraw every row.
 */
package coursedetail

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.CourseDetailModel.CourseDetailBatchModel

/** The batches (sub-courses) of a store course; a tap opens the batch. */
class BatchAdapter(
    private val context: Context,
    private val items: ArrayList<CourseDetailBatchModel>,
    private val listener: BatchClickListener
) : RecyclerView.Adapter<BatchAdapter.ViewHolder>() {

    interface BatchClickListener {
        fun onBatchClicked(batch: CourseDetailBatchModel)
    }

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(batches: List<CourseDetailBatchModel>) {
        items.addAll(batches)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context).apply {
        id = R.id.tv_batch_name
        // 16 dp in pixels: at density 2.0 this is 32 px, and at 1.5 it is 24 px, with toInt
        // dropping any fraction.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val batch = items[position]
        holder.name.text = batch.name
        // The listener is set on every bind, so a recycled row reports the batch it now shows, not
        // the one it first held.
        holder.name.setOnClickListener { listener.onBatchClicked(batch) }
    }

    override fun getItemCount() = items.size
}
