/*
 * Response wrapper for the coupon history call: it extends BaseResponse and holds a
 * CouponHistoryListModel under data, which CouponHistory reads for its label and entries.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import co.valmera.app.data.model.base.BaseResponseModel as BaseResponse

class CouponHistoryBaseModel() : BaseResponse(), Parcelable {

    @field:Expose
    @field:SerializedName("data")
    var data: CouponHistoryListModel? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
    }

    /**
     * Reads data back with the class loader of CouponHistoryListModel so that its creator can be
     * found; a null data written by writeToParcel comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        data = parcel.readParcelable(CouponHistoryListModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponHistoryBaseModel> {
        override fun createFromParcel(parcel: Parcel): CouponHistoryBaseModel {
            return CouponHistoryBaseModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponHistoryBaseModel?> {
            return arrayOfNulls(size)
        }
    }

}
