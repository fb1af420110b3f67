/*
 * Keeps its own copy of the coupons. updateList replaces the list and redraws every row; addToList
 * appends and notifies only the new range, for paged loading. Each row prefers display labels over
 * raw values and passes taps back to the listener.
 */
package id

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListingModel

/** The coupon list's rows: name, code, status, type and use; a tap opens the coupon, the dots its actions. */
class CouponAdapter(private val listener: Listener) : RecyclerView.Adapter<CouponAdapter.ViewHolder>() {
    private val items = ArrayList<CouponListingModel>()

    interface Listener {
        fun onCouponClicked(resItem: CouponListingModel)

        fun onCouponOptionsClicked(resItem: CouponListingModel)
    }

    /**
     * A null list leaves the adapter empty.
     */
    fun updateList(list: List<CouponListingModel>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun addToList(list: List<CouponListingModel>?) {
        // E.g. 20 rows, then 15 more: start is 20 and rows 20 to 34 are inserted. A null list
        // inserts a range of 0.
        val start = items.size
        list?.let { items.addAll(it) }
        notifyItemRangeInserted(start, items.size - start)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_listing, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The label is used when present; the name is used only when the label is null.
        holder.name.text = item.label ?: item.name
        holder.code.text = item.code?.value
        holder.status.text = item.status?.textToShow ?: item.status?.text
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot read. The
        // exception is swallowed, so the row keeps whatever text colour it had before.
        try {
            item.status?.color?.let { holder.status.setTextColor(Color.parseColor(it)) }
        } catch (ignored: IllegalArgumentException) {
        }
        // The display type is preferred, and the raw type is used when the display type is null.
        holder.type.text = item.getType()?.typeToShow ?: item.getType()?.type
        holder.used.text = item.used
        holder.itemView.setOnClickListener { listener.onCouponClicked(item) }
        holder.options.setOnClickListener { listener.onCouponOptionsClicked(item) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.couponName)!!
        val code: TextView = view.findViewById<TextView>(R.id.couponCode)!!
        val status: TextView = view.findViewById<TextView>(R.id.couponStatus)!!
        val type: TextView = view.findViewById<TextView>(R.id.tv_coupon_type)!!
        val used: TextView = view.findViewById<TextView>(R.id.tv_coupon_used)!!
        val options: View = view.findViewById<View>(R.id.iv_coupon_options)!!
    }
}
