/*
 * The picker's callbacks: a page of users along with whether it starts the list afresh, the filter
 * options, and the message of a failed fetch.
 */
package recipient

import co.valmera.app.data.model.videostore.recommendCourse.RecommendUserResponseModel
import genericfilters.GenericFiltersModel
import s5.MvpView

/** The recipient picker of a course recommendation, as its presenter tells it. */
interface RecipientView : MvpView {
    fun onRecipientsFetched(isFirstLoad: Boolean, response: RecommendUserResponseModel.RecommendUserResponse?)
    fun onFiltersFetched(genericFiltersModel: GenericFiltersModel)
    fun onFetchError(errorMessage: String)
}
