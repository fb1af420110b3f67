/*
 * Extends the shared response base with one field, the "data" object parsed as the feedback form,
 * which stays null when absent.
 */
package co.valmera.app.data.model.feedback

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of the pending feedback form, if any. */
class CustomerFeedbackResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var customerFeedbackModel: CustomerFeedbackModel? = null
}
