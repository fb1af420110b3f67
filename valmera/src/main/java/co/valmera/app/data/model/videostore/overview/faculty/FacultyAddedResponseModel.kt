/*
 * Gson reads the reply to adding faculties into this, and message stays null when the key is
 * absent.
 */
package co.valmera.app.data.model.videostore.overview.faculty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The answer to adding faculties: the message to show. */
class FacultyAddedResponseModel {
    @Expose @SerializedName("message") var message: String? = null
}
