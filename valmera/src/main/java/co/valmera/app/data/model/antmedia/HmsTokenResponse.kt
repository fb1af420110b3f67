/*
 * Gson fills this holder from the room-token reply; every value sits in the nested Data under
 * "data", and each stays null when the server leaves its key out, so callers check each one before
 * use.
 */
package co.valmera.app.data.model.antmedia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The live room's 100ms auth token for this user, the time left in the session (ms; none when open-ended) and its stream. */
class HmsTokenResponse {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        @Expose @SerializedName("token") var token: String? = null
        @Expose @SerializedName("timeLeft") var timeLeft: Long? = null
        /** The session's stream that students watch until they are taken on stage (none when the room alone is used). */
        @Expose @SerializedName("streamUrl") var streamUrl: String? = null
    }
}
