/*
 * Callbacks the course editor's presenter makes when each load or save finishes.
 */
package editcourse

import co.valmera.app.data.model.base.TaxGstModel
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import s5.MvpView

/** The course editor (EditCourseActivity): what its presenter hands back. */
interface CourseEditView : MvpView {
    fun onOverviewLoaded(model: GetOverviewModel.OverViewModel?)
    /**
     * The list may be null when the response has no data.
     */
    fun onCategoriesLoaded(categories: ArrayList<CategoryResponseModel.CategoryResponse>?)
    fun openSubCategorySelection(model: ArrayList<CategoryResponseModel.CategoryResponse>?)
    /**
     * Carries the server's message from the save response.
     */
    fun onCourseUpdated(message: String?)
    fun onTaxValuesLoaded(taxValuesArray: ArrayList<TaxGstModel>)
}
