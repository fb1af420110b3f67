/*
 * Holds a coupon's status as Gson reads it from JSON and carries it between screens as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order: text, textToShow,
 * color. Swapping two of them would put one string into the other's field.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A coupon's status: its key (ACTIVE, INACTIVE, ...), the text shown for it and its colour. */
class CouponStatusModel() : Parcelable {

    @Expose
    @SerializedName("text")
    var text: String? = null

    @Expose
    @SerializedName("textToShow")
    var textToShow: String? = null

    @Expose
    @SerializedName("color")
    var color: String? = null

    constructor(parcel: Parcel) : this() {
        text = parcel.readString()
        textToShow = parcel.readString()
        color = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textToShow)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the name CREATOR when it unparcels this class, so the companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<CouponStatusModel> {
        override fun createFromParcel(parcel: Parcel): CouponStatusModel {
            return CouponStatusModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponStatusModel?> {
            return arrayOfNulls(size)
        }
    }
}
