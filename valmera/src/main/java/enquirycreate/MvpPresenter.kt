/*
 * Both a new enquiry and a lead assignment go through send. send shows progress, posts on the io
 * scheduler and, while the view is attached, ends with finishWithResult. Failures go through
 * onError to handleApiError.
 */
package enquirycreate

import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.enquiry.Enquiry
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import mvp.SelectionView
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * Adds an enquiry, loads the people a lead can be assigned to, and assigns leads. The "status"
 * pair is the tutor whose enquiries are shown: the caretaker's chosen tutor against the user's own.
 */
class MvpPresenter<V : SelectionView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun getSelectedStatus(): Int = getDataManager().getCaretakerTutorId()

    /**
     * canAddItem compares the two: with an own id of 42, a saved id of -1 or 42 allows adding, and
     * 17 does not.
     */
    fun getDefaultStatus(): Int = getDataManager().getTutorId()

    /** Only the owner of the enquiries (not a caretaker viewing another tutor's) adds co-owners. */
    fun canAddItem(): Boolean = getSelectedStatus() == -1 || getSelectedStatus() == getDefaultStatus()

    fun fetchItems() {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchEnquiryAssignees()
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // A missing list becomes an empty one, so the view always gets a list.
                mvpView.onItemsLoaded(it.data ?: ArrayList<NameId>())
            }, { onError(it) }))
    }

    /** [statusId] is the tutor the enquiry is added for; -1 is the user's own list. */
    fun createEnquiry(data: Enquiry, statusId: Int) {
        // The Enquiry is serialized by Gson's field rules, then caretakerTutorId is added,
        // replacing any field of that name.
        val body = Gson().toJsonTree(data).asJsonObject
        body.addProperty("caretakerTutorId", statusId)
        send(getDataManager().postTo("v1/enquiries", body))
    }

    /**
     * Posts the assignment body the caller built, as it is; success closes the screen just as
     * createEnquiry does.
     */
    fun sendJson(jsonObject: JsonObject) = send(getDataManager().postTo("v1/enquiries/assign", jsonObject))

    private fun send(request: Observable<co.valmera.app.data.model.base.BaseResponseModel>) {
        mvpView.showProgress()
        compositeDisposable.add(request.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.finishWithResult()
            }, { onError(it) }))
    }

    private fun onError(t: Throwable) {
        if (!isViewAttached) return
        mvpView.hideProgress()
        // Errors that are not a RetrofitException reach handleApiError as null.
        handleApiError(t as? RetrofitException, null, null)
    }
}
