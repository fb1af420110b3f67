package collateral

import androidx.lifecycle.ViewModel
import repository.ApiRepository
import javax.inject.Inject

/**
 * The marketing-collateral screen's state: U() tells whether the logged-in tutor may open the
 * posters (premium tutors only, as BasePresenter.isPremium reads the saved role).
 */
class MarketingCollateralViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {

    fun U(): Boolean = dataManager.getUserRole() == "premium"
}
