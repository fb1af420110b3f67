/*
 * Gson fills this from the trial-class reply; both fields stay null when their keys are missing,
 * and the course id is kept as text.
 */
package co.valmera.app.data.model.antmedia

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Where a trial live class opens: its course, and the deeplink of the class. */
class TrialClassDeeplinkData {
    @Expose @SerializedName("courseId") var courseId: String? = null
    @Expose @SerializedName("deeplink") var deeplink: DeeplinkModel? = null
}
