package co.valmera.app.data.model.resources

import bq.a_2
import bq.c_2

import co.valmera.app.data.model.base.BaseResponseModel

class FreeResourceItemModel : BaseResponseModel() {
    @a_2
    @c_2("data")
    var freeResource: FreeResource? = null

    /**
     * Inner class, so each instance holds a reference to its enclosing FreeResourceItemModel.
     */
    inner class FreeResource {
        @a_2
        @c_2("totalCount")
        var totalCount: Int = 0

        @a_2
        @c_2("list")
        var resourceItems: ArrayList<ResourceItem>? = null
    }
}
