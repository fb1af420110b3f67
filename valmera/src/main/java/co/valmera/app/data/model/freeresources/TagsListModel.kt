/*
 * Unwraps the tag list from two levels, "data" then "list"; either level can be null, so readers
 * check both before using the tags.
 */
package co.valmera.app.data.model.freeresources

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.NameId
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The tags study material can be filtered by. */
class TagsListModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: TagsList? = null

    class TagsList {
        @Expose @SerializedName("list") var list: ArrayList<NameId>? = null
    }
}
