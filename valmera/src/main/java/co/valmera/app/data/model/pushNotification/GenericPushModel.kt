/*
 * Gson parses the push payload into these fields. The show and promotional flags are integers
 * rather than booleans, and they default to 0 when absent.
 */
package co.valmera.app.data.model.pushNotification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A NEW_PUSH notification's payload: what it shows (title, text, picture, action button), whether
 * it is promotional, and where a tap leads (an in-app deeplink as JSON text, or a URL opened inside
 * or outside the app; openLinkExternally -1 means "use the deeplink").
 */
class GenericPushModel {
    @Expose @SerializedName("titleText") var titleText: String? = null
    @Expose @SerializedName("contentText") var contentText: String? = null
    @Expose @SerializedName("isPromotional") var isPromotional: Int = 0
    @Expose @SerializedName("showPicture") var showPicture: Int = 0
    @Expose @SerializedName("pictureUrl") var pictureUrl: String? = null
    @Expose @SerializedName("showActionButton") var showActionButton: Int = 0
    @Expose @SerializedName("actionButtonText") var actionButtonText: String? = null
    /**
     * This starts at -1, so a payload without the key falls to the deeplink case rather than
     * opening a URL.
     */
    @Expose @SerializedName("openLinkExternally") var openLinkExternally: Int = -1
    @Expose @SerializedName("deeplink") var deeplink: String? = null
    /**
     * Unlike the other strings here, this one is declared non-null and has a default.
     */
    @Expose @SerializedName("openUrl") var openUrl: String = ""
}
