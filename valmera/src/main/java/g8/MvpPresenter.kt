/*
 * Declares the bundle purchase steps that RecommendBundlePresenter carries out, in the screen's
 * order: initial state, coupon price, bundle courses, order creation, then payment verification.
 */
package g8

import s5.BasePresenter2

/** The bundle recommendation screen's presenter. */
interface MvpPresenter<V : RecommendBundleView> : BasePresenter2<V> {
    fun fetchInitialData()
    fun loadCourseData(courseId: String)
    fun fetchBundleCourses(courseId: String, selectedCourses: HashSet<Int>?)
    fun createOrder(courseIds: HashSet<Int?>, orderId: String?, redemptionId: String?, amount: Long?, couponCode: String?,
                    isCouponApplied: Int)
    /**
     * orderId is the id that onOrderCreated delivered.
     */
    fun verifyPayment(orderId: String, razorpayId: String, amount: Long, state: String?, isCouponApplied: Int,
                      redemptionId: String?, couponCode: String?)
}
