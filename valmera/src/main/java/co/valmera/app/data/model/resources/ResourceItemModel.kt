/*
 * Models a resource-list response that Gson reads: "data" holds a total count and an array of
 * ResourceItem entries, and either may be absent.
 */
package co.valmera.app.data.model.resources

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

class ResourceItemModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var resourceData: ResourceData? = null

    /**
     * Inner class; the item list is read from "resources", not "list".
     */
    inner class ResourceData {
        /**
         * This value comes from the payload and is not counted from resourceItems.
         */
        @Expose
        @SerializedName("totalCount")
        var totalCount: Int = 0

        @Expose
        @SerializedName("resources")
        var resourceItems: ArrayList<ResourceItem>? = null
    }
}
