/*
 * Sub-tab of the student profile with its filter list, parsed by Gson and passed as a Parcelable.
 * The filters are nested in the parcel: writeTypedList writes each SubTabFilter with its own
 * writeToParcel, and createTypedArrayList reads each one back through SubTabFilter.CREATOR.
 */
package co.valmera.app.data.model.studentprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubTabs() : Parcelable {

    @SerializedName(value = "id")
    @Expose
    var id: Int = -1

    @SerializedName(value = "name")
    @Expose
    var name: String? = null

    @SerializedName(value = "nameToShow")
    @Expose
    var nameToShow: String? = null

    @SerializedName(value = "filters")
    @Expose
    var filters: ArrayList<SubTabFilter>? = ArrayList()

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        nameToShow = parcel.readString()
        // writeTypedList writes a null list as a marker that makes createTypedArrayList return
        // null. A null filters value therefore stays null after the round trip, and an empty list
        // stays empty.
        filters = parcel.createTypedArrayList(SubTabFilter.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(nameToShow)
        parcel.writeTypedList(filters)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubTabs> {
        override fun createFromParcel(parcel: Parcel): SubTabs {
            return SubTabs(parcel)
        }

        override fun newArray(size: Int): Array<SubTabs?> {
            return arrayOfNulls(size)
        }
    }


}
