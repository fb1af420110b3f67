/*
 * Shows a list of permission lines in a RecyclerView, one row per entry of the list passed in.
 * Each row takes its text from the model, and its icon tells allowed from not allowed. The adapter
 * holds the caller's list itself, so rows change only after that list changes and the adapter is
 * notified.
 */
package facultypermissions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.faculty.FacultyPermissionTextModel

/** The permission lines of a faculty, each marked allowed or not allowed. */
class FacultyPermissionAdapter(private val context: Context, private val permissions: ArrayList<FacultyPermissionTextModel>) :
    RecyclerView.Adapter<FacultyPermissionAdapter.PermissionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PermissionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_faculty_permission, parent, false))

    override fun getItemCount() = permissions.size

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val permission = permissions[position]
        holder.text.text = permission.text
        // isAllowed true gives the allowed icon and false gives the cross. The icon is set on
        // every bind because a recycled holder still shows the previous row's image.
        holder.icon.setImageResource(if (permission.isAllowed) R.drawable.ic_permission_allowed else R.drawable.ic_close_cross)
    }

    class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without these ids fail when the holder is created rather than
         * later, at bind.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.iv_permission_icon)!!
        val text: TextView = view.findViewById<TextView>(R.id.tv_permission_text)!!
    }
}
