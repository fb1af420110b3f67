/*
 * Runs the answer sheet submission and holds its result. submitAnswerSheet builds a JSON body from
 * the attempt ids and the attachments, sends it through ApiRepository for the test, and publishes
 * loading, then success or error, on deeplinkLiveData. The screen reads that through the read-only
 * getter. The subscription goes into disposables, which are disposed when the ViewModel is
 * cleared.
 */
package answersheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.notices.history.Attachment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import lg.Logger
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import javax.inject.Inject

/**
 * The answer sheet upload: files the uploaded sheets' links under the test, the student's attempt
 * and the content; the server answers with where to go next (a deeplink).
 */
class UploadAnswerSheetViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Only this class writes it; others get it as LiveData.
     */
    private val deeplinkLiveData = MutableLiveData<Resource<DeeplinkModel>>()

    fun getDeeplinkLiveData(): LiveData<Resource<DeeplinkModel>> = deeplinkLiveData
    fun getApiRepository(): ApiRepository = repository
    fun getLoggedInUser(): UserBaseModel = repository.getCurrentUser()

    /** The permissions as the permission dialog takes them (a list it may change). */
    fun getPermissionItems(vararg permissions: String): List<PermissionEnum> = Logger.getPermissionEnumsList(*permissions)

    fun submitAnswerSheet(attachments: ArrayList<Attachment>, testId: String, studentTestId: String, contentId: String) {
        val body = JsonObject().apply {
            addProperty("studentTestId", studentTestId)
            addProperty("contentId", contentId)
            add("attachments", JsonArray().apply {
                // Only url and fileName are copied. Two attachments give a two-element array of
                // {url, fileName} objects, and an empty list sends an empty array.
                attachments.forEach { add(JsonObject().apply { addProperty("url", it.url); addProperty("fileName", it.fileName) }) }
            })
        }
        // Setting value directly, rather than posting it, means submitAnswerSheet must be called
        // on the main thread.
        deeplinkLiveData.value = Resource.loading()
        disposables.add(repository.submitAnswerSheet(testId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deeplinkLiveData.value = Resource.success(it.data?.deeplink) },
                { deeplinkLiveData.value = Resource.error(ResourceError(it)) }))
    }

    override fun onCleared() {
        // The disposables are disposed, not just cleared, because the ViewModel is finished.
        disposables.dispose()
    }
}
