/*
 * Describes one element of a video scene, filled by Gson from the JSON keys in the annotations and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same order. That order is three strings, then height, then width. Each size is written
 * as a presence flag followed by its value, and the value is written only when the flag is 1. The
 * mutable fields below hold screen-side state that neither path carries.
 */
package co.valmera.app.data.model.grow.videos

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import co.valmera.app.utils.AppConstants

data class SceneElement(
    @SerializedName("elementType") val elementType: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("variableName") val variableName: String? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("width") val width: Int? = null
): Parcelable {

    // Runtime-only state: not serialized, not parceled and not part of equality
    var uri: Uri? = null
    var parentAdapterPosition = AppConstants.YesNo.INVALID.value
    var childAdapterPosition = AppConstants.YesNo.INVALID.value

    /**
     * Reads in writeToParcel's order, and a flag of 0 gives null without reading a value. Example:
     * the ints 0, 1, 240 give height null and width 240.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(elementType)
        parcel.writeString(url)
        parcel.writeString(variableName)

        // writeInt cannot encode null, so a flag comes first: height 720 writes 1 then 720, and
        // null writes only 0.
        if (height == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(height!!)
        }

        if (width == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(width!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SceneElement> {
        override fun createFromParcel(parcel: Parcel): SceneElement {
            return SceneElement(parcel)
        }

        override fun newArray(size: Int): Array<SceneElement?> {
            return arrayOfNulls(size)
        }
    }

}
