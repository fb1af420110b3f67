/*
 * Decodes all the tutor's batches, nested under "data" and then "batchesList", as selectable
 * BatchList items; GetBatchesModel reads the same nesting as base batches instead.
 */
package co.valmera.app.data.model.batch.list

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of all the tutor's batches: "data" holds the batches. */
class TotalBatchesModel : BaseResponseModel() {
    @Expose @SerializedName("data") var totalBatches: BatchesModel? = null

    /** The batches as the fee screens' batch filter keeps them (selectable BatchList items). */
    class BatchesModel {
        @Expose @SerializedName("batchesList") var batchesList: ArrayList<BatchList>? = null
    }
}
