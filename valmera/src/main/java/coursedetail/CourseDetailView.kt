/*
 * Callbacks the course detail presenter drives: the loaded course, which may be null, a load error
 * text, and the end of the screen after payment.
 */
package coursedetail

import co.valmera.app.data.model.videostore.course.CourseDetailModel
import s5.MvpView

/** The store course details, as their presenter tells them. */
interface CourseDetailView : MvpView {
    fun showCourseDetail(courseModel: CourseDetailModel?)
    fun showLoadError(msg: String)
    /** The payment was verified: the course is now bought. */
    fun finishWithResult()
}
