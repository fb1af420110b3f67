/*
 * Holds a coupon's type as Gson reads it from JSON and carries it between screens as a Parcelable.
 * The fields are written in the order type, typeToShow, color, and the Parcel constructor must
 * read them back in that same order, or values land in the wrong field.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A coupon's type (public or private): its key, the text shown for it and its colour. */
class CouponTypeModel() : Parcelable {

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("typeToShow")
    var typeToShow: String? = null

    @Expose
    @SerializedName("color")
    var color: String? = null

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        typeToShow = parcel.readString()
        color = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(typeToShow)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name Android looks up to rebuild this class from a Parcel. newArray gives the
     * null-filled array that the platform then fills.
     */
    companion object CREATOR : Parcelable.Creator<CouponTypeModel> {
        override fun createFromParcel(parcel: Parcel): CouponTypeModel {
            return CouponTypeModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponTypeModel?> {
            return arrayOfNulls(size)
        }
    }
}
