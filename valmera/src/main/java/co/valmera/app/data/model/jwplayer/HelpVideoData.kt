/*
 * Three nullable strings from the reply: videoUrl is the video's address, and the other two decide
 * where and how it is offered.
 */
package co.valmera.app.data.model.jwplayer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A help video the organization offers on a screen: where it shows (type) and its button text. */
class HelpVideoData {
    @Expose @SerializedName("type") var type: String? = null
    @Expose @SerializedName("buttonText") var buttonText: String? = null
    @Expose @SerializedName("videoUrl") var videoUrl: String? = null
}
