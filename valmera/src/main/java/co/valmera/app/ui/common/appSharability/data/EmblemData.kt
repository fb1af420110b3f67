/*
 * Holds the icon, label and colors of one call-to-action emblem, filled by Gson from JSON and
 * written to a Parcel as five strings.
 */
package co.valmera.app.ui.common.appSharability.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmblemData(

    @field:SerializedName("icon")
    val icon: String?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("textColor")
    val textColor: String?,

    @field:SerializedName("bgColor")
    val bgColor: String?,

    @field:SerializedName("borderColor")
    val borderColor: String?

) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each field is written as a nullable string, so nulls survive the round trip; the order here
     * is the order createFromParcel reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(textColor)
        dest.writeString(bgColor)
        dest.writeString(borderColor)
    }

    companion object CREATOR : Parcelable.Creator<EmblemData> {

        /**
         * AppSharingData calls this directly after reading a presence flag of 1, so it must
         * consume exactly the five strings written above.
         */
        override fun createFromParcel(parcel: Parcel): EmblemData {

            return EmblemData(
                icon = parcel.readString(),
                title = parcel.readString(),
                textColor = parcel.readString(),
                bgColor = parcel.readString(),
                borderColor = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EmblemData?> = arrayOfNulls(size)
    }
}
