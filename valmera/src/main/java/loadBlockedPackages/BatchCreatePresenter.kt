/*
 * Builds a batch-creation request from the screen's batch and optional students and posts it
 * through the repository. setBatchCode and setDuplicate must be called before createBatch, because
 * only a duplicate sends the stored source code. The reply is delivered on the ui scheduler. The
 * view gets the server's batch, or the submitted one when the reply has none, together with
 * whether a student list was sent.
 */
package loadBlockedPackages

import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.StudentBaseModel
import co.valmera.app.data.network.retrofit.RetrofitException
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Sends a new batch to the server; a duplicate names its source batch and the students it keeps. */
class BatchCreatePresenter<V : BatchCreateView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), MvpPresenter<V> {

    private var sourceBatchCode: String? = null
    private var duplicate = false

    override fun canTrackEvents(): Boolean = !isGuestUser

    override fun setBatchCode(batchCode: String?) {
        sourceBatchCode = batchCode
    }

    override fun setDuplicate(isDuplicate: Boolean) {
        duplicate = isDuplicate
    }

    override fun createBatch(batch: BatchBaseModel, students: ArrayList<StudentBaseModel>?) {
        val body = JsonObject().apply {
            addProperty("name", batch.name)
            addProperty("batchCode", batch.batchCode)
            addProperty("createdDate", batch.createdDate)
            // A duplicate whose code was never set sends sourceBatchCode as JSON null.
            if (duplicate) addProperty("sourceBatchCode", sourceBatchCode)
            // A null list leaves out studentIds, and an empty list sends an empty array; the view
            // is told students were selected whenever the list was non-null.
            if (students != null) add("studentIds", JsonArray().apply { students.forEach { add(it.studentId) } })
        }
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().createBatch(body)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // Results that arrive after the view has detached are ignored.
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                mvpView.onBatchCreated(it.batch ?: batch, students != null)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideLoading()
                handleApiError(it as? RetrofitException, null, null)
            }))
    }
}
