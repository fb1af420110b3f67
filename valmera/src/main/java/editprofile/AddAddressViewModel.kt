/*
 * Binds each InfoItemModel to a row built in code (name, text box, file name, remove link) and
 * writes typed text straight back into the shared items list. Each holder keeps the TextWatcher it
 * was last given, so a rebind can detach it before new text is set. The watcher finds its row by
 * bindingAdapterPosition when the text changes. Text typed into the field keyed reason_of_change
 * is also kept for getReasonOfChange.
 */
package editprofile

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.studentprofile.info.InfoItemModel
import co.valmera.app.utils.AppConstants

/**
 * A profile section's fields, one row each: the field's name over its value, typed in place
 * when the field is editable (the listener told of each change); a file field shows its file
 * (a tap opens it) and, when editable, a remove link.
 */
class AddAddressViewModel(
    private val items: ArrayList<InfoItemModel>,
    private val context: Context,
    private val listener: InfoItemListener
) : RecyclerView.Adapter<AddAddressViewModel.FieldHolder>() {

    private var reasonOfChange: String? = null

    /** What was typed in the reason-of-change field. */
    fun getReasonOfChange(): String? = reasonOfChange

    /**
     * The views are created once per holder; watcher is the listener now attached to value, or
     * null before the first text binding.
     */
    class FieldHolder(val row: LinearLayout, val name: TextView, val value: EditText, val file: TextView, val remove: TextView) :
        RecyclerView.ViewHolder(row) {
        var watcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(parent.context)
        val value = EditText(parent.context)
        val file = TextView(parent.context)
        val remove = TextView(parent.context).apply { setText(R.string.remove) }
        listOf(name, value, file, remove).forEach { row.addView(it) }
        return FieldHolder(row, name, value, file, remove)
    }

    override fun onBindViewHolder(holder: FieldHolder, position: Int) {
        val item = items[position]
        // A field is editable only when isValueEditable equals AppConstants.YesNo.YES's value; any
        // other value, null included, locks it.
        val editable = item.isValueEditable == AppConstants.YesNo.YES.value
        holder.name.text = item.subSectionName
        // The previous binding's watcher is detached first, or the setText below would report the
        // new item's text as an edit to whatever row this recycled holder showed before.
        holder.watcher?.let { holder.value.removeTextChangedListener(it) }
        val isFile = item.type == AppConstants.FieldType.FILE.value
        holder.value.visibility = if (isFile) android.view.View.GONE else android.view.View.VISIBLE
        holder.file.visibility = if (isFile) android.view.View.VISIBLE else android.view.View.GONE
        holder.remove.visibility = if (isFile && editable && !item.value.isNullOrEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        if (isFile) {
            // Only the last path segment is shown: a value ending in /docs/report.pdf shows
            // report.pdf, a value with no slash shows in full, and null shows nothing.
            holder.file.text = item.value?.substringAfterLast('/')
            holder.file.setOnClickListener { listener.onUploadClicked(item) }
            holder.remove.setOnClickListener { listener.onFileRemoved(holder.bindingAdapterPosition) }
            // File rows stop here, so no watcher is attached to their hidden text box.
            return
        }
        holder.value.setText(item.value)
        holder.value.isEnabled = editable
        // NUMBER and MOBILE both take digits only, PERCENT also allows a decimal point, and any
        // other type, null included, is plain text.
        holder.value.inputType = when (item.type) {
            AppConstants.FieldType.EMAIL.value -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            AppConstants.FieldType.NUMBER.value, AppConstants.FieldType.MOBILE.value -> InputType.TYPE_CLASS_NUMBER
            AppConstants.FieldType.PERCENT.value -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> InputType.TYPE_CLASS_TEXT
        }
        holder.watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The position is read when the text changes, not captured at bind time, so edits
                // land on the right item after rows move; NO_POSITION means the row is leaving and
                // the edit is dropped.
                val at = holder.bindingAdapterPosition
                if (at == RecyclerView.NO_POSITION) return
                items[at].value = s?.toString()
                if (items[at].key.equals("reason_of_change", true)) reasonOfChange = s?.toString()
                // Typed edits pass false for notifyAdapter, with the item already holding the new
                // value.
                listener.onItemChanged(at, items[at], false)
            }
        }.also { holder.value.addTextChangedListener(it) }
    }

    override fun getItemCount(): Int = items.size
}
