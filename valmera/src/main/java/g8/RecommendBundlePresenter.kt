/*
 * Drives the bundle purchase screen by fetching a course's coupon price, then the bundle built
 * from the picked courses, then creating an order and verifying the payment made against it. Each
 * server call runs on schedulerProvider.io(), reports on schedulerProvider.ui() and is added to
 * compositeDisposable, and its results reach the view only while the view is attached. createOrder
 * and verifyPayment show progress at once and hide it in both outcomes, and the order id that
 * onOrderCreated receives is the one verifyPayment expects next.
 */
package g8

import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.States
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Loads a course's bundle (its recommended courses and price), orders the bundle and checks its payment. */
class RecommendBundlePresenter<V : RecommendBundleView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), MvpPresenter<V> {

    /** No state is kept on the device: the screen starts with none picked. */
    override fun fetchInitialData() = mvpView.onStateLoaded(States())

    /** The bundle's price comes with its coupon (the combo's). */
    override fun loadCourseData(courseId: String) {
        // courseId must be numeric because toInt throws otherwise; the error handler calls nothing
        // on the view.
        compositeDisposable.add(getDataManager().fetchCourseCoupon(courseId.toInt(), 1)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached) mvpView.onCouponsFetched(it) }, { }))
    }

    override fun fetchBundleCourses(courseId: String, selectedCourses: HashSet<Int>?) {
        // The picked ids are sorted and comma-joined, so {12, 3, 7} is sent as "3,7,12"; a null
        // set sends null rather than an empty string.
        compositeDisposable.add(getDataManager().fetchBundleCourses(courseId.toInt(), selectedCourses?.sorted()?.joinToString(","))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached) mvpView.onBundleSelected(it) }, {
                if (isViewAttached) mvpView.showErrorRes(R.string.error_loading_try_again)
            }))
    }

    /** A bundle that cannot be ordered falls back to paying for the course alone (the screen's retry). */
    override fun createOrder(courseIds: HashSet<Int?>, orderId: String?, redemptionId: String?, amount: Long?,
                             couponCode: String?, isCouponApplied: Int) {
        val body = JsonObject().apply {
            // Null ids are dropped and the rest are sorted, so {5, null, 2} becomes [2,5].
            add("courseIds", JsonArray().apply { courseIds.filterNotNull().sorted().forEach { add(it) } })
            // Gson's addProperty stores a null value as JSON null, so every key is present in the
            // body even when its argument is null.
            addProperty("orderId", orderId)
            addProperty("redemptionId", redemptionId)
            addProperty("amount", amount)
            addProperty("couponCode", couponCode)
            addProperty("isCouponApplied", isCouponApplied)
        }
        // This runs before any attachment check, so the view must be attached when an order is
        // started.
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().createBundleOrder(body)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                // If data.orderId is missing or JSON null this yields null and falls through to
                // onRetry, the same as a failed request.
                val newOrderId = it.getAsJsonObject("data")?.get("orderId")?.takeUnless { id -> id.isJsonNull }?.asString
                if (newOrderId != null) mvpView.onOrderCreated(newOrderId, it.toString()) else mvpView.onRetry()
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.onRetry()
            }))
    }

    override fun verifyPayment(orderId: String, razorpayId: String, amount: Long, state: String?, isCouponApplied: Int,
                               redemptionId: String?, couponCode: String?) {
        val body = JsonObject().apply {
            // The order id travels in the request path, not in this body.
            addProperty("razorpayPaymentId", razorpayId)
            addProperty("amount", amount)
            addProperty("state", state)
            addProperty("isCouponApplied", isCouponApplied)
            addProperty("redemptionId", redemptionId)
            addProperty("couponCode", couponCode)
        }
        mvpView.showProgress()
        compositeDisposable.add(getDataManager().verifyBundlePayment(orderId, body)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.finishWithSuccess()
            }, {
                if (!isViewAttached) return@subscribe
                mvpView.hideProgress()
                mvpView.showErrorRes(R.string.error_occurred)
            }))
    }
}
