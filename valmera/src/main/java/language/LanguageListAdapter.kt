/*
 * ListAdapter diffs each submitted list against the old one off the main thread and rebinds only
 * the rows that changed. Each row is the platform's one-line list item.
 */
package language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.data.model.LocaleModel

/** The languages to choose from, one name a row; a tap hands the row's locale on. */
class LanguageListAdapter(private val onClick: (LocaleModel) -> Unit) :
    ListAdapter<LocaleModel, LanguageListAdapter.ViewHolder>(DIFF) {

    /**
     * The root of simple_list_item_1 is a TextView, which lets onCreateViewHolder cast the
     * inflated view and hold it directly.
     */
    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = getItem(position)
        holder.text.text = model.language
        holder.text.setOnClickListener { onClick(model) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LocaleModel>() {
            // Rows match by languageCode and count as unchanged when the display name is equal, so
            // a change in other LocaleModel fields alone does not rebind a row.
            override fun areItemsTheSame(a: LocaleModel, b: LocaleModel) = a.languageCode == b.languageCode
            override fun areContentsTheSame(a: LocaleModel, b: LocaleModel) = a.language == b.language
        }
    }
}
