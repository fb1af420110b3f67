/*
 * onCategoriesLoaded may receive null when the response has no data. onError gets the failure's
 * message, or an empty string when the failure has none.
 */
package subcategories

import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import s5.MvpView

/** The sub-category picker of the course editor, as its presenter tells it. */
interface MultiItemView : MvpView {
    fun onCategoriesLoaded(categories: ArrayList<CategoryResponseModel.CategoryResponse>?)
    /** The sub-category just created (the first item). */
    fun onItemsSet(category: ArrayList<NameId>)
    fun onError(error: String)
}
