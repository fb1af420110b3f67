/*
 * Sends a pasted link to the server. On the scheduler values, the reply goes to one LiveData and
 * an error message to another. No loading state is posted, and onCleared disposes the
 * compositeDisposable passed in at construction.
 */
package wa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors

/** Saves the Zoom live-class link the tutor pasted; reports the reply or the error. */
class ZoomWebViewModel(
    private val dataManager: ApiRepository,
    private val compositeDisposable: AppExecutors,
    private val schedulerProvider: PreferenceHelper
) : ViewModel() {
    private val saveResponse = MutableLiveData<BaseResponseModel>()
    private val errorMessage = MutableLiveData<String>()

    fun saveResponseLiveData(): LiveData<BaseResponseModel> = saveResponse

    fun errorMessageLiveData(): LiveData<String> = errorMessage

    fun saveLink(link: String) {
        compositeDisposable.add(dataManager.saveZoomLink(link)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ saveResponse.value = it }, {
                // Prefers a non-empty server error text from a RetrofitException. Otherwise it
                // uses the throwable's message, which may be null.
                errorMessage.value = (it as? RetrofitException)?.errorMessage?.takeIf { m -> m.isNotEmpty() } ?: it.message
            }))
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }
}
