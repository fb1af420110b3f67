/*
 * Implements the course detail presenter on BasePresenter: fetches a store course's details, and
 * after a payment sends its id and amount for verification. Both calls show progress first, answer
 * on the ui scheduler, and do nothing if the view was detached in between. Otherwise they hide
 * progress and show the course, show an error text, or finish with a result. The other methods
 * pass through to the repository or the base class.
 */
package coursedetail

import co.valmera.app.R
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads a store course's details and verifies its purchase. */
class CourseDetailPresenter<V : CourseDetailView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), Presenter<V> {

    override fun fetchCourseDetail(courseId: Int) {
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().fetchStoreCourseDetail(courseId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                // The check comes first, so a late reply leaves even the progress untouched.
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showCourseDetail(it.data)
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showLoadError(mvpView.getAppContext().getString(R.string.error_loading_try_again))
            }))
    }

    override fun verifyPayment(courseId: Int, razorpayId: String, amount: Long) {
        // For example, id "pay_1" and amount 500 give {"razorpayPaymentId":"pay_1","amount":500},
        // with the amount as a JSON number.
        val body = JsonObject().apply {
            addProperty("razorpayPaymentId", razorpayId)
            addProperty("amount", amount)
        }
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().verifyCoursePayment(courseId, body)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.finishWithResult()
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showErrorRes(R.string.error_occurred)
            }))
    }

    override fun getPermissions(vararg permissions: String) = getPermissionEnums(*permissions)

    override fun getUserType(): Int = getDataManager().getUserType()

    /**
     * Decided only by the base presenter's isTutor.
     */
    override fun canShare(): Boolean = isTutor()
}
