/*
 * Contract the course detail screen calls: load a course, verify a payment by course, payment id
 * and amount, and read permissions, user type and share rights.
 */
package coursedetail

import rebus.permissionutils.PermissionEnum
import s5.BasePresenter2

/** The store course details' presenter. */
interface Presenter<V : CourseDetailView> : BasePresenter2<V> {
    fun fetchCourseDetail(courseId: Int)
    fun verifyPayment(courseId: Int, razorpayId: String, amount: Long)
    fun getPermissions(vararg permissions: String): Array<PermissionEnum>
    fun getUserType(): Int
    /** Only a tutor shares the course link. */
    fun canShare(): Boolean
}
