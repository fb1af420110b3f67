/*
 * Holds one listing entry with a label, a coupon type, a name, a usage string, a code object and
 * an editability flag, filled by Gson from the annotated keys. The Parcel constructor and
 * writeToParcel handle label, couponType, name, used, code and isEditable in that order.
 * isEditable is the only non-null field and goes last with writeInt and readInt, so it must stay
 * last on both sides.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponListingModel() : Parcelable {

    @Expose
    @SerializedName("status")
    var status: CouponStatusModel? = null

    /**
     * Defaults to -1. Gson keeps values set by the no-arg constructor, so -1 remains when the JSON
     * has no isEditable key. Because the field cannot be null, it is parcelled with writeInt and
     * readInt instead of writeValue.
     */
    @Expose
    @SerializedName("isEditable")
    var isEditable:Int =-1

    @Expose
    @SerializedName("label")
    var label: String? = null

    @Expose
    @SerializedName("couponType")
    var couponType: CouponTypeModel? = null


    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("used")
    var used: String? = null

    @Expose
    @SerializedName("code")
    var code: CouponCodeModel? = null

    constructor(parcel: Parcel) : this() {
        label = parcel.readString()
        couponType = parcel.readParcelable(CouponTypeModel::class.java.classLoader)
        name = parcel.readString()
        used = parcel.readString()
        code = parcel.readParcelable(CouponCodeModel::class.java.classLoader)
        isEditable = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeParcelable(couponType, flags)
        parcel.writeString(name)
        parcel.writeString(used)
        parcel.writeParcelable(code, flags)
        parcel.writeInt(isEditable)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns couponType unchanged, possibly null. It exists beside the getCouponType accessor
     * that Kotlin generates for the property.
     */
    fun getType(): CouponTypeModel? {
        return couponType
    }


    companion object CREATOR : Parcelable.Creator<CouponListingModel> {
        override fun createFromParcel(parcel: Parcel): CouponListingModel {
            return CouponListingModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponListingModel?> {
            return arrayOfNulls(size)
        }
    }

}
