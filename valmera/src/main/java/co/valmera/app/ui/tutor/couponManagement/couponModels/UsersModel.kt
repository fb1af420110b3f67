/*
 * Holds one user's name, id, mobile number, image URL and country extension, filled by Gson from
 * the JSON keys named in @SerializedName and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the five strings in one fixed order, and CREATOR
 * rebuilds instances from that stream.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UsersModel() : Parcelable {

    @Expose
    @SerializedName("name")
    var userName: String? = null

    @Expose
    @SerializedName("id")
    var userId: String? = null

    @Expose
    @SerializedName("mobile")
    var mobileNumber: String? = null

    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @Expose
    @SerializedName("countryExt")
    var countryExtension: String? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * without the other would put values into the wrong properties.
     */
    constructor(parcel: Parcel) : this() {
        userName = parcel.readString()
        userId = parcel.readString()
        mobileNumber = parcel.readString()
        imageUrl = parcel.readString()
        countryExtension = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(userId)
        parcel.writeString(mobileNumber)
        parcel.writeString(imageUrl)
        parcel.writeString(countryExtension)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UsersModel> {
        override fun createFromParcel(parcel: Parcel): UsersModel {
            return UsersModel(parcel)
        }

        override fun newArray(size: Int): Array<UsersModel?> {
            return arrayOfNulls(size)
        }
    }
}
