/*
 * One entry in a coupon's history, holding a color, title, text and update time as strings. Gson
 * fills them from matching JSON keys, and the class parcels all four in declaration order.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponHistoryModel() : Parcelable {

    @field:Expose
    @field:SerializedName("color")
    var color: String? = null

    @field:Expose
    @field:SerializedName("title")
    var title: String? = null

    @field:Expose
    @field:SerializedName("text")
    var text: String? = null

    /**
     * Kept as the raw string from the JSON; nothing here parses or formats it.
     */
    @field:Expose
    @field:SerializedName("updatedAt")
    var updatedAt: String? = null


    /**
     * The constructor must read color, title, text and updatedAt in this same order, because a
     * Parcel has no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(updatedAt)
    }

    constructor(parcel: Parcel) : this() {
        color = parcel.readString()
        title = parcel.readString()
        text = parcel.readString()
        updatedAt = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponHistoryModel> {
        override fun createFromParcel(parcel: Parcel): CouponHistoryModel {
            return CouponHistoryModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponHistoryModel?> {
            return arrayOfNulls(size)
        }
    }


}
