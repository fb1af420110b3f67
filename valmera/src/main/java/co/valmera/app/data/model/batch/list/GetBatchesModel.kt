/*
 * Decodes a batches reply that nests the list one level down, under "data" and then "batchesList",
 * as base batch models; either level is null when its key is missing.
 */
package co.valmera.app.data.model.batch.list

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of the batches list: "data" holds the batches. */
class GetBatchesModel : BaseResponseModel() {
    @Expose @SerializedName("data") var batchesModel: BatchesModel? = null

    class BatchesModel {
        @Expose @SerializedName("batchesList") var batchesList: ArrayList<co.valmera.app.data.model.base.BatchBaseModel>? = null
    }
}
