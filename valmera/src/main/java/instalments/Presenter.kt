/*
 * Keeps the fee record being edited and the instalment list in presenter fields; the totals are
 * derived from them on every read. Every request goes through call, which shows progress, runs on
 * schedulerProvider.io(), delivers on schedulerProvider.ui() and routes the reply. A reply
 * carrying bankDetails opens the bank details dialog instead of taking the success path. Fetch
 * failures go to onLoadError; save and delete failures go to a generic error message.
 */
package instalments

import co.valmera.app.data.model.payments.feerecord.FeeRecord
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * A student's fee record and its instalments: fetched for an existing record (id != -1), edited
 * in the list the screen shows, then added, updated or deleted on the backend.
 */
class Presenter<V : FeeRecordInstalmentsView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    var feeRecord: FeeRecord = FeeRecord()
    var isNewRecord: Boolean = false
    /**
     * The totals below are computed from this list on each read, not from feeRecord.
     */
    var instalments: ArrayList<FeeRecordInstalment> = ArrayList()

    val requestParam: FeeRecord get() = feeRecord

    val discountedAmount: Double get() = feeRecord.discountedAmount

    /**
     * Sum of each instalment's discounted amount; e.g. instalments of 1500.0 and 2500.0 give
     * 4000.0.
     */
    val instalmentsAmount: Double get() = instalments.sumOf { it.discountedAmount }

    /** What the paid instalments come to. */
    val amountPaid: Double get() = instalments.filter { it.isPaid == 1 }.sumOf { it.discountedAmount }

    fun getPermissionsArray(vararg permissions: String) = getPermissionEnums(*permissions)

    /**
     * A reply without data keeps the record that was passed in, so feeRecord is never left null
     * after a fetch.
     */
    fun fetchInstalments(record: FeeRecord) = call(getDataManager().fetchFeeRecord(record.id), {
        feeRecord = it.data ?: record
        mvpView.refreshInstalments()
    }, true)

    /**
     * Add, update and delete share one success callback, and their failures show an error message
     * rather than onLoadError.
     */
    fun addFeeRecord(record: FeeRecord) = call(getDataManager().addFeeRecord(record), { mvpView.onSaveSuccess() }, false)

    fun updateFeeRecord(record: FeeRecord) = call(getDataManager().updateFeeRecord(record.id, record), { mvpView.onSaveSuccess() }, false)

    fun deleteFeeRecord(record: FeeRecord) = call(getDataManager().deleteFeeRecord(record.id), { mvpView.onSaveSuccess() }, false)

    /**
     * loading picks the failure path: true for the initial fetch, false for saves and deletes.
     */
    private fun call(request: Observable<FeeRecordResponse>, onDone: (FeeRecordResponse) -> Unit, loading: Boolean) {
        mvpView.showProgress()
        compositeDisposable.add(request
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // With the view detached, the reply is dropped before hideProgress, so nothing is
                // called on a screen that has gone.
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // bankDetails takes precedence: when it is present, onDone is not run, so a save
                // that needs bank details first does not report success.
                if (it.bankDetails != null) mvpView.showBankDetailsDialog(it.bankDetails) else onDone(it)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                if (loading) mvpView.onLoadError() else mvpView.showErrorRes(co.valmera.app.R.string.error_loading_try_again)
            }))
    }
}

/** A fee record request's answer: the record, or the bank details the tutor must add first. */
class FeeRecordResponse(
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("data") val data: FeeRecord? = null,
    @com.google.gson.annotations.Expose @com.google.gson.annotations.SerializedName("bankDetails") val bankDetails: bankdetails.BankDetails? = null
)
