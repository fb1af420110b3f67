/*
 * The screen side of CategoryListingPresenter: it receives the fetched category list and a count
 * that decides whether it shows its empty state.
 */
package categorylisting

import co.valmera.app.data.model.videostore.categories.GetCategoryResponseModel
import s5.MvpView

/** What the category listing screen shows for its presenter. */
interface CategoryListingView : MvpView {
    fun onCategoriesFetched(response: GetCategoryResponseModel.CategoryList?)

    fun updateNoDataView(size: Int)
}
