/*
 * Holds one coupon as Gson reads it from JSON, matching each property to the key in its
 * SerializedName annotation, and lets it be passed between Android components as a Parcelable.
 * Every field is nullable, so any key missing from the JSON stays null. A Parcel stores values by
 * position and not by name, so writeToParcel and the Parcel constructor must handle the fields in
 * the same order. The CREATOR companion rebuilds instances from that sequence. The nested
 * organisation, creator, redemption and history models are written and read through their own
 * Parcelable code.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponListModel() : Parcelable {

    @Expose
    @SerializedName("id")
    var couponId: String? = null

    @Expose
    @SerializedName("name")
    var couponName: String? = null

    @Expose
    @SerializedName("code")
    var couponCode: String? = null

    @Expose
    @SerializedName("org")
    var organisation: OrganisationModel? = null

    @Expose
    @SerializedName("createdBy")
    var createdBy: UsersModel? = null

    @Expose
    @SerializedName("startDateTime")
    var startDateTime: String? = null

    @Expose
    @SerializedName("endDateTime")
    var endDateTime: String? = null

    @Expose
    @SerializedName("amount")
    var amount: Float? = null

    @Expose
    @SerializedName("maxAmount")
    var maxAmount: Float? = null

    @Expose
    @SerializedName("couponType")
    var couponType: String? = null

    @Expose
    @SerializedName("discountType")
    var discountType: String? = null

    @Expose
    @SerializedName("creditMode")
    var creditMode: String? = null

    @Expose
    @SerializedName("isDeleted")
    var isDeleted: Boolean? = null

    @Expose
    @SerializedName("isActive")
    var isActive: Boolean? = null

    @Expose
    @SerializedName("isLifetime")
    var isLifetime: Boolean? = null

    @Expose
    @SerializedName("isExpired")
    var isExpired: Boolean? = null

    @Expose
    @SerializedName("isExhausted")
    var isExhausted: Boolean? = null

    @Expose
    @SerializedName("isVisible")
    var isVisible: Boolean? = null

    @Expose
    @SerializedName("totalLimit")
    var totalLimit: Int? = null

    @Expose
    @SerializedName("userLimit")
    var userLimit: Int? = null

    @Expose
    @SerializedName("redeemCount")
    var redeemCount: Int? = null

    /**
     * Each redemption holds its own coupon object, so writing this list also writes those nested
     * coupons in full.
     */
    @Expose
    @SerializedName("redeems")
    var redeems: ArrayList<CouponRedemptionModel>? = null

    @Expose
    @SerializedName("updateHistory")
    var updateHistory: ArrayList<CouponUpdateHistoryModel>? = null

    @Expose
    @SerializedName("createdAt")
    var createdAt: String? = null

    @Expose
    @SerializedName("updatedAt")
    var updatedAt: String? = null

    @Expose
    @SerializedName("minimumCartValueAllowed")
    var minimumCartValueAllowed: Float? = null

    @Expose
    @SerializedName("isApplicableToAllCourses")
    var isApplicableToAllCourses: Boolean? = null

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. If one line is added or
     * moved on only one side, every later read picks up the wrong value, or the read fails when
     * the stored types no longer match.
     */
    constructor(parcel: Parcel) : this() {
        couponId = parcel.readString()
        couponName = parcel.readString()
        couponCode = parcel.readString()
        organisation = parcel.readParcelable(OrganisationModel::class.java.classLoader)
        createdBy = parcel.readParcelable(UsersModel::class.java.classLoader)
        startDateTime = parcel.readString()
        endDateTime = parcel.readString()
        // readValue returns the boxed object that writeValue stored, including a stored null. A
        // null amount therefore comes back as null, and the as? cast yields null instead of
        // throwing if the stored value has another type.
        amount = parcel.readValue(Float::class.java.classLoader) as? Float
        maxAmount = parcel.readValue(Float::class.java.classLoader) as? Float
        couponType = parcel.readString()
        discountType = parcel.readString()
        creditMode = parcel.readString()
        isDeleted = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isActive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isLifetime = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isExpired = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isExhausted = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isVisible = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        totalLimit = parcel.readValue(Int::class.java.classLoader) as? Int
        userLimit = parcel.readValue(Int::class.java.classLoader) as? Int
        redeemCount = parcel.readValue(Int::class.java.classLoader) as? Int
        // createTypedArrayList builds each element through the CouponRedemptionModel companion
        // CREATOR. A list that writeTypedList wrote as null reads back as null, and an empty list
        // reads back empty.
        redeems = parcel.createTypedArrayList(CouponRedemptionModel)
        updateHistory = parcel.createTypedArrayList(CouponUpdateHistoryModel)
        createdAt = parcel.readString()
        updatedAt = parcel.readString()
        minimumCartValueAllowed = parcel.readValue(Float::class.java.classLoader) as? Float
        isApplicableToAllCourses = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }



    /**
     * Uses writeValue for the nullable numbers and flags, because writeFloat, writeInt and similar
     * calls need a non-null primitive. writeValue also records a type marker, so readValue can
     * restore null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponId)
        parcel.writeString(couponName)
        parcel.writeString(couponCode)
        parcel.writeParcelable(organisation, flags)
        parcel.writeParcelable(createdBy, flags)
        parcel.writeString(startDateTime)
        parcel.writeString(endDateTime)
        parcel.writeValue(amount)
        parcel.writeValue(maxAmount)
        parcel.writeString(couponType)
        parcel.writeString(discountType)
        parcel.writeString(creditMode)
        parcel.writeValue(isDeleted)
        parcel.writeValue(isActive)
        parcel.writeValue(isLifetime)
        parcel.writeValue(isExpired)
        parcel.writeValue(isExhausted)
        parcel.writeValue(isVisible)
        parcel.writeValue(totalLimit)
        parcel.writeValue(userLimit)
        parcel.writeValue(redeemCount)
        parcel.writeTypedList(redeems)
        parcel.writeTypedList(updateHistory)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeValue(minimumCartValueAllowed)
        parcel.writeValue(isApplicableToAllCourses)
    }

    /**
     * Returns 0, which declares that the parcel contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns couponCode unchanged, possibly null. It exists beside the getCouponCode accessor
     * that Kotlin generates for the property.
     */
    fun getCode(): String? {
        return couponCode
    }

    /**
     * Returns couponName unchanged, possibly null, as a second way to reach the same value.
     */
    fun getName(): String? {
        return couponName
    }

    /**
     * The companion object is named CREATOR, so the platform can find it as the static CREATOR
     * field when it unparcels this class. Other models also pass it to createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<CouponListModel> {
        override fun createFromParcel(parcel: Parcel): CouponListModel {
            return CouponListModel(parcel)
        }

        /**
         * Returns an array with every slot null; the caller fills the slots.
         */
        override fun newArray(size: Int): Array<CouponListModel?> {
            return arrayOfNulls(size)
        }
    }

}
