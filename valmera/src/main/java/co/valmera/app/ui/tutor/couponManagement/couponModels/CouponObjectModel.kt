/*
 * Wraps a single CouponDataModel found under the JSON key "coupon" and parcels it with
 * writeParcelable and readParcelable. The nested model must therefore be Parcelable with its own
 * CREATOR.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponObjectModel() : Parcelable{
    @Expose
    @SerializedName("coupon")
    var coupon : CouponDataModel?= null
    constructor(parcel: Parcel) : this() {
        // A null coupon is written as a null marker and read back as null.
        coupon = parcel.readParcelable(CouponDataModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(coupon, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponObjectModel> {
        override fun createFromParcel(parcel: Parcel): CouponObjectModel {
            return CouponObjectModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponObjectModel?> {
            return arrayOfNulls(size)
        }
    }
}
