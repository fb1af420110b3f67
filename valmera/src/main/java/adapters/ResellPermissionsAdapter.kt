/*
 * Shows each resell permission as a label and a switch from item_resell_permission. The switch
 * writes straight into the bound model's status field (1 on, 0 off), so the list returned by
 * getPermissionsList already carries the user's edits. The switch can only be used when type is 1.
 * A tap on the row itself is handed to the listener.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel

/**
 * A course's resell permissions, each with a switch. With [type] 1 the switches change the
 * permissions' status; with 0 they only show it, and a tap is handed to the listener.
 */
class ResellPermissionsAdapter(
    private val context: Context,
    private val permissions: ArrayList<ResellPermissionModel>,
    private val listener: PermissionChangeListener,
    private val type: Int
) : RecyclerView.Adapter<ResellPermissionsAdapter.PermissionViewHolder>() {

    interface PermissionChangeListener {
        fun onPermissionItemClick(permissionModel: ResellPermissionModel)
    }

    fun updateList(list: ArrayList<ResellPermissionModel>) {
        permissions.clear()
        permissions.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's live list, the same object the constructor received, so the caller
     * sees every edited status.
     */
    fun getPermissionsList(): ArrayList<ResellPermissionModel> = permissions

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PermissionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_resell_permission, parent, false))

    override fun getItemCount() = permissions.size

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val permission = permissions[position]
        holder.label.text = permission.label
        // The previous listener is removed first; otherwise setting isChecked on a reused row
        // would write that value into the permission the row showed earlier.
        holder.status.setOnCheckedChangeListener(null)
        // Any status other than 1 shows as off; for example, 2 shows off, and a later toggle
        // writes 1 or 0 over it.
        holder.status.isChecked = permission.status == 1
        holder.status.isEnabled = type == 1
        holder.status.setOnCheckedChangeListener { _, checked ->
            permission.status = if (checked) 1 else 0
        }
        holder.itemView.setOnClickListener { listener.onPermissionItemClick(permission) }
    }

    class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With !!, a missing view id fails when the holder is created rather than later at bind.
         */
        val label: TextView = view.findViewById<TextView>(R.id.tv_permission_label)!!
        val status: CompoundButton = view.findViewById<CompoundButton>(R.id.sw_permission_status)!!
    }
}
