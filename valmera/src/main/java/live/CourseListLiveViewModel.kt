/*
 * Keeps the paging position of a course list and publishes each fetch's result as a Resource.
 * fetchCourses first posts a loading state, then calls the repository on the IO scheduler. On the
 * main thread it moves the offset forward and decides whether more pages remain. Callers read
 * isLoading and canLoadMore to decide when to ask for the next page.
 */
package live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import s5.Resource
import s5.ResourceError
import javax.inject.Inject

/**
 * The go-live course picker's pages: each fetch asks for pageSize courses from the current offset
 * (a refresh starts again at 0), with the search text and the courses already picked, and posts
 * (refresh, page) on courseListState. A page shorter than pageSize ends the list.
 */
class CourseListLiveViewModel @Inject constructor(private val repository: ApiRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    private var offset = 0

    var searchQuery: String? = null
    var isLoading = false
    var canLoadMore = true

    val courseListState: LiveData<Resource<*>> = MutableLiveData()

    fun fetchCourses(isRefresh: Boolean, previouslySelectedCourseIds: ArrayList<Int>, pageSize: Int) {
        // The property is exposed as LiveData so that only this class can post to it; the cast
        // gets back the mutable instance.
        val live = courseListState as MutableLiveData<Resource<*>>
        if (isRefresh) offset = 0
        isLoading = true
        live.value = Resource.loading<Any>()
        disposables.add(repository.fetchLiveCourses(offset, pageSize, searchQuery, previouslySelectedCourseIds)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val count = it.liveCourseListModel?.size ?: 0
                // The offset grows by the rows actually returned; for example, offset 20 with
                // pageSize 10 and 7 rows returned gives offset 27 and sets canLoadMore to false.
                offset += count
                canLoadMore = count >= pageSize
                live.value = Resource.success(Pair(isRefresh, it))
            }, {
                isLoading = false
                live.value = Resource.error<Any>(ResourceError(it))
            }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
