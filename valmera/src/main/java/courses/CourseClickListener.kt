/*
 * Callback the course cards use to hand over the tapped course.
 */
package courses

import co.valmera.app.data.model.videostore.course.CourseBaseModel

/** Told which course card was tapped. */
interface CourseClickListener {
    fun onCourseClicked(courseBaseModel: CourseBaseModel)
}
