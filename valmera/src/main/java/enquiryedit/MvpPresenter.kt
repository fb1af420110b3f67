/*
 * Serializes the edited Enquiry with Gson, adds the caretaker tutor id, and sends it with a PUT to
 * the enquiry's own path.
 */
package enquiryedit

import co.valmera.app.data.model.enquiry.Enquiry
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * Saves an edited enquiry. The "page" pair is the tutor whose enquiries are shown: the
 * caretaker's chosen tutor against the user's own.
 */
class MvpPresenter<V : EditEnquiryMvpView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun getCurrentPage(): Int = getDataManager().getCaretakerTutorId()

    fun getDefaultPage(): Int = getDataManager().getTutorId()

    fun saveEnquiry(enquiry: Enquiry, caretakerTutorId: Int) {
        val body = Gson().toJsonTree(enquiry).asJsonObject
        body.addProperty("caretakerTutorId", caretakerTutorId)
        mvpView.showProgress()
        // The path carries enquiry.id, so an enquiry with id 7 goes to v1/enquiries/7.
        compositeDisposable.add(getDataManager().putTo("v1/enquiries/${enquiry.id}", body)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // Hands back the enquiry that was sent, not anything read from the server's reply.
                mvpView.onEnquirySaved(enquiry)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // Errors that are not a RetrofitException reach handleApiError as null.
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
