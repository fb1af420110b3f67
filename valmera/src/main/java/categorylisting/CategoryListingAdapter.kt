/*
 * Keeps two lists: allItems, the full set, and items, what is shown. updateList resets both to the
 * new data. Filtering always searches allItems, so both narrowing and widening a query work.
 * publishResults replaces items, redraws and reports the new count for the empty state. Both lists
 * are constructor arguments that the adapter clears and refills, so the caller's own lists change
 * too.
 */
package categorylisting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.categories.GetCategoryResponseModel.Category

/** The categories, filtered by name; a click hands the category to the listener. */
class CategoryListingAdapter(
    private val allItems: ArrayList<Category>,
    private val items: ArrayList<Category>,
    private val listener: Listener
) : RecyclerView.Adapter<CategoryListingAdapter.ViewHolder>(), Filterable {

    interface Listener {
        fun onCategoryClicked(item: Category)

        fun updateNoDataView(size: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_category_name)!!
    }

    fun updateList(list: ArrayList<Category>) {
        allItems.clear()
        allItems.addAll(list)
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_listing, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.itemView.setOnClickListener { listener.onCategoryClicked(item) }
    }

    override fun getFilter(): Filter = object : Filter() {
        // Filter runs this on a worker thread; it only reads allItems and builds a new list,
        // leaving items to publishResults on the main thread.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString().orEmpty()
            // An empty or null query restores every category. Otherwise names are matched as
            // case-insensitive substrings; for example, "sci" keeps "Science", and a category with
            // no name never matches.
            val found = if (query.isEmpty()) ArrayList(allItems)
            else ArrayList(allItems.filter { it.name?.contains(query, ignoreCase = true) == true })
            return FilterResults().apply { values = found; count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            items.clear()
            // The cast holds because performFiltering always sets values to an ArrayList of
            // categories.
            items.addAll(results.values as ArrayList<Category>)
            notifyDataSetChanged()
            listener.updateNoDataView(items.size)
        }
    }
}
