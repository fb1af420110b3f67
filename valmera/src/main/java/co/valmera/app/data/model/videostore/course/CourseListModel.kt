/*
 * Gson fills courseList from the reply's data key. Unlike most models here, courseList and its
 * courses list start non-null, so a reply missing those keys gives an empty list and totalCount 0.
 */
package co.valmera.app.data.model.videostore.course

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One page of the store's courses, with the total and the header of the category asked for. */
class CourseListModel : BaseResponseModel() {
    @Expose @SerializedName("data") var courseList: CourseList = CourseList()

    class CourseList {
        @Expose @SerializedName("courses") var courses: ArrayList<CourseBaseModel> = ArrayList()
        // Counts all matching courses, so it can exceed courses.size on one page.
        @Expose @SerializedName("totalCount") var totalCount: Int = 0
        @Expose @SerializedName("categoryIdHeader") var categoryIdHeader: String? = null
    }
}
