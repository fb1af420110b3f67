/*
 * Shows the contacts that failed to import as two-line rows from a fixed list. The first line
 * joins whichever of name and mobile are present; the second shows the error text.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.student.ContactErrorModel

/** The contacts that could not be added: name and number, then the reason. */
class ErrorListAdapter(private val errors: List<ContactErrorModel>) : RecyclerView.Adapter<ErrorListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val error = errors[position]
        /**
         * A null name or mobile is left out along with its space; e.g. a missing name leaves only
         * the number.
         */
        holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = listOfNotNull(error.name, error.mobile).joinToString(" ")
        holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = error.error
    }

    override fun getItemCount() = errors.size
}
