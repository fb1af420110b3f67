/*
 * Parses "data" into CreatedSession, all of whose fields are nullable.
 */
package co.valmera.app.data.model.liveClasses

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of creating a live session: the session, or why the organization may not hold one now. */
class CreateLiveSessionResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: CreatedSession? = null

    class CreatedSession {
        @Expose @SerializedName("sessionId") var sessionId: Int? = null
        @Expose @SerializedName("title") var title: String? = null
        /**
         * Both flags are nullable Ints, so callers compare them with a number and must handle
         * null.
         */
        @Expose @SerializedName("isLiveClassEliglible") var isLiveClassEliglible: Int? = null
        @Expose @SerializedName("showRechargeButton") var showRechargeButton: Int? = null
    }
}
