package co.valmera.app.data.model.resources

import bq.a_2
import bq.c_2

import co.valmera.app.data.model.base.BaseResponseModel

class ResourceItemModel : BaseResponseModel() {
    @a_2
    @c_2("data")
    var resourceData: ResourceData? = null

    /**
     * Inner class; the item list is read from "resources", not "list".
     */
    inner class ResourceData {
        @a_2
        @c_2("totalCount")
        var totalCount: Int = 0

        @a_2
        @c_2("resources")
        var resourceItems: ArrayList<ResourceItem>? = null
    }
}
