/*
 * Serves as a response envelope that extends BaseResponseModel and carries its payload under the
 * JSON key "data" as a CouponModel. The parceling code in this class writes and reads only that
 * data field, and delegates the nested content to CouponModel's own Parcelable code.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel as BaseResponse

class CouponListingBaseModel() : BaseResponse(), Parcelable {

    @Expose
    @SerializedName("data")
    var data: CouponModel? = null

    /**
     * Reads back the single data field written in writeToParcel. A null data value round-trips as
     * null.
     */
    constructor(parcel: Parcel) : this() {
        data = parcel.readParcelable(CouponModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponListingBaseModel> {
        override fun createFromParcel(parcel: Parcel): CouponListingBaseModel {
            return CouponListingBaseModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponListingBaseModel?> {
            return arrayOfNulls(size)
        }
    }

}
