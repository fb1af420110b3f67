/*
 * Gson maps the server's reply onto this tree. Response holds the page under "data". The page
 * holds the heading text with its faculty list, the permission link and the recommended tutors.
 * Any part whose key is missing stays null, so callers check each level before use.
 */
package co.valmera.app.data.model.videostore.overview.faculty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One page of a store course's faculties, with the page's heading, the permission link and the recommended tutors. */
class AllFacultiesModel {
    @Expose @SerializedName("faculties") var facultiesModel: FacultiesModel? = null
    @Expose @SerializedName("facultyPermission") var facultyPermissionModel: FacultyPermissionModel? = null
    @Expose @SerializedName("recommendedFaculties") var recommendedFacultiesList: ArrayList<RecommendedFacultyModel>? = null

    class FacultiesModel {
        @Expose @SerializedName("text") var text: String? = null
        @Expose @SerializedName("list") var facultiesInfoList: ArrayList<FacultiesInfoModel>? = null
    }

    /** The server's answer: the page under "data". */
    class Response {
        @Expose @SerializedName("data") var data: AllFacultiesModel? = null
    }
}
