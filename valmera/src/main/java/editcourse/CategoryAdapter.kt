/*
 * A RecyclerView adapter over a category list it shares with the caller and hands back through
 * getCategories, so edits made here are seen there. Clicks report the row's current adapter
 * position to the listener. The listener picks a category or sub-categories and returns them
 * through replaceCategory and updateSubCategories. The reseller flag both disables the views and
 * guards the clicks.
 */
package editcourse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel.CategoryResponse

/**
 * The course's categories in the course editor, each with its picked sub-categories: a tap on the category picks
 * another in its place, a tap on the sub-categories picks them. A reseller sees them but changes none.
 */
class CategoryAdapter(
    private val categories: ArrayList<CategoryResponse>,
    private val listener: CategoryActionListener
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    interface CategoryActionListener {
        fun onCategoryAlreadySelected(newCatName: String)
        fun onSubCategoryClick(catPosition: Int, catId: Int, subCat: ArrayList<NameId>)
        fun onCategoryClick(catId: Int)
    }

    private var isReseller = false

    fun setCategories(list: ArrayList<CategoryResponse>) {
        // Skipping the copy when given its own list matters, because clearing first would empty
        // the list before addAll.
        if (list !== categories) {
            categories.clear()
            categories.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun getCategories(): ArrayList<CategoryResponse> = categories

    fun setReseller(isReseller: Boolean) {
        this.isReseller = isReseller
        notifyDataSetChanged()
    }

    fun updateSubCategories(position: Int, subCats: ArrayList<NameId>) {
        // An out-of-range position changes no data.
        categories.getOrNull(position)?.subCat = subCats
        notifyItemChanged(position)
    }

    /** Puts the picked category in the row's place, without sub-categories; a category already in the list is refused. */
    fun replaceCategory(position: Int, category: CategoryResponse) {
        // The row's own category counts too. With Maths (3) and Physics (5), putting Physics in
        // row 0 is refused with its name, while Chemistry (7) replaces Maths with no
        // sub-categories.
        if (categories.any { it.id == category.id }) {
            listener.onCategoryAlreadySelected(category.name ?: "")
            return
        }
        categories[position] = CategoryResponse(category.id, category.name, ArrayList())
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_edit_course_category, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.name.text = category.name
        // A null sub-category list leaves the text empty.
        holder.subCategories.text = category.subCat?.joinToString(", ") { it.itemName ?: "" }
        holder.name.isEnabled = !isReseller
        holder.subCategories.isEnabled = !isReseller
        // bindingAdapterPosition is read at click time, so a row that has moved reports where it
        // is now.
        holder.name.setOnClickListener { if (!isReseller) listener.onCategoryClick(holder.bindingAdapterPosition) }
        holder.subCategories.setOnClickListener {
            // A row whose category id is -1 offers no sub-category pick.
            if (!isReseller && category.id != -1) listener.onSubCategoryClick(holder.bindingAdapterPosition, category.id, category.subCat ?: ArrayList())
        }
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_category_name)!!
        val subCategories: TextView = view.findViewById(R.id.tv_sub_categories)!!
    }
}
