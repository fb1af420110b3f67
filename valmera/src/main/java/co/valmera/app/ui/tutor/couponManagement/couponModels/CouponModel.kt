/*
 * Holds one page of coupon data: a list of full coupons, a total count, a title, and a list of
 * listing entries that Gson reads from the JSON key "list". The parcel layout is coupons,
 * totalCount, title, listings. Both lists go through their element classes' CREATOR companions, so
 * the nested models set the layout inside each list.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponModel() : Parcelable {

    @Expose
    @SerializedName("coupons")
    var coupons: ArrayList<CouponListModel>? = null

    @Expose
    @SerializedName("totalCount")
    var totalCount: Int? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    /**
     * The property name differs from the JSON key. Gson matches by the SerializedName value
     * "list", so renaming the property does not affect parsing.
     */
    @Expose
    @SerializedName("list")
    var listings: ArrayList<CouponListingModel>? = null


    /**
     * Reads in the same order writeToParcel writes: typed list, boxed count, string, typed list.
     * Null lists and a null count come back as null.
     */
    constructor(parcel: Parcel) : this() {
        coupons = parcel.createTypedArrayList(CouponListModel)
        totalCount = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString()
        listings = parcel.createTypedArrayList(CouponListingModel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(coupons)
        parcel.writeValue(totalCount)
        parcel.writeString(title)
        parcel.writeTypedList(listings)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<CouponModel> {
        override fun createFromParcel(parcel: Parcel): CouponModel {
            return CouponModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponModel?> {
            return arrayOfNulls(size)
        }
    }
}
