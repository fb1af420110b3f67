/*
 * Gson model for two nullable flags, active and expired, that can also travel in a Parcel; both
 * are written with writeValue, so a null survives the round trip.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BasicDetailsModel() : Parcelable{

    @field:Expose
    @field:SerializedName("isActive")
    var isActive: Boolean? = null

    @field:Expose
    @field:SerializedName("isExoired")
    var isExpired: Boolean? = null


    /**
     * The field order here must match the Parcel constructor, which reads isActive and then
     * isExpired.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isActive)
        parcel.writeValue(isExpired)
    }

    constructor(parcel: Parcel): this() {
        // as? Boolean turns a parcelled null into null rather than throwing.
        isActive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isExpired = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicDetailsModel> {
        override fun createFromParcel(parcel: Parcel): BasicDetailsModel {
            return BasicDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<BasicDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
