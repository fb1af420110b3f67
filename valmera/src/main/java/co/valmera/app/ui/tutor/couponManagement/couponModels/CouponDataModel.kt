/*
 * Coupon details returned as JSON: name, type, a minimum cart value, course and user counts, and
 * lists of users and courses. Gson fills the fields by their SerializedName keys. The class
 * parcels the fields itself and nests UsersModel and CoursesModel through their own creators.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponDataModel() : Parcelable{

    /**
     * minimumCartValueAllowed is written to the parcel with writeValue, so a null value stays
     * null after unparcelling.
     */
    @field:Expose
    @field:SerializedName("minimumCartValueAllowed")
    var minimumCartValueAllowed: Float? = null

    @field:Expose
    @field:SerializedName("name")
    var name: String? = null

    @field:Expose
    @field:SerializedName("couponType")
    var couponType: String? = null

    /**
     * Boxed and written with writeValue, so a missing count stays null instead of becoming 0.
     */
    @field:Expose
    @field:SerializedName("courseCount")
    var courseCount: Int? = null

    @field:Expose
    @field:SerializedName("userCount")
    var userCount: Int? = null

    /**
     * writeTypedList records a null list as a length of -1, and createTypedArrayList returns null
     * for it, so a null list and an empty list stay distinct.
     */
    @field:Expose
    @field:SerializedName("users")
    var users: ArrayList<UsersModel>? = null

    @field:Expose
    @field:SerializedName("courses")
    var courses: ArrayList<CoursesModel>? = null


    /**
     * Writes name, couponType, the two counts, then the users and courses lists, and finally
     * minimumCartValueAllowed; the constructor must read in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(couponType)
        parcel.writeValue(courseCount)
        parcel.writeValue(userCount)
        parcel.writeTypedList(users)
        parcel.writeTypedList(courses)
        parcel.writeValue(minimumCartValueAllowed)
    }

    constructor(parcel: Parcel): this() {
        name = parcel.readString()
        couponType = parcel.readString()
        // The cast yields null when the parcelled value was null.
        courseCount = parcel.readValue(Int::class.java.classLoader) as? Int
        userCount = parcel.readValue(Int::class.java.classLoader) as? Int
        // UsersModel and CoursesModel are passed as their companion creators, which build each
        // element of the list.
        users = parcel.createTypedArrayList(UsersModel)
        courses = parcel.createTypedArrayList(CoursesModel)
        minimumCartValueAllowed = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponDataModel> {
        override fun createFromParcel(parcel: Parcel): CouponDataModel {
            return CouponDataModel(parcel)
        }

        override fun newArray(size: Int): Array<CouponDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
