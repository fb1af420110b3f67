/*
 * Holds the banner's text, icon, background colour as text, and a DeeplinkModel target, all
 * nullable and null when their keys are absent.
 */
package co.valmera.app.data.model.liveClasses

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The promotion banner shown above the live classes, and where it leads. */
class LiveCardPromo {
    @Expose @SerializedName("text") var text: String? = null
    @Expose @SerializedName("icon") var icon: String? = null
    @Expose @SerializedName("bgColor") var bgColor: String? = null
    @Expose @SerializedName("deeplink") var deeplink: DeeplinkModel? = null
}
