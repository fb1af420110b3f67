/*
 * Maps the "data" array to a nullable list of LiveCourseModel; it is null when the key is absent.
 */
package co.valmera.app.data.model.liveClasses.courseList

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A page of the courses a live class can be held for. */
class CourseListModel : BaseResponseModel() {
    @Expose @SerializedName("data") var liveCourseListModel: ArrayList<LiveCourseModel>? = null
}
