package co.valmera.app.data.model.videostore.course

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A price plan of a course: how it reads, its price and discount, how long it lasts, whether it is
 * promoted, and the price paid (id -1 for a plan not saved yet).
 */
@Parcelize
class MultipleValidityModel(
    @Expose @SerializedName("validityText") var validityText: String? = null,
    @Expose @SerializedName("price") var price: Float? = null,
    @Expose @SerializedName("discount") var discount: Float? = null,
    @Expose @SerializedName("dateValue") var dateValue: Int? = null,
    @Expose @SerializedName("dateType") var dateType: Int? = null,
    @Expose @SerializedName("isPromoted") var isPromoted: Int? = null,
    @Expose @SerializedName("effectivePrice") var effectivePrice: Float? = null,
    @Expose @SerializedName("id") var id: Int = -1
) : Parcelable {
    /** The plan's price after its discount, before any handling charges. */
    val finalPrice: Float get() = (price ?: 0f) - (discount ?: 0f)
}
