/*
 * Gson builds this tree from a reply's "data" object. Each group is null when its key is missing,
 * and each group's list is null when the list key is missing, so readers must check both levels.
 */
package co.valmera.app.data.model.chatV2.filters

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The recipient filters of a chat broadcast: user types, batches, courses and app downloads. */
class FiltersData(@Expose @SerializedName("data") val data: Data) {

    class Data(
        @Expose @SerializedName("userType") val userType: UserTypeData? = null,
        @Expose @SerializedName("batchData") val batchData: BatchData? = null,
        @Expose @SerializedName("courseData") val courseData: CourseData? = null,
        @Expose @SerializedName("appDownloads") val appDownloads: AppDownloads? = null
    )

    class UserTypeData(@Expose @SerializedName("userTypeList") val userTypeList: ArrayList<UserType>? = null)

    /**
     * Batches and courses reuse UserType, since each entry is only an id and a name.
     */
    class BatchData(@Expose @SerializedName("batchesList") val batchesList: ArrayList<UserType>? = null)

    class CourseData(@Expose @SerializedName("coursesList") val coursesList: ArrayList<UserType>? = null)
}
