/*
 * Wraps one batch that Gson decodes from the "data" key into a BatchList; batch is null when the
 * reply omits that key.
 */
package co.valmera.app.data.model.batch.list

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of one batch's details: "data" holds the batch. */
class BatchDetailsResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var batch: BatchList? = null
}
