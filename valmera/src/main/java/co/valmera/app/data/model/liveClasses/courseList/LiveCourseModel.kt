package co.valmera.app.data.model.liveClasses.courseList

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A course a live class can be held for, its subscribers, and whether it is picked (1/0). */
@Parcelize
class LiveCourseModel(
    @Expose @SerializedName("courseId") var courseId: Int? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("subscribers") var subscribers: Int? = null,
    @Expose @SerializedName("isSelected") var isSelected: Int = 0
) : Parcelable
