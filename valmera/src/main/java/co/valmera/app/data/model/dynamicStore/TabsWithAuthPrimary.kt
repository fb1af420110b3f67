/*
 * Models the data section of the store-tabs response: a withAuth block that holds the tab list,
 * plus an optional deeplink. Both the outer class and the nested TabsWithAuth are Parcelable, and
 * parcelling nests. The outer class writes withAuth and deeplink, TabsWithAuth writes its
 * DynamicStoreTabsModel list, and each Parcel constructor reads its fields back in the order they
 * were written.
 */
package co.valmera.app.data.model.dynamicStore

import android.os.Parcel
import android.os.Parcelable
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TabsWithAuthPrimary() : Parcelable {

    @SerializedName("withAuth")
    @Expose
    var withAuth: TabsWithAuth? = null

    @SerializedName("deeplink")
    @Expose
    var deeplink: DeeplinkModel? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(withAuth, flags)
        parcel.writeParcelable(deeplink, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reads keep the write order, withAuth and then deeplink; swapping them would hand each
     * field the other's data.
     */
    constructor(parcel: Parcel) : this() {
        withAuth = parcel.readParcelable(TabsWithAuth::class.java.classLoader)
        deeplink = parcel.readParcelable(DeeplinkModel::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<TabsWithAuthPrimary> {
        override fun createFromParcel(parcel: Parcel): TabsWithAuthPrimary {
            return TabsWithAuthPrimary(parcel)
        }

        override fun newArray(size: Int): Array<TabsWithAuthPrimary?> {
            return arrayOfNulls(size)
        }
    }

    class TabsWithAuth() : Parcelable {

        @SerializedName("storeTabs")
        @Expose
        var storeTabs: ArrayList<DynamicStoreTabsModel>? = arrayListOf()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeTypedList writes the count and then each tab through its own writeToParcel, or
            // -1 for a null list. createTypedArrayList reverses this using
            // DynamicStoreTabsModel.CREATOR.
            parcel.writeTypedList(storeTabs)
        }

        override fun describeContents(): Int {
            return 0
        }

        constructor(parcel: Parcel) : this() {
            storeTabs = parcel.createTypedArrayList(DynamicStoreTabsModel.CREATOR)
        }

        companion object CREATOR : Parcelable.Creator<TabsWithAuth> {
            override fun createFromParcel(parcel: Parcel): TabsWithAuth {
                return TabsWithAuth(parcel)
            }

            override fun newArray(size: Int): Array<TabsWithAuth?> {
                return arrayOfNulls(size)
            }
        }
    }
}
