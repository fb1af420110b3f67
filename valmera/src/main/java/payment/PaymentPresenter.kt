/*
 * PaymentPresenterImpl implements this contract, and each step answers through one PaymentView
 * callback. The calls are separate requests, except that completePurchase sends the course id
 * stored by loadCourseDetails or by the last order call, so one of those must come first.
 */
package payment

import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails

/** The purchase of a store course: its overview and coupon, the order, the gateway, the payload and the check. */
interface PaymentPresenter<V : PaymentView> {
    fun onAttach(mvpView: V)
    fun isStudent(): Boolean
    fun getCurrentUser(): UserBaseModel
    fun getOrganizationDetails(): OrganizationDetails?
    fun loadCourseDetails(courseId: Int, isCombo: Boolean)
    fun fetchCourseOverview(courseId: Int)
    /**
     * An order without a gateway; onOrderCreated answers with the order id, the gateway order id
     * and the timeout.
     */
    fun createOrder(courseId: Int, couponId: String?, amount: Long, couponName: String?, couponApplied: Int, deliveryAddressId: Int?)
    /**
     * The same as createOrder plus installmentId; amount may be null here.
     */
    fun createInstallmentOrder(courseId: Int, couponId: String?, amount: Long?, couponName: String?, couponApplied: Int,
                               deliveryAddressId: Int?, installmentId: Int?)
    /**
     * onGatewaysLoaded answers.
     */
    fun fetchPaymentGateways(orgId: Int?, type: String)
    /**
     * Adds the gateway code and the chosen state to the order fields; onOrderPlaced answers.
     */
    fun createGatewayOrder(defaultGatewayCode: String?, courseId: Int, couponId: String?, amount: Long, couponName: String?,
                           couponApplied: Int, deliveryAddressId: Int?, selectedState: String?)
    fun createGatewayInstallmentOrder(defaultGatewayCode: String?, courseId: Int, couponId: String?, amount: Long?, couponName: String?,
                                      couponApplied: Int, deliveryAddressId: Int?, selectedState: String?, installmentId: Int?,
                                      installmentNumbers: ArrayList<Int>?)
    /**
     * Sends orderId, installmentId and installmentNumbers with the order fields; onPayloadReceived
     * answers.
     */
    fun fetchSignedPayload(courseId: Int, couponId: String?, amount: Long, couponName: String?, couponApplied: Int, orderId: String?,
                           deliveryAddressId: Int?, installmentId: Int, installmentNumbers: ArrayList<Int>?)
    /**
     * razorPayId goes out as razorpayPaymentId and couponId as redemptionId; success ends in
     * finishWithResult.
     */
    fun completePurchase(orderId: String, razorPayId: String, amount: Long, isDefaultSelected: Boolean, state: String?, stateId: String?,
                         couponApplied: Int, couponId: String?, couponCode: String?, installmentNumbers: ArrayList<Int>?, installmentId: Int?)
    fun logCourseEvent(eventId: Int, courseId: Int, isPaidCourse: Int, eventValue: String?, itemId: Int?, itemType: String?,
                       razorpayId: String?, flow: String?)
}
