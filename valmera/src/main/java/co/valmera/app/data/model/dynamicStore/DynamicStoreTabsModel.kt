/*
 * Describes one store tab, with its name, cache key, query, filter, type, order, slug and deeplink
 * string. Gson fills it from JSON, and it passes between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor work as a pair: both handle the ten fields in one fixed
 * order. CREATOR sends unparcelling to that constructor, and TabsWithAuth uses the same CREATOR to
 * rebuild whole tab lists.
 */
package co.valmera.app.data.model.dynamicStore

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DynamicStoreTabsModel() : Parcelable {

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("cacheKey")
    @Expose
    var cacheKey: String? = null

    @SerializedName("query")
    @Expose
    var query: String? = null

    @SerializedName("refTabCategoryId")
    @Expose
    var tabCategoryId: String? = null

    @SerializedName("hasSearchComponent")
    @Expose
    var showSearch: Boolean = false

    @SerializedName("filterQuery")
    @Expose
    var filterQuery: String? = null

    @SerializedName("tabType")
    @Expose
    var tabType: String? = null

    @SerializedName("order")
    @Expose
    var order: String? = null

    @SerializedName("slug")
    @Expose
    var slug: String? = null

    @SerializedName("deeplink")
    @Expose
    var deeplink: String? = null

    /**
     * The order of these writes is the parcel layout. Adding, removing or reordering a write
     * without the same change in the Parcel constructor shifts every later read onto the wrong
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(cacheKey)
        parcel.writeString(query)
        parcel.writeString(tabCategoryId)
        // showSearch travels as one byte, 1 for true and 0 for false.
        parcel.writeByte(if (showSearch) 1 else 0)
        parcel.writeString(filterQuery)
        parcel.writeString(tabType)
        parcel.writeString(order)
        parcel.writeString(slug)
        parcel.writeString(deeplink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must follow writeToParcel exactly: the eight strings and the byte, in the same order.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        cacheKey = parcel.readString()
        query = parcel.readString()
        tabCategoryId = parcel.readString()
        // Any nonzero byte reads back as true, so a written 1 restores showSearch = true and 0
        // restores false.
        showSearch = parcel.readByte() != 0.toByte()
        filterQuery = parcel.readString()
        tabType = parcel.readString()
        order = parcel.readString()
        slug = parcel.readString()
        deeplink = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<DynamicStoreTabsModel> {
        override fun createFromParcel(parcel: Parcel): DynamicStoreTabsModel {
            return DynamicStoreTabsModel(parcel)
        }

        override fun newArray(size: Int): Array<DynamicStoreTabsModel?> {
            return arrayOfNulls(size)
        }
    }
}
