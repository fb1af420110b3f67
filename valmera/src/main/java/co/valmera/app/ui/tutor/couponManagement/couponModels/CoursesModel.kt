/*
 * Holds a course's id and name as Gson maps them from JSON and passes them between screens as a
 * Parcelable. It writes id and then name, and reads them back in the same order.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A course a coupon applies to. */
class CoursesModel() : Parcelable {

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds each course through the Parcel constructor. newArray gives the null-filled array
     * that Android fills.
     */
    companion object CREATOR : Parcelable.Creator<CoursesModel> {
        override fun createFromParcel(parcel: Parcel): CoursesModel {
            return CoursesModel(parcel)
        }

        override fun newArray(size: Int): Array<CoursesModel?> {
            return arrayOfNulls(size)
        }
    }
}
