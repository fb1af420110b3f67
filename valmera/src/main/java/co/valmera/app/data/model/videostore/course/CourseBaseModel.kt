/*
 * Gson fills one course card from the listing JSON; price and totalPayableAmount are floats that
 * default to 0, and the three ownership flags are nullable Int.
 */
package co.valmera.app.data.model.videostore.course

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A store course as the listings show it: name, picture, prices (in paise) and whose it is. */
class CourseBaseModel {
    @Expose @SerializedName("id") var id: Int = 0
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("imageUrl") var imageUrl: String? = null
    @Expose @SerializedName("price") var price: Float = 0f
    @Expose @SerializedName("totalPayableAmount") var totalPayableAmount: Float = 0f
    /**
     * Null when the key is absent, which differs from an explicit 0.
     */
    @Expose @SerializedName("isPurchased") var isPurchased: Int? = null
    @Expose @SerializedName("isOwn") var isOwn: Int? = null
    @Expose @SerializedName("isReselling") var isReselling: Int? = null
}
