/*
 * Holds a name, a value and two NameId parameters that Gson can fill from JSON keys of the same
 * names, and that can be passed between Android components as a Parcelable. The parcel constructor
 * and writeToParcel must keep the same field order, and the CREATOR companion rebuilds instances
 * through that constructor.
 */
package co.valmera.app.ui.common.notifications.landing

import android.os.Parcel
import android.os.Parcelable

import co.valmera.app.data.model.base.NameId

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LandingModel() : Parcelable {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("value")
    @Expose
    var value: String? = null

    @SerializedName("paramOne")
    @Expose
    var paramOne: NameId? = null

    @SerializedName("paramTwo")
    @Expose
    var paramTwo: NameId? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two reads would put
     * one field's data into another.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        value = parcel.readString()
        paramOne = parcel.readParcelable(NameId::class.java.classLoader)
        paramTwo = parcel.readParcelable(NameId::class.java.classLoader)
    }

    override fun toString(): String {
        return "Name: $name\n" +
                "Value: $value\n" +
                "ParamOne: $paramOne\n" +
                "ParamTwo: $paramTwo"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeParcelable(paramOne, flags)
        parcel.writeParcelable(paramTwo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LandingModel> {
        override fun createFromParcel(parcel: Parcel): LandingModel {
            return LandingModel(parcel)
        }

        override fun newArray(size: Int): Array<LandingModel?> {
            return arrayOfNulls(size)
        }
    }

}
