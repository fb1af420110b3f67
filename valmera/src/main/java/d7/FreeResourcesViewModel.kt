/*
 * Holds the free-resources screen's settings as plain fields and runs two requests whose states go
 * out through LiveData exposed read-only. Each request first posts loading, then success with the
 * result or an error wrapping the throwable, delivered on the main thread. onCleared disposes
 * every pending request.
 */
package d7

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.tabs.StudyMaterialTabModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import javax.inject.Inject

/**
 * The free-resources screen's state: its title and tabs (from the deeplink), the tag filter, the
 * status of a video opened by id, and the selectable tags fetched when the filter is opened.
 */
class FreeResourcesViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    var toolbarTitle: String? = null
    var deeplinkSource: String? = null
    var firstTab: StudyMaterialTabModel? = null
    var secondTab: StudyMaterialTabModel? = null
    var thirdTab: StudyMaterialTabModel? = null
    var showCategory = false
    var isFreeResource = true
    var selectedTags: ArrayList<NameId>? = null

    val resourceStatusLiveData: LiveData<Resource<*>> = MutableLiveData()
    val selectableTagsLiveData: LiveData<Resource<*>> = MutableLiveData()

    fun loadResourceStatus(resourceId: String, organizationId: Int) =
        send(repository.fetchResourceStatus(resourceId, organizationId), resourceStatusLiveData)

    /** The filter opens on the free resources' tags. */
    fun onFilterClicked() =
        send(repository.fetchStudyMaterialTags("").map { it.data?.list ?: ArrayList() }, selectableTagsLiveData)

    private fun send(call: Observable<*>, result: LiveData<Resource<*>>) {
        // The cast holds only because both fields are created as MutableLiveData; any other
        // LiveData would throw ClassCastException.
        val live = result as MutableLiveData<Resource<*>>
        // value is set directly, so send must run on the main thread. A repeat call does not
        // cancel the earlier request, so whichever answers last sets the final state.
        live.value = Resource.loading<Any>()
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ live.value = Resource.success(it) }, { live.value = Resource.error<Any>(ResourceError(it)) }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
