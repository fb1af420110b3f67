/*
 * Wraps a response whose top-level "data" object holds the "tabs" array of TabModel entries, on
 * top of BaseResponseModel.
 */
package co.valmera.app.data.model.videostore.storetabs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

data class TabsListModel (
    @Expose
    @SerializedName("data")
    var tabsData: TabsData
):BaseResponseModel(){

    data class TabsData (
        @Expose
        @SerializedName("tabs")
        var tabs: ArrayList<TabModel>
    )
}
