/*
 * create ignores modelClass and always builds EzCreditSchemesViewModel from the three objects
 * given at construction.
 */
package ezcredit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors

/** Builds the schemes view model with the screen's injected data access. */
class EzCreditSchemesViewModelFactory(
    private val dataManager: ApiRepository,
    private val compositeDisposable: AppExecutors,
    private val schedulerProvider: PreferenceHelper
) : ViewModelProvider.Factory {
    /**
     * T is erased, so this cast checks nothing; asking for another class fails only where the
     * result is used as that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        EzCreditSchemesViewModel(dataManager, compositeDisposable, schedulerProvider) as T
}
