/*
 * Gson parses the reply into the base model's fields plus data, which holds this page's users and
 * the total count. Any missing key leaves null, so both list and count need null checks.
 */
package co.valmera.app.data.model.videostore.recommendCourse

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A page of users a course can be recommended to, with how many there are in all. */
class RecommendUserResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: RecommendUserResponse? = null

    class RecommendUserResponse {
        @Expose @SerializedName("list") var list: ArrayList<RecommendUser>? = null
        @Expose @SerializedName("count") var count: Int? = null
    }
}
