/*
 * Gson binds the server's live-class error alert into these three fields. A key missing from the
 * response leaves its field null.
 */
package co.valmera.app.data.model.antmedia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The alert the server sends back when a live class cannot be created: its heading, text and button. */
class CreateSessionErrorModel {
    @Expose @SerializedName("headingText") var headingText: String? = null
    @Expose @SerializedName("alertString") var alertString: String? = null
    @Expose @SerializedName("buttonText") var buttonText: String? = null
}
