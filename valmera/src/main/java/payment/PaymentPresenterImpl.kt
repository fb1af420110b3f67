/*
 * Each public step builds a Gson JsonObject body where one is needed and hands one ApiRepository
 * call to request. request subscribes on the io scheduler, answers on the ui scheduler and keeps
 * the subscription in compositeDisposable. Plain orders go through placeOrder and gateway orders
 * through placeCart. Both store the course id that completePurchase later sends. Analytics events
 * skip the network layer and go to AnalyticsTracker.
 */
package payment

import analytics.AnalyticsTracker
import co.valmera.app.R
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.States
import co.valmera.app.utils.AppConstants
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/** Buys a store course on the backend for the content screen; each answer goes to the view's step. */
class PaymentPresenterImpl<V : PaymentView> @Inject constructor(
    private val dataManager: ApiRepository,
    private val schedulerProvider: PreferenceHelper,
    private val compositeDisposable: AppExecutors
) : PaymentPresenter<V> {

    private var mvpView: V? = null
    /** The course being bought: the payment check names no course of its own. */
    private var courseId = -1

    override fun onAttach(mvpView: V) {
        this.mvpView = mvpView
    }

    /**
     * Compares against AppConstants.UserType2 and reads the stored session on each call.
     */
    override fun isStudent(): Boolean = dataManager.getUserType() == AppConstants.UserType2.STUDENT.value

    override fun getCurrentUser(): UserBaseModel = dataManager.getCurrentUser()

    override fun getOrganizationDetails(): OrganizationDetails? = dataManager.getOrganizationDetails()

    /** The course's price comes with the coupon the backend holds for it. */
    override fun loadCourseDetails(courseId: Int, isCombo: Boolean) {
        this.courseId = courseId
        // No progress indicator is shown, so the coupon loads in the background and a failure
        // never reaches the view; isCombo is sent as 1 or 0.
        request(dataManager.fetchCourseCoupon(courseId, if (isCombo) 1 else 0), false) { mvpView?.onCouponFetched(it) }
    }

    override fun fetchCourseOverview(courseId: Int) =
        request(dataManager.fetchCourseOverview(courseId), false) { mvpView?.onOverviewLoaded(it, States()) }

    override fun createOrder(courseId: Int, couponId: String?, amount: Long, couponName: String?, couponApplied: Int,
                             deliveryAddressId: Int?) =
        placeOrder(courseId, orderBody(couponId, amount, couponName, couponApplied, deliveryAddressId))

    override fun createInstallmentOrder(courseId: Int, couponId: String?, amount: Long?, couponName: String?, couponApplied: Int,
                                        deliveryAddressId: Int?, installmentId: Int?) =
        placeOrder(courseId, orderBody(couponId, amount, couponName, couponApplied, deliveryAddressId).apply {
            // Gson's addProperty stores a null installmentId as JSON null.
            addProperty("installmentId", installmentId)
        })

    override fun fetchPaymentGateways(orgId: Int?, type: String) =
        request(dataManager.fetchPaymentGateways(orgId, type), true) { mvpView?.onGatewaysLoaded(it) }

    override fun createGatewayOrder(defaultGatewayCode: String?, courseId: Int, couponId: String?, amount: Long, couponName: String?,
                                    couponApplied: Int, deliveryAddressId: Int?, selectedState: String?) =
        placeCart(courseId, cartBody(defaultGatewayCode, couponId, amount, couponName, couponApplied, deliveryAddressId, selectedState))

    override fun createGatewayInstallmentOrder(defaultGatewayCode: String?, courseId: Int, couponId: String?, amount: Long?,
                                               couponName: String?, couponApplied: Int, deliveryAddressId: Int?, selectedState: String?,
                                               installmentId: Int?, installmentNumbers: ArrayList<Int>?) =
        placeCart(courseId, cartBody(defaultGatewayCode, couponId, amount, couponName, couponApplied, deliveryAddressId, selectedState).apply {
            // Instalment gateway orders add the id and the chosen instalment numbers to the cart
            // body.
            addProperty("installmentId", installmentId)
            add("installmentNumbers", numbers(installmentNumbers))
        })

    override fun fetchSignedPayload(courseId: Int, couponId: String?, amount: Long, couponName: String?, couponApplied: Int,
                                    orderId: String?, deliveryAddressId: Int?, installmentId: Int, installmentNumbers: ArrayList<Int>?) {
        val body = orderBody(couponId, amount, couponName, couponApplied, deliveryAddressId).apply {
            addProperty("orderId", orderId)
            addProperty("installmentId", installmentId)
            add("installmentNumbers", numbers(installmentNumbers))
        }
        request(dataManager.fetchSignedPayload(courseId, body), true) {
            // Only the data member of the answer is parsed into SignedPayloadData; a missing data
            // member gives the view null.
            mvpView?.onPayloadReceived(Gson().fromJson(it.get("data"), SignedPayloadData::class.java))
        }
    }

    /** The payment the payment screen made is checked on the backend; the screen closes with the result. */
    override fun completePurchase(orderId: String, razorPayId: String, amount: Long, isDefaultSelected: Boolean, state: String?,
                                  stateId: String?, couponApplied: Int, couponId: String?, couponCode: String?,
                                  installmentNumbers: ArrayList<Int>?, installmentId: Int?) {
        val body = JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("razorpayPaymentId", razorPayId)
            addProperty("amount", amount)
            // isDefaultSelected travels as 1 or 0, like isCouponApplied.
            addProperty("isDefaultState", if (isDefaultSelected) 1 else 0)
            addProperty("state", state)
            addProperty("stateId", stateId)
            addProperty("isCouponApplied", couponApplied)
            addProperty("redemptionId", couponId)
            addProperty("couponCode", couponCode)
            addProperty("installmentId", installmentId)
            add("installmentNumbers", numbers(installmentNumbers))
        }
        // courseId here is the stored field, not a parameter: the last course that was loaded or
        // ordered.
        request(dataManager.verifyCoursePayment(courseId, body), true) { mvpView?.finishWithResult() }
    }

    override fun logCourseEvent(eventId: Int, courseId: Int, isPaidCourse: Int, eventValue: String?, itemId: Int?, itemType: String?,
                                razorpayId: String?, flow: String?) =
        AnalyticsTracker.trackEvent("course_event", mapOf("eventId" to eventId, "courseId" to courseId,
            "isPaidCourse" to isPaidCourse, "eventValue" to eventValue, "itemId" to itemId, "itemType" to itemType,
            "razorpayId" to razorpayId, "flow" to flow), null)

    /**
     * Shared base of every order body: amount (null allowed for instalment orders), the coupon
     * flag, couponId under redemptionId, couponName under couponCode, and the delivery address id.
     */
    private fun orderBody(couponId: String?, amount: Long?, couponName: String?, couponApplied: Int, deliveryAddressId: Int?) =
        JsonObject().apply {
            addProperty("amount", amount)
            addProperty("isCouponApplied", couponApplied)
            addProperty("redemptionId", couponId)
            addProperty("couponCode", couponName)
            addProperty("deliveryAddressId", deliveryAddressId)
        }

    private fun cartBody(gatewayCode: String?, couponId: String?, amount: Long?, couponName: String?, couponApplied: Int,
                         deliveryAddressId: Int?, selectedState: String?) =
        orderBody(couponId, amount, couponName, couponApplied, deliveryAddressId).apply {
            addProperty("gatewayCode", gatewayCode)
            addProperty("state", selectedState)
        }

    /**
     * A null list gives null, which add stores as JSON null; a list of 2 and 3 becomes the JSON
     * array [2,3].
     */
    private fun numbers(values: ArrayList<Int>?): JsonArray? = values?.let { list -> JsonArray().apply { list.forEach { add(it) } } }

    private fun placeOrder(courseId: Int, body: JsonObject) {
        // Stored before the call, so completePurchase has the course even if this request fails.
        this.courseId = courseId
        request(dataManager.createCourseOrder(courseId, body), true) {
            // orderId, gatewayOrderId and timeout each become null when absent or JSON null:
            // {"data":{"orderId":"A1","timeout":null}} gives onOrderCreated("A1", null, null).
            val data = it.getAsJsonObject("data")
            mvpView?.onOrderCreated(data?.get("orderId")?.takeUnless { v -> v.isJsonNull }?.asString,
                data?.get("gatewayOrderId")?.takeUnless { v -> v.isJsonNull }?.asString,
                data?.get("timeout")?.takeUnless { v -> v.isJsonNull }?.asInt)
        }
    }

    private fun placeCart(courseId: Int, body: JsonObject) {
        this.courseId = courseId
        request(dataManager.createCourseCart(courseId, body), true) {
            // The data member is parsed into DataCart; no data member gives null.
            mvpView?.onOrderPlaced(Gson().fromJson(it.get("data"), DataCart::class.java))
        }
    }

    /** Runs one request; a step's failure is shown as an error when the user waits on it. */
    private fun <T : Any> request(call: Observable<T>, showProgress: Boolean, onSuccess: (T) -> Unit) {
        // Progress wraps only the requests the user waits on, and hideProgress runs on both paths.
        if (showProgress) mvpView?.showProgress()
        compositeDisposable.add(call
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (showProgress) mvpView?.hideProgress()
                onSuccess(it)
            }, {
                // Without progress the failure goes no further than here; with progress, the
                // indicator hides and error_occurred is shown.
                if (showProgress) {
                    mvpView?.hideProgress()
                    mvpView?.showErrorRes(R.string.error_occurred)
                }
            }))
    }
}
