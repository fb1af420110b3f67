/*
 * Gson fills the update decision under "data"; toUpdate stays 0 and both booleans stay false when
 * their keys are missing from the reply.
 */
package co.valmera.app.data.model.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the app-version check: whether to update, and how (in-app or through the store).
 */
class ForceUpdateModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: ForceUpdate? = null

    class ForceUpdate {
        @Expose @SerializedName("toUpdate") var toUpdate: Int = 0
        @Expose @SerializedName("versionName") var versionName: String? = null
        @Expose @SerializedName("isForceUpdate") var isForceUpdate: Boolean = false
        @Expose @SerializedName("isEnableInAppUpdate") var isEnableInAppUpdate: Boolean = false
        @Expose @SerializedName("title") var title: String? = null
        /**
         * The update's own message inside "data", separate from the inherited top-level message.
         */
        @Expose @SerializedName("message") var message: String? = null
    }
}
