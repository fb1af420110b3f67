/*
 * Shows the answer sheet's picked attachments from row_attachments, one row per Attachment with
 * its file name and a remove icon. The adapter holds the screen's list by reference. A remove tap
 * only reports the attachment to the listener, and the screen must change its list and notify for
 * the row to go away.
 */
package answersheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.notices.history.Attachment

/**
 * The answer sheet's picked files, one row each with its name and a remove button. The list is
 * the screen's own (setAttachments keeps the reference), so the screen removes and redraws.
 */
class AttachmentAdapter(private var attachments: ArrayList<Attachment>) :
    RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    interface OnAttachmentActionListener {
        fun onAttachmentRemoved(attachment: Attachment)
        fun onAddMoreClicked()
    }

    /**
     * Null until setOnAttachmentActionListener is called; remove taps are ignored until then.
     */
    private var listener: OnAttachmentActionListener? = null
    private var storagePermissionGranted = false

    fun setOnAttachmentActionListener(listener: OnAttachmentActionListener) {
        this.listener = listener
    }

    /** Whether storage may be read; until then the rows show no file previews. */
    fun setStoragePermissionGranted(granted: Boolean) {
        storagePermissionGranted = granted
        // Every row is redrawn when the flag changes.
        notifyDataSetChanged()
    }

    fun setAttachments(attachments: ArrayList<Attachment>) {
        // The reference is kept, not copied, so later changes to the screen's list appear after
        // the next notify.
        this.attachments = attachments
        notifyDataSetChanged()
    }

    fun updateAttachment(index: Int, attachment: Attachment) {
        // An index outside the list is ignored; for example, index 3 in a three-item list changes
        // nothing.
        if (index in attachments.indices) {
            attachments[index] = attachment
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AttachmentViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_attachments, parent, false)
    )

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = attachments[position]
        holder.name.text = attachment.fileName
        // The listener gets the model rather than a position, so the screen must find it in its
        // own list.
        holder.remove.setOnClickListener { listener?.onAttachmentRemoved(attachment) }
    }

    override fun getItemCount() = attachments.size

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast fails at holder creation if the id is missing or belongs to another view type.
         */
        val name = view.findViewById<View>(R.id.tv_attachment) as TextView
        val remove = view.findViewById<View>(R.id.iv_remove_attachment) as ImageView
    }
}
