/*
 * Pages through a store course's faculties and adds or removes faculties, each result going to its
 * own LiveData. loadFaculties keeps a page cursor, a last-page flag and a search text that
 * setSearchQuery can change between loads. Add and remove each build a JSON body under "faculties"
 * and post loading before their call.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.valmera.app.data.model.contact.ContactModel
import co.valmera.app.data.model.videostore.overview.faculty.AllFacultiesModel
import co.valmera.app.data.model.videostore.overview.faculty.FacultyAddedResponseModel
import co.valmera.app.data.model.videostore.overview.faculty.UpdateFacultyModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import javax.inject.Inject

/** A store course's faculties a page at a time (searched), and adding and removing faculties. */
class StoreFacultiesViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val faculties = MutableLiveData<Resource<Pair<Boolean, AllFacultiesModel>>>()
    private val added = MutableLiveData<Resource<FacultyAddedResponseModel>>()
    private val removed = MutableLiveData<Resource<String>>()
    private var page = 1
    /**
     * Can also be set by the screen through setLoading.
     */
    private var loading = false
    private var lastPage = false
    /**
     * Sent with every page request; null means no search text.
     */
    private var search: String? = null

    fun facultiesResult(): LiveData<Resource<Pair<Boolean, AllFacultiesModel>>> = faculties
    fun addFacultyResult(): LiveData<Resource<FacultyAddedResponseModel>> = added
    fun removeFacultyResult(): LiveData<Resource<String>> = removed

    fun isLoading() = loading
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /** True once a page came back with no faculties. */
    fun isLastPage() = lastPage

    fun setSearchQuery(query: String?) {
        search = query
    }

    /** Loads the next page, or the first one again when [refresh] (the result says which: its first value). */
    fun loadFaculties(refresh: Boolean, courseId: Int) {
        if (refresh) {
            page = 1
            lastPage = false
        }
        loading = true
        // Taken before the request, since a successful reply advances the page. For example, a
        // refresh gives page 1 and fresh true, a non-empty reply moves to page 2, and the next
        // load reports fresh false.
        val fresh = page == 1
        faculties.value = Resource.loading()
        disposables.add(repository.fetchStoreFaculties(courseId, page, search)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A missing data part is treated as an empty model, so it also marks the last
                // page.
                val model = it.data ?: AllFacultiesModel()
                if (model.facultiesModel?.facultiesInfoList.isNullOrEmpty()) lastPage = true else page++
                faculties.value = Resource.success(Pair(fresh, model))
            }, {
                loading = false
                faculties.value = Resource.error(ResourceError(it))
            }))
    }

    fun addFaculties(courseId: Int, contacts: ArrayList<ContactModel>) {
        val body = JsonObject().apply {
            // Sends only name, mobile and email for each contact, in the list's order.
            add("faculties", Gson().toJsonTree(contacts.map { mapOf("name" to it.name, "mobile" to it.mobile, "email" to it.email) }))
        }
        added.value = Resource.loading()
        disposables.add(repository.addStoreFaculties(courseId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ added.value = Resource.success(it) }, { added.value = Resource.error(ResourceError(it)) }))
    }

    /** Sends each faculty with its new value (0 removes it); the answer's message is the result. */
    fun removeFaculties(courseId: Int, changes: ArrayList<UpdateFacultyModel>) {
        val body = JsonObject().apply { add("faculties", Gson().toJsonTree(changes)) }
        removed.value = Resource.loading()
        disposables.add(repository.updateStoreFaculties(courseId, body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ removed.value = Resource.success(it.message ?: "") }, { removed.value = Resource.error(ResourceError(it)) }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
