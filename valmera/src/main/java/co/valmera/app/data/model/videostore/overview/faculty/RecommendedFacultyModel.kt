/*
 * Gson builds one of these for each entry of recommendedFaculties, and name, mobile or email stays
 * null when its key is missing.
 */
package co.valmera.app.data.model.videostore.overview.faculty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A tutor recommended as a course's faculty. */
class RecommendedFacultyModel {
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("mobile") var mobile: String? = null
    @Expose @SerializedName("email") var email: String? = null
}
