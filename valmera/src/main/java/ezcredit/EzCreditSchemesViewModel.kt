/*
 * fetchSchemes subscribes on schedulerProvider.io(), delivers on schedulerProvider.ui() and
 * publishes the result to schemes. A null data field becomes an empty list, so observers see no
 * rows rather than null. Errors are only printed.
 */
package ezcredit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.payments.ezcredit.EzCreditScheme
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors

/** Loads the EzCredit EMI schemes the organisation can offer on fees. */
class EzCreditSchemesViewModel(
    private val dataManager: ApiRepository,
    private val compositeDisposable: AppExecutors,
    private val schedulerProvider: PreferenceHelper
) : ViewModel() {

    /**
     * Writable only here; observers get it as read-only LiveData through schemes.
     */
    private val schemesData = MutableLiveData<List<EzCreditScheme>>()

    val schemes: LiveData<List<EzCreditScheme>> get() = schemesData

    /** A failed load leaves the list as it was. */
    fun fetchSchemes() {
        // Each call adds another subscription to compositeDisposable, so two calls fire two
        // requests and whichever reply arrives last sets the list.
        compositeDisposable.add(dataManager.fetchEzCreditSchemes()
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ schemesData.value = it.data ?: emptyList() }, { it.printStackTrace() }))
    }
}
