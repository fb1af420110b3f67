/*
 * Lets the coupon models that hold it be parcelled. It writes and reads nothing, so an unparcelled
 * copy is a fresh empty instance, and any field added must be written and read in the same order.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

/** Parcelled inside the coupon models; no screen reads its fields. */
class CouponUpdateHistoryModel() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CouponUpdateHistoryModel> {
        override fun createFromParcel(parcel: Parcel): CouponUpdateHistoryModel = CouponUpdateHistoryModel(parcel)

        override fun newArray(size: Int): Array<CouponUpdateHistoryModel?> = arrayOfNulls(size)
    }
}
