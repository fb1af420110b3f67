/*
 * Keeps its own copy of the schemes. updateList replaces the whole list and redraws every row
 * through notifyDataSetChanged, with no diffing or row animations, and an empty list shows zero
 * rows.
 */
package ezcreditadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.payments.ezcredit.EzCreditScheme

/** The EMI schemes, each with its name and description. */
class EzCreditSchemesAdapter : RecyclerView.Adapter<EzCreditSchemesAdapter.ViewHolder>() {
    private val schemes = ArrayList<EzCreditScheme>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The views are looked up once per holder; if the row layout lacks either id, the !!
        // throws a NullPointerException when the holder is created.
        val name: TextView = view.findViewById<TextView>(R.id.tv_scheme_name)!!
        val description: TextView = view.findViewById<TextView>(R.id.tv_scheme_description)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ezcredit_scheme, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = schemes[position].name
        holder.description.text = schemes[position].description
    }

    override fun getItemCount() = schemes.size

    /**
     * Copying into the private list means later changes to the caller's list do not reach the rows
     * until the next updateList.
     */
    fun updateList(list: List<EzCreditScheme>) {
        schemes.clear()
        schemes.addAll(list)
        notifyDataSetChanged()
    }
}
