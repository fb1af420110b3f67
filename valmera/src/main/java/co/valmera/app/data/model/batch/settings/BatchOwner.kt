/*
 * Plain holder that Gson fills with a user's id, name, mobile and image URL; it is Serializable,
 * so it can be put into a Bundle or Intent as it is.
 */
package co.valmera.app.data.model.batch.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An owner or co-owner of a batch. */
class BatchOwner : java.io.Serializable {
    @Expose @SerializedName("id") var id: Int = 0
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("mobile") var mobile: String? = null
    @Expose @SerializedName("imageUrl") var imageUrl: String? = null
}
