/*
 * Gives the collateral screen a single check, read from the role the repository has saved.
 */
package collateral

import androidx.lifecycle.ViewModel
import repository.ApiRepository
import javax.inject.Inject

/**
 * The marketing-collateral screen's state: isPremium() tells whether the logged-in tutor may open the
 * posters (premium tutors only, as BasePresenter.isPremium reads the saved role).
 */
class MarketingCollateralViewModel @Inject constructor(private val dataManager: ApiRepository) : ViewModel() {

    /**
     * The match is exact and case-sensitive, so a role of "Premium" or a null role reads as not
     * premium.
     */
    fun isPremium(): Boolean = dataManager.getUserRole() == "premium"
}
