/*
 * Holds the grow-video player's picked template or video in plain fields and runs two server calls
 * through request. Each call posts its progress and outcome to its own LiveData. onCleared cancels
 * the calls still running, and a per-title counter tracks how often a download was restarted.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.grow.videos.MyVideoTemplateModel
import co.valmera.app.data.model.grow.videos.VideoTemplate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import co.valmera.app.data.model.grow.videos.GrowVideoTemplateFormModel
import javax.inject.Inject

/** The grow-video player's state: the template or the tutor's video it plays, its form request and its deletion. */
class GrowVideoPlayViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val loadingState = LoadingState()
    private val template = MutableLiveData<Resource<GrowVideoTemplateFormModel>>()
    private val deleted = MutableLiveData<Resource<Any>>()
    /**
     * Maps a title to its restart count. A title not in the map counts as 0, and entries last as
     * long as the view model.
     */
    private val versions = HashMap<String, Int>()
    private var currentTemplate: VideoTemplate? = null
    private var currentVideo: MyVideoTemplateModel? = null

    fun currentTemplate(): VideoTemplate? = currentTemplate
    fun currentVideo(): MyVideoTemplateModel? = currentVideo
    fun setTemplate(value: VideoTemplate?) {
        currentTemplate = value
    }

    fun setMyVideo(value: MyVideoTemplateModel?) {
        currentVideo = value
    }

    fun templateLiveData(): LiveData<Resource<GrowVideoTemplateFormModel>> = template
    fun deleteLiveData(): LiveData<Resource<Any>> = deleted
    /**
     * The screens share this one instance, and nothing in this class sets it.
     */
    fun loader(): LoadingState = loadingState

    fun openTemplateForm(templateId: String, courseId: String?, batchId: String?) =
        request(template, repository.fetchVideoTemplateForm(templateId, courseId, batchId))

    fun deleteVideo(videoId: String) = request(deleted, repository.deleteGrowVideo(videoId))

    /**
     * Posts loading before subscribing, so observers see it before any result. The call runs on
     * the io scheduler, and success or a ResourceError-wrapped error is set on the main thread, as
     * LiveData.value requires.
     */
    private fun <T : Any> request(target: MutableLiveData<Resource<T>>, call: io.reactivex.Observable<out T>) {
        target.value = Resource.loading()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ target.value = Resource.success(it) }, { target.value = Resource.error(ResourceError(it)) }))
    }

    /** How many times [title] was downloaded afresh: 0 while the first copy stands. */
    fun storageLocation(title: String): Int = versions[title] ?: 0

    fun resetDownload(title: String) {
        // Builds on the stored count: a new title goes from 0 to 1, and a second reset takes it to
        // 2.
        versions[title] = storageLocation(title) + 1
    }

    fun permissionsFor(vararg permissions: String): Array<rebus.permissionutils.PermissionEnum> =
        lg.Logger.getPermissionEnums(*permissions)

    fun isLoggedIn(): Boolean = repository.isLoggedIn()
    fun userRepo(): ApiRepository = repository

    override fun onCleared() {
        disposables.clear()
    }
}
