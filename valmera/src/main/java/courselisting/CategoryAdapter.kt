/*
 * Binds sub-category chips inflated from a layout and keeps the selection as category ids in
 * selectedIds, so it outlives setCategories and row recycling. A tap flips the id and then tells
 * the listener, if one is set. The chip's selected look is applied only in onBindViewHolder.
 */
package courselisting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel

/** The sub-category chips above a course listing; tapping one toggles it and tells the listener. */
class CategoryAdapter(private var categories: ArrayList<CategoryResponseModel.CategoryResponse>) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    interface CategoryClickListener {
        fun onCategoryClicked(subCategory: CategoryResponseModel.CategoryResponse)
    }

    class ViewHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    val selectedIds = HashSet<Int>()
    private var listener: CategoryClickListener? = null

    fun setOnCategoryClickListener(listener: CategoryClickListener) {
        this.listener = listener
    }

    fun setCategories(categories: ArrayList<CategoryResponseModel.CategoryResponse>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_category_chip, parent, false) as TextView)

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.chip.text = category.name
        // setCategories leaves selectedIds alone, so ids missing from the new categories stay
        // selected.
        holder.chip.isSelected = selectedIds.contains(category.id)
        holder.chip.setOnClickListener {
            // remove returns false when the id is absent, so this one line toggles: an unselected
            // id 5 is added, and a second tap removes it.
            if (!selectedIds.remove(category.id)) selectedIds.add(category.id)
            listener?.onCategoryClicked(category)
        }
    }
}
