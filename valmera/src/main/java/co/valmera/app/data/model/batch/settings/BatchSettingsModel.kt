/*
 * Decodes a batch's settings from "data": its owners, one BatchCoownerSettingsModel per co-owner
 * permission given as a type and value pair, and the archive flag.
 */
package co.valmera.app.data.model.batch.settings

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.batch.list.BatchCoownerSettingsModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A batch's settings: its owners and what its co-owners may do. */
class BatchSettingsModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: BatchSettings? = null

    class BatchSettings {
        @Expose @SerializedName("owner") var owner: ArrayList<BatchOwner>? = null
        @Expose @SerializedName("batchCoownerSettings") var batchCoownerSettings: ArrayList<BatchCoownerSettingsModel>? = null
        /**
         * Boxed, so a missing key stays null instead of 0.
         */
        @Expose @SerializedName("isArchived") var isArchived: Int? = null
    }
}
