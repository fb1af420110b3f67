/*
 * Ignores the requested class and always builds a ZoomWebViewModel from its three constructor
 * values. Because the cast is unchecked, a request for any other type fails only where the caller
 * uses the result.
 */
package wa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors

/** Builds the Zoom screen's view model from the activity's injected parts. */
class ZoomViewModelFactory(
    private val dataManager: ApiRepository,
    private val compositeDisposable: AppExecutors,
    private val schedulerProvider: PreferenceHelper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ZoomWebViewModel(dataManager, compositeDisposable, schedulerProvider) as T
}
