/*
 * Maps one template category from JSON, with its display name, image URL and a nested deeplink,
 * and moves it through Parcels. The deeplink goes through writeParcelable and readParcelable,
 * which record and resolve its class, so the reader supplies a class loader. The two strings
 * follow in the same order on both sides.
 */
package co.valmera.app.data.model.grow.videos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.common.deeplink.DeeplinkModel

data class TemplateType(
    @SerializedName("deeplink") val deeplink: DeeplinkModel? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("imageURL") var imageURL: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TemplateType::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null deeplink is written as a null marker, and readParcelable returns null for it.
        parcel.writeParcelable(deeplink, flags)
        parcel.writeString(displayName)
        parcel.writeString(imageURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateType> {
        override fun createFromParcel(parcel: Parcel): TemplateType {
            return TemplateType(parcel)
        }

        override fun newArray(size: Int): Array<TemplateType?> {
            return arrayOfNulls(size)
        }
    }
}
