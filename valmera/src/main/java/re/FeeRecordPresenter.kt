/*
 * Holds the fee record form's state between steps and runs its two network calls through
 * BasePresenter's data manager, schedulers and disposable container. Both calls show loading,
 * subscribe on the io scheduler and deliver on the ui scheduler. Both drop their result when the
 * view has detached. Turning EzCredit on or off chains into fetchFeeSettings, so the screen gets
 * the settings as the server now holds them rather than a local copy.
 */
package re

import android.os.Bundle
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.payments.settings.FeeSettings
import co.valmera.app.data.model.payments.structure.FeeStructure
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import java.util.Calendar
import javax.inject.Inject

/**
 * The fee record form's state (the joining date, the chosen structure, the student selection) and
 * its requests: the fee settings, turning EzCredit on, and the EzCredit learn-more link.
 */
class FeeRecordPresenter<V : FeeRecordView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /**
     * Defaults to the current moment; the form replaces it with the picked joining date.
     */
    var calendar: Calendar = Calendar.getInstance()
    var feeStructure: FeeStructure? = null
    var selectableStructures: ArrayList<FeeStructure>? = null
    var selectedStudents: ArrayList<StudentBaseModel>? = null
    var deselectedStudents: ArrayList<StudentBaseModel>? = null
    /**
     * The JvmName pair gives Java callers getIsAllSelected and setIsAllSelected instead of the
     * isAllSelected accessor names Kotlin would produce for an is-prefixed property.
     */
    @get:JvmName("getIsAllSelected") @set:JvmName("setIsAllSelected")
    var isAllSelected: Int = 0
    var filterString: String? = null

    /** The student the fee settings are asked for; -1 asks for the org's. */
    fun getRequestParams(): Int = getDataManager().getCaretakerTutorId()

    fun getHelpVideos(): ArrayList<HelpVideoData?> = help_videos

    /**
     * Help videos are offered only to tutors.
     */
    fun shouldShowHelpVideos(): Boolean = isTutor()

    /** Sets the EzCredit state of the fee settings [feeSettingsId] to [status], then reloads them. */
    fun updateEzEmiStatus(feeSettingsId: Int, status: Int, caretakerTutorId: Int) {
        mvpView.showLoading()
        // Only id and ezEMIAvailable are set on a fresh FeeSettings; every other field is sent at
        // its default.
        compositeDisposable.add(getDataManager().updateFeeSettings(FeeSettings().apply {
            id = feeSettingsId
            ezEMIAvailable = status
        }).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({
            // The view may have gone while the call ran. This check keeps mvpView from being used
            // after detach.
            if (!isViewAttached) return@subscribe
            mvpView.hideLoading()
            fetchFeeSettings(caretakerTutorId)
        }, {
            if (!isViewAttached) return@subscribe
            mvpView.hideLoading()
            // A throwable that is not a RetrofitException reaches handleApiError as null.
            handleApiError(it as? RetrofitException, null, null)
        }))
    }

    /** Asks for the EzCredit lead link; the view opens it. */
    fun openEzCreditLearnMore(details: Bundle?) {
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().createEzCreditLead().subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui()).subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showCreateLeadResult(it)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
