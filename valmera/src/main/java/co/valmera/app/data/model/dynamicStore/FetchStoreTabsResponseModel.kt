/*
 * Wraps the GraphQL response for store tabs, with Gson filling data from the "data" key. The
 * overridden parcel methods write only data, and the Parcel constructor reads only data back
 * through CREATOR.
 */
package co.valmera.app.data.model.dynamicStore

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.data.model.base.GraphQLBaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FetchStoreTabsResponseModel() : GraphQLBaseResponseModel() {

    @SerializedName("data")
    @Expose
    var data: TabsWithAuthPrimary? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the object's class name before its fields. A null data is written
        // as a marker that reads back as null.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // The class loader lets the read find TabsWithAuthPrimary's CREATOR from the stored class
        // name.
        data = parcel.readParcelable(TabsWithAuthPrimary::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<FetchStoreTabsResponseModel> {
        override fun createFromParcel(parcel: Parcel): FetchStoreTabsResponseModel {
            return FetchStoreTabsResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<FetchStoreTabsResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
