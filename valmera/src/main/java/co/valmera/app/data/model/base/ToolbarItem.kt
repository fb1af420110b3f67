/*
 * Gson fills each toolbar entry; the coach mark is a nested object whose fields are read-only vals
 * set only by Gson, and each stays null when missing.
 */
package co.valmera.app.data.model.base

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An icon the organization adds to the home toolbar, where it leads and the coach mark shown
 * beside it.
 */
class ToolbarItem {
    @Expose @SerializedName("iconUrl") var iconUrl: String? = null
    @Expose @SerializedName("deeplink") var deeplink: DeeplinkModel? = null
    @Expose @SerializedName("coachMark") var coachMark: CoachMark? = null

    class CoachMark {
        @Expose @SerializedName("coachMarkText") val coachMarkText: String? = null
        @Expose @SerializedName("ctaText") val ctaText: String? = null
        /**
         * Boxed, so a mark with no count reads null rather than 0.
         */
        @Expose @SerializedName("visibilityCount") val visibilityCount: Int? = null
    }
}
