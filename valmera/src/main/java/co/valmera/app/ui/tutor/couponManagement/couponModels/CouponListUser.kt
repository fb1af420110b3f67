/*
 * Wraps a single CouponListModel found under the JSON key "user" and parcels it as one nested
 * Parcelable, so all the coupon's own fields pass through CouponListModel's writeToParcel and
 * constructor.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponListUser() : Parcelable {

    @Expose
    @SerializedName("user")
    var user: CouponListModel? = null

    constructor(parcel: Parcel) : this() {
        // A null user is written by writeParcelable as a null marker, and readParcelable reads it
        // back as null.
        user = parcel.readParcelable(CouponListModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponListUser> {
        override fun createFromParcel(parcel: Parcel): CouponListUser {
            return CouponListUser(parcel)
        }

        override fun newArray(size: Int): Array<CouponListUser?> {
            return arrayOfNulls(size)
        }
    }

}
