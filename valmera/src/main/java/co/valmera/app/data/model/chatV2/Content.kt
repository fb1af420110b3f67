/*
 * Holds the display content attached to a conversation: header and name texts, an image, a type,
 * tutor text, timestamps, a duration, an expiry and a deeplink. Every field is nullable and stays
 * null when its key is missing.
 */
package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Content {

    @Expose
    @SerializedName("headerText")
    var headerText: String? = null

    @Expose
    @SerializedName("headerTimestamp")
    var headerTimestamp: Long? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @Expose
    @SerializedName("nameText")
    var nameText: String? = null

    @Expose
    @SerializedName("timeText")
    var timeText: String? = null

    /**
     * Although declared val, Gson still fills it by reflection from the "timeStamp" key; other
     * code cannot reassign it.
     */
    @Expose
    @SerializedName("timeStamp")
    val timeStamp: Long? = null

    @Expose
    @SerializedName("tutorText")
    var tutorText: String? = null

    @Expose
    @SerializedName("headerTextNew")
    var headerTextNew: String? = null

    @Expose
    @SerializedName("deeplink")
    var deeplink: DeeplinkModel? = null

    @Expose
    @SerializedName("duration")
    var duration: String? = null

    @Expose
    @SerializedName("expiresAt")
    var expiresAt: String? = null

}
