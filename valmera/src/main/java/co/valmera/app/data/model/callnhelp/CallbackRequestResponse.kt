package co.valmera.app.data.model.callnhelp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

@Keep
data class CallbackRequestResponse(
    @SerializedName("data")
    val data: CallbackRequestData?,
) : BaseResponseModel(), Parcelable {

    /**
     * Reads back in createFromParcel: 0 yields null data, any other value reads
     * CallbackRequestData from the following bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the data follows
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested data is written inline, not via writeParcelable, so the reader must use
            // CallbackRequestData.CREATOR directly.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named companion CREATOR supplies the static CREATOR field Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<CallbackRequestResponse> {
        override fun createFromParcel(parcel: Parcel): CallbackRequestResponse {
            return CallbackRequestResponse(
                if (parcel.readInt() == 0) null else CallbackRequestData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CallbackRequestResponse?> {
            return arrayOfNulls(size)
        }
    }
}
