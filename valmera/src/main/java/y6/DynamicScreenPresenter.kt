/*
 * Answers for the dynamic screen whether the logged-in user's stored type equals the tutor type;
 * the attached view is only stored.
 */
package y6

import co.valmera.app.utils.AppConstants
import repository.ApiRepository
import javax.inject.Inject

/** The dynamic screen's presenter: which role is logged in decides the screen's page. */
class DynamicScreenPresenter<V> @Inject constructor(private val dataManager: ApiRepository) {
    private var view: V? = null

    fun onAttach(view: V) {
        this.view = view
    }

    fun isTutor(): Boolean = dataManager.getUserType() == AppConstants.UserType.TUTOR.value
}
