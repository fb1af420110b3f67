/*
 * Wraps a single CouponListModel found under the JSON key "coupon" and parcels it as one nested
 * Parcelable, so all of the coupon's fields go through CouponListModel's own writeToParcel and
 * constructor.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponResponseModel() : Parcelable {

    @Expose
    @SerializedName("coupon")
    var coupon: CouponListModel? = null

    constructor(parcel: Parcel) : this() {
        // A null coupon is written as a null marker and read back as null.
        coupon = parcel.readParcelable(CouponListModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(coupon, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponResponseModel> {
        override fun createFromParcel(parcel: Parcel): CouponResponseModel {
            return CouponResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
