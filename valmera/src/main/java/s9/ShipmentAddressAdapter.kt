/*
 * setList swaps in a new list and rebinds every row; each row's radio button shows one address and
 * its default flag, and clicks reach the listener, delete and select by the row's current
 * position, edit with the model itself.
 */
package s9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel

/** The shipping addresses, the default one checked, each with edit and delete. */
class ShipmentAddressAdapter(private var list: ArrayList<ShipmentAddressModel>, private val listener: ShipmentAddressAdapterListener) :
    RecyclerView.Adapter<ShipmentAddressAdapter.Holder>() {

    interface ShipmentAddressAdapterListener {
        fun onDeleteClick(position: Int)
        fun onItemSelected(position: Int)
        fun onEditClick(shipmentAddressModel: ShipmentAddressModel)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a row layout lacking any of the three ids fail when its holder is made.
         */
        val address: RadioButton = view.findViewById(R.id.rb_address)!!
        val edit: View = view.findViewById(R.id.tv_edit_address)!!
        val delete: View = view.findViewById(R.id.tv_delete_address)!!
    }

    fun setList(list: ArrayList<ShipmentAddressModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_shipment_address, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        // Only nulls are dropped, so a null address2 or landmark leaves no empty gap; pinCode
        // becomes text, and the parts are joined with ", ".
        holder.address.text = listOfNotNull(item.name, item.address1, item.address2, item.landmark, item.city, item.state,
            item.pinCode?.toString(), item.mobile).joinToString(", ")
        // Set on every bind, so a recycled row never keeps an earlier address's check.
        holder.address.isChecked = item.isDefault == 1
        // adapterPosition is read at click time, so it follows rows that moved after binding.
        holder.address.setOnClickListener { listener.onItemSelected(holder.adapterPosition) }
        holder.edit.setOnClickListener { listener.onEditClick(item) }
        holder.delete.setOnClickListener { listener.onDeleteClick(holder.adapterPosition) }
    }
}
