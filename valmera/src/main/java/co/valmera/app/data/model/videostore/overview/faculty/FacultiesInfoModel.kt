/*
 * Gson fills one of these for each entry of FacultiesModel's list, and a missing key leaves its
 * field null.
 */
package co.valmera.app.data.model.videostore.overview.faculty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A faculty of a store course. */
class FacultiesInfoModel {
    @Expose @SerializedName("id") var id: Int? = null
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("mobile") var mobile: String? = null
}
