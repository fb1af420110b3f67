/*
 * Pages through the tutor's grow videos and deletes them, posting loading, success or error to two
 * LiveData streams. fetchVideoList keeps the page cursor and the loading and more-pages flags,
 * which screens read back through the getters. A per-title counter, separate from any other view
 * model's, records how often a download was restarted.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.grow.videos.MyVideosTemplatesModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import javax.inject.Inject

/** The tutor's grow videos a page at a time, their deletion, and how many times each title was downloaded. */
class MyVideosViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val videoList = MutableLiveData<Resource<MyVideosTemplatesModel>>()
    private val deleted = MutableLiveData<Resource<*>>()
    private val versions = HashMap<String, Int>()
    private var page = 1
    private var loading = false
    /**
     * Turns false once an empty page arrives; only a refresh turns it back on.
     */
    private var morePages = true
    /**
     * Starts as an empty NameId, and this class never replaces it.
     */
    private var selectedBatch = NameId()

    fun videoListResult(): LiveData<Resource<MyVideosTemplatesModel>> = videoList
    fun deleteResult(): LiveData<Resource<*>> = deleted

    /** True until a page of videos has been asked for. */
    fun needsRefresh(): Boolean = videoList.value == null

    /** Loads the next page, or the first one again when [refresh] (the adapter then clears its rows). */
    fun fetchVideoList(refresh: Boolean) {
        if (refresh) {
            page = 1
            morePages = true
        }
        // Stays true until one of the two callbacks runs.
        loading = true
        videoList.value = Resource.loading()
        disposables.add(repository.fetchMyVideos(page)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading = false
                // Stamps the reply itself, so each observed value carries whether it starts a new
                // list.
                it.toClear = refresh
                // A full page advances the cursor, and an empty or missing list stops paging with
                // the page left unchanged. For example, page 1 with ten videos moves to page 2,
                // and an empty page 2 sets morePages false and stays at 2.
                if (it.list?.myVideosList.isNullOrEmpty()) morePages = false else page++
                videoList.value = Resource.success(it)
            }, {
                loading = false
                videoList.value = Resource.error(ResourceError(it))
            }))
    }

    fun deleteVideo(videoId: String) {
        deleted.value = Resource.loading<Any>()
        disposables.add(repository.deleteGrowVideo(videoId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deleted.value = Resource.success(it) }, { deleted.value = Resource.error<Any>(ResourceError(it)) }))
    }

    fun isLoading(): Boolean = loading
    fun hasMorePages(): Boolean = morePages
    fun getSelectedBatch(): NameId = selectedBatch

    /** How many times [title] was downloaded afresh: 0 while the first copy stands. */
    fun getVideoVersion(title: String): Int = versions[title] ?: 0

    /** A failed copy of [title] is left aside: the next download goes under the next version's name. */
    fun resetDownloadState(title: String) {
        // Example: a title at 0 becomes 1, so its next download uses the version-1 name.
        versions[title] = getVideoVersion(title) + 1
    }

    fun getPermissions(vararg permissions: String): Array<rebus.permissionutils.PermissionEnum> =
        lg.Logger.getPermissionEnums(*permissions)

    override fun onCleared() {
        disposables.clear()
    }
}
