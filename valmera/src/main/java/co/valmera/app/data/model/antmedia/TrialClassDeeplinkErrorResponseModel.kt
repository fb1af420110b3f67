/*
 * Error body read when opening a trial class fails; the text comes from the inherited "message",
 * while the logout flag sits one level down under "data".
 */
package co.valmera.app.data.model.antmedia

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The error body of opening a trial class: the message, and whether the user must log out (1). */
class TrialClassDeeplinkErrorResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: ErrorData? = null

    class ErrorData {
        @Expose @SerializedName("logout") var logout: Int? = null
    }
}
