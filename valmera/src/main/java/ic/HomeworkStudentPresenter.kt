/*
 * Feeds the homework student picker from two paged sources. They share one page counter and one
 * pair of loading and more flags, so a screen uses one source at a time, or passes refresh when it
 * switches. startPage resets to page 1 on refresh and marks loading. Each reply clears loading,
 * advances the page after a non-empty result or ends paging on an empty one, and reaches the view
 * only while it is attached. applyHomework sends the picker's selection and finishes the screen on
 * success.
 */
package ic

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * Pages a batch's students or a homework's students (a page that comes back empty ends the
 * paging) and sends the approval of the picked homework submissions.
 */
class HomeworkStudentPresenter<V : HomeworkStudentView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    private var loading = false
    private var more = true
    private var page = 1

    /**
     * Exposes the base onAttach so the screen can attach itself.
     */
    fun attachView(view: V) = onAttach(view)

    fun isLoading() = loading

    fun hasMore() = more

    private fun startPage(refresh: Boolean) {
        if (refresh) {
            page = 1
            more = true
        }
        loading = true
    }

    fun loadStudents(batchCode: String, refresh: Boolean, query: String?) {
        startPage(refresh)
        // The null and 1 arguments stay the same for every page; only the page and the query
        // change between requests.
        compositeDisposable.add(getDataManager().fetchBatchStudentList(batchCode, null, 1, page, query)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                // A reply without a student list counts as an empty page, so it ends paging.
                val students = it.studentsList?.students ?: ArrayList()
                if (students.isEmpty()) more = false else page++
                if (isViewAttached) mvpView.showStudents(refresh, students)
            }, {
                loading = false
                if (isViewAttached) mvpView.showErrorRes(R.string.something_went_wrong)
            }))
    }

    fun loadAssignmentStudents(homeworkId: Int, refresh: Boolean, query: String?) {
        startPage(refresh)
        compositeDisposable.add(getDataManager().fetchAssignmentStudents(homeworkId, page, query, null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                // Missing data and an empty student list both end paging. The model, which may be
                // null, is still passed to the view.
                if (it.data?.students.isNullOrEmpty()) more = false else page++
                if (isViewAttached) mvpView.showAssignmentDetails(refresh, it.data)
            }, {
                loading = false
                if (isViewAttached) mvpView.showErrorRes(R.string.something_went_wrong)
            }))
    }

    fun applyHomework(homeworkId: Int, selectedIds: List<Int>, unselectedIds: List<Int>, isAllSelected: Boolean, sendSms: Int) {
        val body = JsonObject().apply {
            // Both lists are always sent, and isAllSelected says which one applies. sendSms is
            // passed through unchanged.
            add("selectedIds", JsonArray().apply { selectedIds.forEach { add(it) } })
            add("unselectedIds", JsonArray().apply { unselectedIds.forEach { add(it) } })
            addProperty("isAllSelected", isAllSelected)
            addProperty("sendSms", sendSms)
        }
        // Called with no attach check, so the view must be attached when approval starts.
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().approveAssignment(homeworkId, body)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.finishWithResult()
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.showErrorRes(R.string.something_went_wrong)
            }))
    }
}
