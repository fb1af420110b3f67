/*
 * Decodes one page of batches from "data". Each BatchNew holds only a batch code and a name, and
 * the two counts sit beside the list.
 */
package co.valmera.app.data.model.batchV2

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One page of the tutor's batches (all or archived), with the counts shown above the list. */
class BatchesListingModel : BaseResponseModel() {
    @Expose @SerializedName("data") var totalBatches: TotalBatchesNew? = null

    class TotalBatchesNew {
        @Expose @SerializedName("batchList") var batchList: ArrayList<BatchNew>? = null
        /**
         * Boxed counts stay null when the reply leaves them out, which sets them apart from a sent
         * 0.
         */
        @Expose @SerializedName("archivedBatchesCount") var archivedBatchesCount: Int? = null
        @Expose @SerializedName("totalBatchesCount") var totalBatchesCount: Int? = null
    }

    class BatchNew {
        @Expose @SerializedName("batchCode") var batchCode: String? = null
        @Expose @SerializedName("batchName") var batchName: String? = null
    }
}
