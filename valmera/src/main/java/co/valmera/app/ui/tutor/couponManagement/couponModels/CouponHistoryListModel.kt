/*
 * Payload of the coupon history response: a label shown with the list and the list of history
 * entries. It is parcelled label first, then the typed list.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponHistoryListModel() : Parcelable {

    @field:Expose
    @field:SerializedName("label")
    var label: String? = null

    /**
     * May be null when the key is missing from the JSON; CouponHistory passes it to the adapter
     * without a null check.
     */
    @field:Expose
    @field:SerializedName("list")
    var list: ArrayList<CouponHistoryModel>? = null


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeTypedList(list)
    }

    constructor(parcel: Parcel) : this() {
        label = parcel.readString()
        // A null list written by writeTypedList is restored here as null.
        list = parcel.createTypedArrayList(CouponHistoryModel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponHistoryListModel> {
        override fun createFromParcel(parcel: Parcel): CouponHistoryListModel {
            return CouponHistoryListModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponHistoryListModel?> {
            return arrayOfNulls(size)
        }
    }

}
