/*
 * Models a resource-list response that Gson reads: the "data" object pairs a total count with a
 * "list" array of ResourceItem entries, and either level may be missing.
 */
package co.valmera.app.data.model.resources

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

class FreeResourceItemModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var freeResource: FreeResource? = null

    /**
     * Inner class, so each instance holds a reference to its enclosing FreeResourceItemModel.
     */
    inner class FreeResource {
        @Expose
        @SerializedName("totalCount")
        var totalCount: Int = 0

        /**
         * Null means "list" was absent, which is not the same as an empty array.
         */
        @Expose
        @SerializedName("list")
        var resourceItems: ArrayList<ResourceItem>? = null
    }
}
