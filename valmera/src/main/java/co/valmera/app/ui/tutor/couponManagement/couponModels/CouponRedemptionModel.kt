/*
 * Records one redemption of a coupon: the coupon, the redeeming user, the courses involved, when
 * it was redeemed, reversed and settled, the amounts, and a state value. Gson fills the fields
 * from their annotated keys. The Parcel constructor and writeToParcel handle them in the same
 * order. The nested coupon, user and course list go through their own Parcelable code, and the
 * nullable numbers use writeValue and readValue.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponRedemptionModel() : Parcelable {

    @Expose
    @SerializedName("coupon")
    var coupon: CouponListModel? = null

    @Expose
    @SerializedName("user")
    var user: UsersModel? = null

    @Expose
    @SerializedName("courses")
    var courses: ArrayList<CourseAttributesModel>? = null

    @Expose
    @SerializedName("redeemedAt")
    var redeemedAt: String? = null

    /**
     * Typed as Float, while settledAt is an Int and redeemedAt is a String. Gson parses each value
     * according to these declared types.
     */
    @Expose
    @SerializedName("reversedAt")
    var reversedAt: Float? = null

    @Expose
    @SerializedName("settledAt")
    var settledAt: Int? = null

    @Expose
    @SerializedName("initialAmount")
    var initialAmount: Float? = null

    @Expose
    @SerializedName("discountedAmount")
    var discountedAmount :Float?= null

    @Expose
    @SerializedName("discountAmount")
    var discountAmount :Float?= null

    @Expose
    @SerializedName("state")
    var state :Float?= null

    /**
     * Reads coupon, user, courses, redeemedAt, reversedAt, settledAt, initialAmount,
     * discountedAmount, discountAmount and state in the order writeToParcel writes them. Any
     * change must be made on both sides.
     */
    constructor(parcel: Parcel) : this() {
        coupon = parcel.readParcelable(CouponListModel::class.java.classLoader)
        user = parcel.readParcelable(UsersModel::class.java.classLoader)
        courses = parcel.createTypedArrayList(CourseAttributesModel)
        redeemedAt = parcel.readString()
        // readValue restores the boxed type that writeValue stored, and the class loader argument
        // does not change how boxed numbers are read. The Float written for reversedAt therefore
        // comes back as a Float, and a null comes back as null.
        reversedAt = parcel.readValue(Int::class.java.classLoader) as? Float
        settledAt = parcel.readValue(Int::class.java.classLoader) as? Int
        initialAmount = parcel.readValue(Float::class.java.classLoader) as? Float
        discountedAmount = parcel.readValue(Float::class.java.classLoader) as? Float
        discountAmount = parcel.readValue(Float::class.java.classLoader) as? Float
        // state is stored as a Float, so the as? Float cast matches what writeValue wrote.
        state = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(coupon, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeTypedList(courses)
        parcel.writeString(redeemedAt)
        parcel.writeValue(reversedAt)
        parcel.writeValue(settledAt)
        parcel.writeValue(initialAmount)
        parcel.writeValue(discountedAmount)
        parcel.writeValue(discountAmount)
        parcel.writeValue(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponRedemptionModel> {
        override fun createFromParcel(parcel: Parcel): CouponRedemptionModel {
            return CouponRedemptionModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponRedemptionModel?> {
            return arrayOfNulls(size)
        }
    }

}
