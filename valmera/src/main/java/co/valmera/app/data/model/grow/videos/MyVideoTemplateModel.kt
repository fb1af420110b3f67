/*
 * Holds one video entry mapped from JSON by Gson and can move between Android components as a
 * Parcel. Equality and hashing look only at status, videoId and videoUrl. Two entries that differ
 * only in title, share text, thumbnail or category therefore count as equal. Writing and reading a
 * Parcel must keep the same field order: the nullable status with its presence marker comes first,
 * then the six strings in declaration order.
 */
package co.valmera.app.data.model.grow.videos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyVideoTemplateModel(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("videoId")
    val videoId: String? = null,
    @SerializedName("videoTitle")
    val videoTitle: String? = null,
    @SerializedName("videoUrl")
    val videoUrl: String? = null,
    @SerializedName("shareText")
    val shareText: String? = "",
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null,
    @SerializedName("categoryType")
    val categoryType: String? = "N/A"
) : Parcelable {

    /**
     * Compares by exact runtime class, so an instance of a subclass never equals one of this
     * class; title, shareText, thumbnailUrl and categoryType do not take part.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (this.javaClass != other.javaClass) {
            return false
        }
        val model = other as MyVideoTemplateModel
        return this.status == model.status && this.videoId == model.videoId && this.videoUrl == model.videoUrl
    }

    /**
     * Hashes the three fields equality compares, null-safe through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + videoUrl.hashCode()
        return result
    }

    // A leading 0/1 marker tells whether the status follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * A null status writes only 0, while a status of 5 writes 1 and then 5, which matches the
     * constructor that reads the marker before the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(videoId)
        parcel.writeString(videoTitle)
        parcel.writeString(videoUrl)
        parcel.writeString(shareText)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(categoryType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MyVideoTemplateModel> {
        override fun createFromParcel(parcel: Parcel): MyVideoTemplateModel {
            return MyVideoTemplateModel(parcel)
        }

        override fun newArray(size: Int): Array<MyVideoTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
