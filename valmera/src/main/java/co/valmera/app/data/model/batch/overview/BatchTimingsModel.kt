/*
 * Gson fills the timings from the "timings" key; the list is null, not empty, when the key is
 * missing.
 */
package co.valmera.app.data.model.batch.overview

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A batch's classes on one weekday. */
class BatchTimingsModel : BaseResponseModel() {
    @Expose @SerializedName("timings") var timings: ArrayList<Timing>? = null
}
