/*
 * Binds a fixed list of enquiry statuses to rows of item_enquiry_status. Each row's dot is tinted
 * with the status's colour code, and a tap on the row goes to the one listener set through
 * setListener.
 */
package ie

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.enquiry.EnquiryStatus

/** The statuses of the update-status sheet, each with its coloured dot; a tap picks one. */
class EnquiryStatusAdapter(private val context: Context, private val statuses: ArrayList<EnquiryStatus>) :
    RecyclerView.Adapter<EnquiryStatusAdapter.StatusViewHolder>() {

    /**
     * Stays null until setListener is called; until then a tap does nothing, because the click
     * handler uses a safe call.
     */
    private var listener: OnStatusSelectedListener? = null

    fun setListener(listener: OnStatusSelectedListener?) {
        this.listener = listener
    }

    override fun getItemCount() = statuses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StatusViewHolder(LayoutInflater.from(context).inflate(R.layout.item_enquiry_status, parent, false))

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val status = statuses[position]
        holder.name.text = status.name
        // colorCode must be a string that Color.parseColor accepts, such as "#FF9800"; an
        // unparseable value throws IllegalArgumentException while the row is being bound.
        holder.dot.setColorFilter(Color.parseColor(status.colorCode))
        // The listener is read when the tap happens, not at bind time, so a listener set after the
        // rows were bound still gets their taps.
        holder.itemView.setOnClickListener { listener?.onStatusSelected(status) }
    }

    class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both lookups are asserted non-null, so creating a holder throws unless the layout
         * contains tv_status and civ_status.
         */
        val name: TextView = view.findViewById<TextView>(R.id.tv_status)!!
        val dot: ImageView = view.findViewById<ImageView>(R.id.civ_status)!!
    }

    interface OnStatusSelectedListener {
        fun onStatusSelected(status: EnquiryStatus)
    }
}
