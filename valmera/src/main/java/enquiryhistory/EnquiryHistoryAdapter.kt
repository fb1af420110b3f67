/*
 * Grows by pages: updateList appends a page and inserts only the new range, so earlier rows are
 * not rebound. Each row binds only the message text and a tap that passes its EnquiryHistory to
 * the Listener.
 */
package enquiryhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.enquiry.EnquiryHistory

/** Rows of an enquiry's history; a tap hands the entry's remarks to the listener. */
class EnquiryHistoryAdapter(
    private val items: ArrayList<EnquiryHistory>,
    private val context: Context,
    private val presenter: MvpPresenter<EnquiryHistoryMvpView>,
    private val listener: Listener
) : RecyclerView.Adapter<EnquiryHistoryAdapter.ViewHolder>() {

    interface Listener {
        fun showEnquiryRemarks(history: EnquiryHistory)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up once per holder, not on every bind.
         */
        val message: TextView = view.findViewById<TextView>(R.id.tv_history_message)!!
    }

    /** Appends a fetched page. */
    fun updateList(historyItems: ArrayList<EnquiryHistory>?) {
        if (historyItems == null) return
        val start = items.size
        items.addAll(historyItems)
        // Ten rows plus a page of five insert five rows starting at position 10; a null page is
        // ignored.
        notifyItemRangeInserted(start, historyItems.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_enquiry_history, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val history = items[position]
        holder.message.text = history.messageText
        // The click listener is set on every bind, so a recycled row reports the entry it shows
        // now.
        holder.itemView.setOnClickListener { listener.showEnquiryRemarks(history) }
    }
}
