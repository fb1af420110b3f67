/*
 * Lets a redemption page response cross Android component boundaries: writeToParcel stores only
 * the data payload, and CREATOR rebuilds it through the Parcel constructor in the same order.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel as BaseResponse

/**
 * Response envelope whose "data" holds a page of redemptions.
 */
class CouponRedemptionBaseModel() : BaseResponse(),Parcelable {

    @Expose
    @SerializedName("data")
    var data: CouponRedemptionResponseModel? = null

    /**
     * Only data is read here, so the parcel carries nothing besides the redemption payload.
     */
    constructor(parcel: Parcel) : this() {
        // A null payload written by writeParcelable reads back as null here.
        data = parcel.readParcelable(CouponRedemptionResponseModel::class.java.classLoader)
    }

    /**
     * Must match the Parcel constructor: any field added here has to be read there in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponRedemptionBaseModel> {
        override fun createFromParcel(parcel: Parcel): CouponRedemptionBaseModel {
            return CouponRedemptionBaseModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponRedemptionBaseModel?> {
            return arrayOfNulls(size)
        }
    }

}
