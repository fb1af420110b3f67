/*
 * Callbacks from the course listing presenter: a page of courses marked as a refresh or the next
 * page, the tab's sub-categories, which may be null, and its filter groups.
 */
package courselisting

import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import co.valmera.app.data.model.videostore.course.CourseListModel
import genericfilters.GenericFiltersModel
import s5.MvpView

/** What the store's course listing shows for its presenter. */
interface CourseListingView : MvpView {
    fun onCoursesLoaded(refresh: Boolean, response: CourseListModel)

    fun onCategoriesLoaded(categories: ArrayList<CategoryResponseModel.CategoryResponse>?)

    fun onFiltersLoaded(genericFiltersModel: GenericFiltersModel)
}
