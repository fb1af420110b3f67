/*
 * Runs the fee structure form's requests through one helper, run. run shows progress, subscribes
 * on the io scheduler, reports on the ui scheduler, and hides progress before either the result
 * handler or the error message. Turning on the ezEMIAvailable state is a settings update followed
 * by a fresh fetchFeeSettings, so the form redraws from what was stored. The view may be null, and
 * every callback goes through a safe call.
 */
package feestructure

import android.os.Bundle
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.batch.list.GetBatchesModel
import co.valmera.app.data.model.payments.settings.FeeSettings
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import repository.ApiRepository
import sg.PreferenceHelper
import javax.inject.Inject

/**
 * The fee structure form's requests: the org's fee settings (the tax and the EzCredit state), the
 * batches a structure applies to, turning EzCredit on, and the EzCredit learn-more link.
 */
class FeeStructurePresenter<V : FeeStructureView> @Inject constructor(
    private val dataManager: ApiRepository,
    private val schedulerProvider: PreferenceHelper
) {
    private val disposables = CompositeDisposable()
    private var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun getOrgId(): Int = dataManager.getOrgId()

    /** The org's tax percent as last loaded; -1 when none was loaded yet. */
    fun getTaxValue(): Float = dataManager.getTaxPercent()

    fun getBatchNames(batches: ArrayList<BatchBaseModel>): String = batches.joinToString(", ") { it.name ?: "" }

    /** Loads the org's fee settings: the tax is kept, then the view builds its tax choices and EzCredit state. */
    fun fetchFeeSettings(orgId: Int) = run(dataManager.getFeeSettings(orgId, null)) {
        // The tax is stored first, and only then are onLoadStarted2 and onFeeSettingsLoaded
        // called, in that order.
        dataManager.setTax(it.feeSettings.tax)
        view?.onLoadStarted2()
        view?.onFeeSettingsLoaded(it)
    }

    fun fetchBatches(orgId: Int) = run(dataManager.fetchBatchList()) {
        // A null batch list is wrapped in a new BatchesModel as an empty list, so the view always
        // receives a list.
        view?.onBatchesFetched(GetBatchesModel.BatchesModel().apply { batchesList = it.batches ?: ArrayList() })
    }

    /** Sets the EzCredit state of the org's fee settings [feeSettingsId] to [status], then reloads them. */
    fun enableEzCred(feeSettingsId: Int, status: Int, orgId: Int) = run(dataManager.updateFeeSettings(FeeSettings().apply {
        id = feeSettingsId
        ezEMIAvailable = status
    })) { fetchFeeSettings(orgId) }

    /** Asks for the EzCredit lead link and opens it. */
    fun showEzCredLearnMoreDetails(details: Bundle?) = run(dataManager.createEzCreditLead()) { view?.showCreateLeadResult(it) }

    /**
     * Progress is hidden before onDone runs. A follow-up request started by onDone, such as the
     * reload in enableEzCred, then shows its own progress, which stays until that request ends.
     */
    private fun <T : Any> run(call: Observable<T>, onDone: (T) -> Unit) {
        view?.showProgress()
        disposables.add(call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                view?.hideProgress()
                onDone(it)
            }, {
                view?.hideProgress()
                view?.showError(it.message)
            }))
    }
}
