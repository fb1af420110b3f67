/*
 * Decodes the tab layout of a batch screen from "data" and then "tabs", one BatchTabsModel per
 * tab. Both data and tabs start as empty instances, so a reply without those keys yields an empty
 * tab list.
 */
package co.valmera.app.data.model.batch.settings

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Which tabs a batch's screen shows, in which order, under which labels. */
class BatchTabsOrderSettings : BaseResponseModel() {
    @Expose @SerializedName("data") var data: BatchTabsBaseModel = BatchTabsBaseModel()

    class BatchTabsBaseModel {
        @Expose @SerializedName("tabs") var tabs: ArrayList<BatchTabsModel> = ArrayList()

        /** A tab: which one (tabId), its label, its place and whether it is shown (0 hides it). */
        class BatchTabsModel {
            // Every tab field is boxed, so a key the reply leaves out stays null instead of 0;
            // callers must handle a null order or isActive.
            @Expose @SerializedName("id") var id: Int? = null
            @Expose @SerializedName("tabId") var tabId: Int? = null
            @Expose @SerializedName("label") var label: String? = null
            @Expose @SerializedName("order") var order: Int? = null
            @Expose @SerializedName("isActive") var isActive: Int? = null
        }
    }
}
