/*
 * Keeps the paging state that batch and course lists share. page starts at 1 and goes up after
 * each page that carries a list. loading is true while a fetch runs, and moreItems turns false
 * when a page comes back empty. Changes run through one update helper, after which the view is
 * told to start its list over.
 */
package studentlist

import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.data.model.studentlist.StudentListModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * Loads a batch's or a course's students page by page (of one type, active or not, matching the
 * search), and removes, (in)activates or lets in students.
 */
class StudentFilter<V : Student> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    private var page = 1
    private var loading = false
    private var moreItems = true
    private var searchQuery: String? = null

    fun attachView(view: V) = onAttach(view)

    fun detachView() = onDetach()

    fun isLoading(): Boolean = loading

    fun hasMoreItems(): Boolean = moreItems

    fun setHasMoreItems(hasMoreItems: Boolean) {
        moreItems = hasMoreItems
    }

    /**
     * Only the page goes back to 1. moreItems keeps its value, so callers reset it with
     * setHasMoreItems.
     */
    fun resetPaging() {
        page = 1
    }

    fun getSearchQuery(): String? = searchQuery

    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    fun getHelpVideos(): ArrayList<HelpVideoData?> = help_videos

    fun isCurrentUser(tutorId: Int): Boolean = getDataManager().getTutorId() == tutorId

    /**
     * isActive, page and searchQuery are read when the call is built, so set the search before
     * fetching.
     */
    fun fetchBatchStudents(batchCode: String?, type: String?) =
        fetch(getDataManager().fetchBatchStudentList(batchCode, type, mvpView.isActive(), page, searchQuery))

    fun fetchCourseStudents(courseId: Int, type: String?) =
        fetch(getDataManager().fetchCourseStudentList(courseId, type, mvpView.isActive(), page, searchQuery))

    private fun fetch(call: Observable<StudentListModel>) {
        loading = true
        mvpView.showProgress()
        compositeDisposable.add(call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({
            loading = false
            // loading is cleared before the attach check, so a late answer after detach does not
            // leave paging stuck.
            if (!isViewAttached) return@subscribe
            mvpView.hideProgress()
            // With no studentsList, the page number stays the same and the view is not told, so
            // the next fetch asks for the same page.
            val list = it.studentsList ?: return@subscribe
            // Example: on page 3, an empty or null students list sets moreItems to false, yet page
            // still becomes 4 and the empty list is delivered.
            moreItems = !list.students.isNullOrEmpty()
            page++
            mvpView.onStudentsLoaded(list)
        }, {
            loading = false
            if (!isViewAttached) return@subscribe
            mvpView.hideProgress()
            handleApiError(it as? RetrofitException, null, null)
        }))
    }

    /** Lets one student (or, with [all], every one asking) into the batch, or turns the request down. */
    fun respondToJoinRequest(batchCode: String?, studentId: Int, accept: Boolean, all: Boolean) =
        update(getDataManager().respondToJoinRequest(batchCode, JsonObject().apply {
            addProperty("studentId", studentId); addProperty("accept", accept); addProperty("all", all)
        }))

    fun removeStudent(studentId: Int, batchCode: String?) = update(getDataManager().removeBatchStudent(batchCode, studentId))

    fun updateStudentStatus(studentId: Int, batchCode: String?, status: Int) =
        update(getDataManager().updateBatchStudent(batchCode, studentId, JsonObject().apply { addProperty("isActive", status) }))

    /**
     * Unlike fetch, update leaves the loading flag and the paging alone. onBatchUpdated lets the
     * view restart its list.
     */
    private fun update(call: Observable<out Any>) {
        mvpView.showProgress()
        compositeDisposable.add(call.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe({
            if (!isViewAttached) return@subscribe
            mvpView.hideProgress()
            mvpView.onBatchUpdated()
        }, {
            if (!isViewAttached) return@subscribe
            mvpView.hideProgress()
            handleApiError(it as? RetrofitException, null, null)
        }))
    }
}
