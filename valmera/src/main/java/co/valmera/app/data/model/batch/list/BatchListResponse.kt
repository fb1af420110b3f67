/*
 * Decodes the "batches" key into selectable BatchList items rather than base batches; the list is
 * null when the key is missing.
 */
package co.valmera.app.data.model.batch.list

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of the batches list read as BatchList items (the fee screens' batch filter). */
class BatchListResponse : BaseResponseModel() {
    @Expose @SerializedName("batches") var batches: ArrayList<BatchList>? = null
}
