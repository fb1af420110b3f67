/*
 * Response wrapper extending BaseResponse, whose payload is a CouponResponseModel under the JSON
 * key data; as a Parcelable it carries only that payload.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import co.valmera.app.data.model.base.BaseResponseModel as BaseResponse

class CouponBaseModel(): BaseResponse(),Parcelable {

    @field:Expose
    @field:SerializedName("data")
    var data: CouponResponseModel?=null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null data is written as a null marker, and readParcelable then returns null, so the
        // constructor leaves data null.
        parcel.writeParcelable(data, flags)
    }

    constructor(parcel: Parcel): this() {
        data = parcel.readParcelable(CouponResponseModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponBaseModel> {
        override fun createFromParcel(parcel: Parcel): CouponBaseModel {
            return CouponBaseModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponBaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
