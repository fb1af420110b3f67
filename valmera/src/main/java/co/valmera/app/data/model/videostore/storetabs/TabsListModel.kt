package co.valmera.app.data.model.videostore.storetabs

import jsonfields.Exposed
import jsonfields.JsonName

import co.valmera.app.data.model.base.BaseResponseModel

/**
 * The tab list sits under the response's "data" field, one level inside the "tabs" array.
 */
data class TabsListModel (
    @Exposed
    @JsonName("data")
    var tabsData: TabsData
):BaseResponseModel(){

    data class TabsData (
        @Exposed
        @JsonName("tabs")
        var tabs: ArrayList<TabModel>
    )
}
