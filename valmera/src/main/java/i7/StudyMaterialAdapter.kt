/*
 * Shows a folder's sub-folders and attachments as one list built over two lists passed in by the
 * caller. Positions below folders.size map to folders; later positions map to attachments at
 * position minus folders.size. Row actions go back through the listener. Adding items redraws
 * everything and then calls onListUpdated; clearing does not call it. Tapping a file asks the
 * listener first, then checks the storage flag set by the host, then records the open and starts a
 * view intent for the URL.
 */
package i7

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.freeresources.FolderModel
import co.valmera.app.data.model.notices.history.Attachment

/**
 * The rows of a study-material folder: its sub-folders first, then its files. Admins get each
 * row's options (edit or rename, delete); a file opens its link unless the listener takes the tap.
 */
class StudyMaterialAdapter(
    private val folders: ArrayList<FolderModel>,
    private val attachments: ArrayList<Attachment>,
    private val listener: StudyMaterialAdapterListener
) : RecyclerView.Adapter<StudyMaterialAdapter.ItemViewHolder>() {

    interface StudyMaterialAdapterListener {
        fun onDeleteFolder(folderModel: FolderModel)
        fun getBatchCode(): String
        fun onFolderClicked(folderModel: FolderModel)
        fun isFilterVisible(): Boolean
        /** True when the listener handled the tap itself. */
        fun onAttachmentClicked(): Boolean
        fun onStoragePermissionRequired()
        fun onListUpdated()
        fun getAttachmentOpenCount(attachmentName: String): Int
        fun onAttachmentOpened(attachmentName: String)
        fun onEditFolder(folderModel: FolderModel)
        fun onRenameAttachment(attachment: Attachment, position: Int)
        fun onDeleteAttachment(attachment: Attachment)
        fun onFilterClicked() {}
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_study_material_icon)!!
        val name: TextView = view.findViewById(R.id.tv_study_material_name)!!
        val options: ImageView = view.findViewById(R.id.iv_study_material_options)!!
    }

    private var freeResource = true
    private var showAdminOptions = false
    /**
     * Holds only what the host last passed in. The adapter does not check the permission itself,
     * so the flag has to be updated after a grant.
     */
    private var storagePermissionGranted = false

    fun setFreeResource(freeResource: Boolean) { this.freeResource = freeResource }

    fun setShowAdminOptions(show: Boolean) { showAdminOptions = show }

    fun setStoragePermissionGranted(granted: Boolean) { storagePermissionGranted = granted }

    /**
     * A null list is ignored, with no redraw and no onListUpdated. New folders go at the end of
     * the folder block, which shifts every attachment row down; that is why the whole list is
     * redrawn.
     */
    fun addFolders(items: ArrayList<FolderModel>?, searchQuery: String?) {
        items ?: return
        folders.addAll(items)
        notifyDataSetChanged()
        listener.onListUpdated()
    }

    fun addAttachments(items: ArrayList<Attachment>?, searchQuery: String?) {
        items ?: return
        attachments.addAll(items)
        notifyDataSetChanged()
        listener.onListUpdated()
    }

    fun clearItems() {
        folders.clear()
        attachments.clear()
        notifyDataSetChanged()
    }

    /** Renames the file on row [position]. */
    fun updateItemName(name: String, position: Int) {
        // Turns the adapter position into an attachment index: with 3 folders, row 5 is
        // attachments[2]. A position that falls on a folder or past the end gives an out-of-range
        // index. getOrNull then returns null and nothing is renamed, but the row is still redrawn.
        attachments.getOrNull(position - folders.size)?.fileName = name
        notifyItemChanged(position)
    }

    override fun getItemCount() = folders.size + attachments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_study_material, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Set on every bind, because a recycled holder can move between folder rows and file rows.
        holder.options.visibility = if (showAdminOptions) View.VISIBLE else View.GONE
        if (position < folders.size) {
            val folder = folders[position]
            holder.name.text = folder.name
            holder.icon.setImageResource(R.drawable.ic_folder_plus)
            holder.itemView.setOnClickListener { listener.onFolderClicked(folder) }
            holder.options.setOnClickListener {
                showOptions(it, R.string.edit, { listener.onEditFolder(folder) }, { listener.onDeleteFolder(folder) })
            }
        } else {
            val attachment = attachments[position - folders.size]
            holder.name.text = attachment.fileName
            holder.icon.setImageResource(R.drawable.ic_upload_documents)
            holder.itemView.setOnClickListener { openAttachment(it, attachment) }
            holder.options.setOnClickListener {
                // bindingAdapterPosition is read when the option is picked, not at bind time. The
                // rename therefore carries the row's current position, which updateItemName turns
                // back into an attachment index.
                showOptions(it, R.string.rename, { listener.onRenameAttachment(attachment, holder.bindingAdapterPosition) },
                    { listener.onDeleteAttachment(attachment) })
            }
        }
    }

    private fun openAttachment(view: View, attachment: Attachment) {
        // A true from the listener takes the tap, so the permission check and the open are both
        // skipped.
        if (listener.onAttachmentClicked()) return
        if (!storagePermissionGranted) {
            listener.onStoragePermissionRequired()
            return
        }
        // A file without a URL does nothing and is not counted as opened.
        val url = attachment.url ?: return
        // Counted under the file name, or under an empty name when there is none, so all unnamed
        // files share one count.
        listener.onAttachmentOpened(attachment.fileName ?: "")
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun showOptions(anchor: View, firstTitle: Int, first: () -> Unit, delete: () -> Unit) {
        val popup = PopupMenu(anchor.context, anchor)
        // Item ids 1 and 2 tell the two actions apart in the click handler; any id other than 1
        // runs delete. Returning true marks the click as handled.
        popup.menu.add(0, 1, 0, firstTitle)
        popup.menu.add(0, 2, 1, R.string.delete)
        popup.setOnMenuItemClickListener {
            if (it.itemId == 1) first() else delete()
            true
        }
        popup.show()
    }
}
