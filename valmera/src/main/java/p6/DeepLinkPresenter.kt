/*
 * Each check reads the stored user type from ApiRepository afresh and compares it with one
 * AppConstants.UserType value, without checking whether anyone is logged in; onAttach only keeps
 * the view.
 */
package p6

import co.valmera.app.utils.AppConstants
import repository.ApiRepository
import javax.inject.Inject

/** What the deep-link screen asks of the session: the logged-in user's role. */
class DeepLinkPresenter<V> @Inject constructor(private val dataManager: ApiRepository) {
    private var view: V? = null

    fun onAttach(view: V) {
        this.view = view
    }

    fun isTutor() = dataManager.getUserType() == AppConstants.UserType.TUTOR.value

    fun isStudent() = dataManager.getUserType() == AppConstants.UserType.STUDENT.value

    fun isParent() = dataManager.getUserType() == AppConstants.UserType.PARENT.value
}
