/*
 * Lists a course's price plans followed by a single add row, and sends each tap to a
 * MultipleValidityListener. The adapter keeps its own plans list, which updateList empties,
 * refills and then redraws in full. Position plans.size is always the add row, so the view type,
 * the bound content and the click target all come from comparing a position with that size.
 */
package editcourse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.course.MultipleValidityModel

/** The course's price plans, each with its duration, its price for buyers, edit and delete; the last row adds a plan. */
class MultipleValidityAdapter(
    private val plans: ArrayList<MultipleValidityModel>,
    private val listener: MultipleValidityListener,
    private val currencySymbol: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The plans as the editor's delete callback (ModelCallback) hands them. */
    fun updatePlans(list: ArrayList<MultipleValidityModel>) = updateList(list)

    fun updateList(list: ArrayList<MultipleValidityModel>) {
        plans.clear()
        plans.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * One extra row holds the add button: three plans give four rows, and an empty list still
     * shows the add row.
     */
    override fun getItemCount(): Int = plans.size + 1

    /**
     * Type 1 is the trailing add row and type 0 a plan row; onCreateViewHolder picks the layout by
     * this value.
     */
    override fun getItemViewType(position: Int): Int = if (position == plans.size) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            // ViewHolder is abstract, so each layout is wrapped in an empty anonymous subclass.
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_add_validity_plan, parent, false)) {}
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_multiple_validity, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position == plans.size) {
            view.setOnClickListener { listener.onAddClick() }
            return
        }
        val plan = plans[position]
        view.findViewById<TextView>(R.id.tv_validity)!!.text = plan.validityText
        // effectivePrice is used when set, else finalPrice; with the symbol "₹" and a price of
        // 499.5 the row reads "₹ 499.50".
        view.findViewById<TextView>(R.id.tv_plan_price)!!.text = String.format("%s %.2f", currencySymbol, plan.effectivePrice ?: plan.finalPrice)
        view.findViewById<View>(R.id.tv_promoted)!!.visibility = if (plan.isPromoted == 1) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.iv_edit)!!.setOnClickListener { listener.onEditClick(plan) }
        view.findViewById<View>(R.id.iv_delete)!!.setOnClickListener { listener.onDeleteClick(plan) }
    }
}
