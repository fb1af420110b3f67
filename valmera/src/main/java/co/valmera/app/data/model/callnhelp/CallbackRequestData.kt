package co.valmera.app.data.model.callnhelp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CallbackRequestData(
    @SerializedName("messageIcon")
    val messageIcon: String?,
    @SerializedName("headingText")
    val headingText: String?,
    @SerializedName("subHeadingText")
    val subHeadingText: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallbackRequestData> =
            object : Parcelable.Creator<CallbackRequestData> {
                // Fields are read in the same order writeToParcel writes them; reordering either
                // side swaps heading and icon values.
                override fun createFromParcel(source: Parcel): CallbackRequestData = CallbackRequestData(
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
                override fun newArray(size: Int): Array<CallbackRequestData?> = arrayOfNulls(size)
            }
    }

    override fun describeContents() = 0

    /**
     * Keep this write order aligned with createFromParcel; any field added here must be read back
     * at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(messageIcon)
        writeString(headingText)
        writeString(subHeadingText)
    }
}
