/*
 * Backs the create-test screen with the logged-in user's id, name and org setting from the
 * repository. It fetches batch settings and subject lists for the view and posts new tests. Both
 * create methods serialise the test model to a JSON object with Gson, add their own fields and go
 * through send. send posts the body under the test's batch code and writes the returned
 * batchTestId back into the same model before handing it to onTestCreated. Fetch failures are only
 * printed; create failures show a generic toast.
 */
package testcreation

import co.valmera.app.R
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.tests.TestSections
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** The create-test wizard: the batch's settings and subjects, and the test sent to the batch. */
class TestPresenter<V : TestView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {

    fun getLoggedInUserId(): Int = getDataManager().getUserId()

    fun getTutorName(): String? = getDataManager().getUserName()

    /** The org's setting (offline tests take a define step before they are made); off unless the org says so. */
    fun isNewTestFlowEnabled(): Boolean = getDataManager().getOrganizationDetails()?.isNewTestFlow == 1

    fun isEventLoggingEnabled(): Boolean = true

    fun fetchBatchSettings(batchCode: String?) {
        // A response with no data is dropped without telling the view.
        compositeDisposable.add(getDataManager().fetchBatchSettings(batchCode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ model ->
                if (isViewAttached) model.data?.let { mvpView.onBatchSettingsLoaded(it) }
            }, { it.printStackTrace() }))
    }

    /** The subjects of the batch's course. */
    fun fetchBatchSubjects(batchId: Int, courseId: Int) {
        compositeDisposable.add(getDataManager().fetchBatchSubjects(courseId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // A missing data list is passed on as an empty ArrayList rather than null.
                if (isViewAttached) mvpView.onSubjectsChanged(ArrayList(it.data ?: emptyList()))
            }, { it.printStackTrace() }))
    }

    /** The test as the wizard filled it, with its [sections] and [totalMarks] (-1: not given). */
    fun createTest(test: TestBaseModel?, sections: ArrayList<TestSections>?, totalMarks: Int) {
        test ?: return
        val body = Gson().toJsonTree(test).asJsonObject
        // totalMarks is added as given, -1 included, and overwrites any totalMarks the serialised
        // model already carried.
        body.addProperty("totalMarks", totalMarks)
        // With null sections the body goes out without a sections key.
        sections?.let { body.add("sections", Gson().toJsonTree(it)) }
        send(test, body)
    }

    /** A practice test: its question paper's [attachments] and its marking. */
    fun createPracticeTest(attachments: ArrayList<Attachment>, test: TestBaseModel?, totalMarks: Double, negativeMarks: Double,
                           percentage: Double, questionCount: Int) {
        test ?: return
        val body = Gson().toJsonTree(test).asJsonObject
        // Unlike createTest, the marks here are decimals, and the attachments list is always
        // added, even when it is empty.
        body.add("attachments", Gson().toJsonTree(attachments))
        body.addProperty("totalMarks", totalMarks)
        body.addProperty("negativeMarks", negativeMarks)
        body.addProperty("passingPercentage", percentage)
        body.addProperty("numberOfQuestions", questionCount)
        send(test, body)
    }

    private fun send(test: TestBaseModel, body: JsonObject) {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().createBatchTest(test.batchCode, body)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // The id is written into the caller's own model, so onTestCreated receives the
                // object the wizard filled, now carrying the server's batchTestId. With no data in
                // the response, the model keeps its old id. The sharing data is always null from
                // here.
                it.data?.let { id -> test.batchTestId = id.batchTestId }
                mvpView.onTestCreated(test, null)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showToastRes(R.string.something_went_wrong)
            }))
    }
}
