/*
 * A plain Gson target. Both fields stay null when the JSON lacks them, and the total is a nullable
 * Int rather than defaulting to zero.
 */
package co.valmera.app.data.model.notifications.landing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The screens a notification can open, and how many notifications the organization has sent. */
class LandingScreenResponseModel {
    @Expose @SerializedName("landingPages") var landingPages: ArrayList<LandingScreenModel>? = null
    @Expose @SerializedName("totalNotificationsSent") var totalNotificationsSent: Int? = null
}
