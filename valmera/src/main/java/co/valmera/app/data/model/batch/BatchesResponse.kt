/*
 * Carries the tutor's batches, which Gson decodes from the reply's "batches" key; the list stays
 * null when that key is missing, so callers must check it.
 */
package co.valmera.app.data.model.batch

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.BatchBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The tutor's batches, as pickers list them. */
class BatchesResponse : BaseResponseModel() {
    @Expose @SerializedName("batches") var batches: ArrayList<BatchBaseModel>? = null
}
