/*
 * Every request goes through one run helper. It shows progress, runs on the io scheduler, delivers
 * on the ui scheduler, and drops results once the view has detached. Course and subject creation
 * each build a JSON body and hand the created item to the view as the one picked.
 */
package selection

import android.os.Bundle
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The picker screen's requests: the org's fee structures, a new course (in a category) or subject
 * (in a course, for a batch), and the EzCredit learn-more link.
 */
class Presenter<V : DrawerAdapter> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    /** The name under which a new subject's course id is sent ("courseId" unless the caller names another). */
    var subjectKey: String = "courseId"

    /** The org whose fee structures are listed. */
    fun getFeeStructureParam(): Int = getDataManager().getOrgId()

    fun loadFeeStructures(orgId: Int) = run(getDataManager().fetchFeeStructures(orgId)) {
        mvpView.onFeeStructuresLoaded(it.data ?: ArrayList())
    }

    /**
     * When the reply's data is null, progress is hidden but no item is reported.
     */
    fun createCourse(name: String, categoryId: Int) = run(getDataManager().createBatchCourse(JsonObject().apply {
        addProperty("name", name)
        addProperty("categoryId", categoryId)
    })) { it.data?.let { course -> mvpView.onNameIdSelected(course) } }

    /**
     * The course id goes under subjectKey and is courseKeyId unless that is -1; batchId is added
     * only when it is not -1. For example, courseId 7, courseKeyId -1 and batchId 3 send name,
     * courseId 7 and batchId 3.
     */
    fun createSubject(name: String, courseId: Int, batchId: Int, courseKeyId: Int) = run(getDataManager().createBatchSubject(JsonObject().apply {
        addProperty("name", name)
        addProperty(subjectKey, if (courseKeyId != -1) courseKeyId else courseId)
        if (batchId != -1) addProperty("batchId", batchId)
    })) { it.data?.let { subject -> mvpView.onNameIdSelected(subject) } }

    /** Asks for the EzCredit lead link and opens it. */
    fun handleLearnMore(details: Bundle?) = run(getDataManager().createEzCreditLead()) { mvpView.showCreateLeadResult(it) }

    private fun <T : Any> run(call: Observable<T>, onDone: (T) -> Unit) {
        mvpView.showProgress()
        compositeDisposable.add(call
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                onDone(it)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // Errors that are not RetrofitException reach handleApiError as null.
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
