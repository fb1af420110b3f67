/*
 * Changed and Selected both hand over the sheet's chosen categories as a HashSet; the dismissal
 * carries nothing.
 */
package s6

import co.valmera.app.data.model.chatV2.Category

/** What the categories sheet tells its host: the picks made, and that it closed. */
interface CategoriesSheetListener {
    fun onCategoriesChanged(selectedItems: HashSet<Category>)

    fun onCategoriesSelected(selectedItems: HashSet<Category>)

    fun onCategorySheetDismissed()
}
