/*
 * Filter entry of a profile sub-tab, filled by Gson from JSON and passed as a Parcelable. id
 * starts at -1 and name and key start at null.
 */
package co.valmera.app.data.model.studentprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubTabFilter() : Parcelable {

    @SerializedName(value = "id")
    @Expose
    var id: Int = -1

    @SerializedName(value = "name")
    @Expose
    var name : String? = null

    @SerializedName(value = "key")
    @Expose
    var key: String? = null


    /**
     * Reads id, name and key in the same order that writeToParcel writes them. A null name or key
     * comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        key = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * SubTabs passes this object to createTypedArrayList to rebuild its filters list from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<SubTabFilter> {
        override fun createFromParcel(parcel: Parcel): SubTabFilter {
            return SubTabFilter(parcel)
        }

        override fun newArray(size: Int): Array<SubTabFilter?> {
            return arrayOfNulls(size)
        }
    }


}
