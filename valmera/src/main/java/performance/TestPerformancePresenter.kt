/*
 * Each call runs its ApiRepository request on the io scheduler, handles the reply on the ui
 * scheduler and adds the subscription to compositeDisposable. Both marks paths build a JSON body
 * and share sendMarks. On success sendMarks reports onMarksUploaded(false), and on failure it
 * shows a generic error toast. Every reply checks isViewAttached first, so a view detached
 * mid-request gets no call at all, not even hideProgress. attachView must come before
 * fetchBatchStats and the marks calls, which call mvpView.showProgress at once. deleteTest shows
 * no progress.
 */
package performance

import co.valmera.app.R
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.tests.TestSections
import co.valmera.app.data.model.tests.stats.StudentMarks
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** The tutor's test performance: the batch's stats, the marks sent, the test deleted. */
class TestPerformancePresenter<V : TestPerformanceView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun attachView(view: V) = onAttach(view)

    fun isBatchOwner(ownerId: Int): Boolean = getDataManager().getUserId() == ownerId

    /** The batch test's stats with its first students ([sortKey] null: the server's order). */
    fun fetchBatchStats(batchTestId: Int, sortKey: String?, ascending: Boolean, onlineTestType: Int) {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchBatchTestStats(batchTestId, sortKey, ascending, onlineTestType)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                val stats = it.data
                // A reply without data is handled the same as a failed request.
                if (stats == null) mvpView.onStatsFetchFailed() else mvpView.loadStats(stats)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.onStatsFetchFailed()
            }))
    }

    /** The marks of [studentMarks] (absent ones without marks), and the ids of the students changed. */
    fun updateStudentMarks(batchTestId: Int, batchTestStudentMapId: Int, studentMarks: ArrayList<StudentMarks>,
                           isUpdate: Boolean, studentIds: HashSet<Int>, onlineTestType: Int) {
        // Each StudentMarks becomes one object with studentId, isPresent and scoredMarks, and
        // scoredMarks is sent whatever isPresent holds.
        val marks = JsonArray()
        for (mark in studentMarks) {
            marks.add(JsonObject().apply {
                addProperty("studentId", mark.studentId)
                addProperty("isPresent", mark.isPresent)
                addProperty("scoredMarks", mark.marks)
            })
        }
        val body = JsonObject().apply {
            addProperty("batchTestStudentMapId", batchTestStudentMapId)
            addProperty("isUpdate", isUpdate)
            addProperty("onlineTestType", onlineTestType)
            // Gson writes the id set as a plain JSON array, such as [3, 9], in the set's iteration
            // order.
            add("studentIds", Gson().toJsonTree(studentIds))
            add("marks", marks)
        }
        sendMarks(batchTestId, body)
    }

    /** The total [marks] of a test of [type], split in [sectionList]. */
    fun updateSectionMarks(marks: Int, sectionList: ArrayList<TestSections>, type: Int, test: TestBaseModel) {
        val body = JsonObject().apply {
            addProperty("totalMarks", marks)
            addProperty("type", type)
            addProperty("onlineTestType", test.onlineTestType)
            // Gson serializes the sections from TestSections' fields, so renaming those fields
            // changes the request body.
            add("sections", Gson().toJsonTree(sectionList))
        }
        sendMarks(test.batchTestId, body)
    }

    private fun sendMarks(batchTestId: Int, body: JsonObject) {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().updateBatchTestMarks(batchTestId, body)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // false is always passed from this presenter, whichever marks path led here.
                mvpView.onMarksUploaded(false)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }

    fun deleteTest(batchTestId: Int, batchCode: String?, onlineTestType: Int) {
        // No progress is shown, and replies reach the view only while it is attached.
        compositeDisposable.add(getDataManager().deleteBatchTest(batchTestId, batchCode, onlineTestType)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (isViewAttached) mvpView.onTestDeleted()
            }, {
                if (isViewAttached) mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }
}
