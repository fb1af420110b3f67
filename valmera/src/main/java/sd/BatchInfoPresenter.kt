/*
 * Holds the batch form's picks and the lists they come from. Every list is filled through one
 * shared load helper that shows progress, runs the request on the io scheduler and delivers on the
 * ui scheduler. The lists chain: fetchCourses needs a category, fetchSubjects takes a course, and
 * a loaded list may open its picker on the view. The batch code check runs on its own, with its
 * own status indicator instead of the general progress.
 */
package sd

import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import java.util.Calendar
import javax.inject.Inject

/**
 * The batch details form's state (the batch, its start date, the picked category, course and
 * subjects, and the lists they are picked from) and its requests: the lists, and whether a batch
 * code is still free.
 */
class BatchInfoPresenter<V : BatchInfoView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    var batch: BatchBaseModel? = null
    var isUpdate = false
    var creationCalendar: Calendar = Calendar.getInstance()
    var category: NameId? = null
    var course: NameId? = null
    var categories: ArrayList<NameId>? = null
    var courses: ArrayList<NameId>? = null
    var subjects: ArrayList<NameId>? = null
    var selectedSubjects: ArrayList<NameId>? = null

    /** A batch with subjects but no course (its subjects are picked without a course). */
    fun isSubjectOnly(): Boolean = batch != null && batch!!.courseId == 0

    fun isAnalyticsEnabled(): Boolean = !isGuestUser

    fun fetchCategories() = load(getDataManager().fetchBatchCategories()) {
        categories = it
        mvpView.openCategorySelection()
    }

    /** The courses of [category]; opens the picker with them when [open]. */
    fun fetchCourses(category: NameId?, open: Boolean) {
        // Without a category no request is made and no progress is shown.
        category ?: return
        load(getDataManager().fetchBatchCourses(category.id)) {
            courses = it
            if (open) mvpView.openCourseSelection()
        }
    }

    /** The subjects of [course] (all subjects when none); opens the picker with them when [open]. */
    fun fetchSubjects(course: NameId?, open: Boolean) = load(getDataManager().fetchBatchSubjects(course?.id ?: -1)) {
        subjects = it
        if (open) mvpView.openSubjectSelection()
    }

    /** Asks the server whether [batchCode] is free; a taken code is marked as an error. */
    fun checkBatchCodeAvailability(batchCode: String) {
        // Progress on and error off while the server is asked; the answer turns progress off
        // again.
        mvpView.showBatchCodeStatus(true, false)
        compositeDisposable.add(getDataManager().checkBatchCodeAvailability(batchCode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                // A reply missing data or isAvailable counts as taken, because available falls
                // back to false and the code is marked as an error.
                val available = it.getAsJsonObject("data")?.get("isAvailable")?.asBoolean ?: false
                mvpView.showBatchCodeStatus(false, !available)
            }, {
                if (!isViewAttached) return@subscribe
                // A failed request also marks the code as an error, so a code is shown free only
                // on an explicit true.
                mvpView.showBatchCodeStatus(false, true)
            }))
    }

    private fun load(call: Observable<co.valmera.app.data.model.batch.create.NameIdListResponse>, onLoaded: (ArrayList<NameId>) -> Unit) {
        mvpView.showProgress()
        compositeDisposable.add(call
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Results that arrive after the view detached are dropped, including the progress
                // change, since there is no view to update.
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // A null list from the server becomes empty, so onLoaded never receives null.
                onLoaded(it.data ?: ArrayList())
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // Errors that are not RetrofitException reach handleApiError as null.
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
