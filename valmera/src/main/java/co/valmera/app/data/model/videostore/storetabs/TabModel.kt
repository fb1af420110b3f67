/*
 * Maps a store tab from JSON through Gson (name, category, sort options, and NameId filter and
 * category lists) and makes it Parcelable so it can travel in Android Bundles or Intents. The
 * outer class and its nested SortData each write their fields in a fixed order in writeToParcel
 * and read them back in that same order in their Parcel constructors. Their CREATOR companions
 * rebuild instances from a Parcel, and the lists pass through typed-list calls that use each
 * element type's CREATOR.
 */
package co.valmera.app.data.model.videostore.storetabs

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.NameId

class TabModel() :
    Parcelable {
    @Expose
    @SerializedName("tabName")
    var tabName: String? = null

    @Expose
    @SerializedName("tabCategory")
    var tabCategory: String? = null

    @Expose
    @SerializedName("sortData")
    var sortData: ArrayList<SortData>? = null

    @Expose
    @SerializedName("filters")
    var filters: ArrayList<NameId>? = null

    @Expose
    @SerializedName("categories")
    var categories: ArrayList<NameId>? = null

    /**
     * The reads must follow writeToParcel's order exactly; swapping two of them would put one
     * field's data into another or misread the rest of the stream.
     */
    constructor(parcel: Parcel) : this() {
        tabName = parcel.readString()
        tabCategory = parcel.readString()
        // A null list written by writeTypedList is read back as null, not as an empty list.
        sortData = parcel.createTypedArrayList(SortData.CREATOR)
        filters = parcel.createTypedArrayList(NameId.CREATOR)
        categories = parcel.createTypedArrayList(NameId.CREATOR)
    }

    class SortData() : Parcelable {
        @Expose
        @SerializedName("id")
        var id: Int? = null

        @Expose
        @SerializedName("value")
        var value: String? = null

        @Expose
        @SerializedName("name")
        var name: String? = null

        @Expose
        @SerializedName("order")
        var order: String? = null

        constructor(parcel: Parcel) : this() {
            // writeValue tags the value with its type, so a null id survives the round trip; for
            // that case the as? cast yields null.
            id = parcel.readValue(Int::class.java.classLoader) as? Int
            value = parcel.readString()
            name = parcel.readString()
            order = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(id)
            parcel.writeString(value)
            parcel.writeString(name)
            parcel.writeString(order)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SortData> {
            override fun createFromParcel(parcel: Parcel): SortData {
                return SortData(parcel)
            }

            override fun newArray(size: Int): Array<SortData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabName)
        parcel.writeString(tabCategory)
        parcel.writeTypedList(sortData)
        parcel.writeTypedList(filters)
        parcel.writeTypedList(categories)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TabModel> {
        override fun createFromParcel(parcel: Parcel): TabModel {
            return TabModel(parcel)
        }

        override fun newArray(size: Int): Array<TabModel?> {
            return arrayOfNulls(size)
        }
    }

}
