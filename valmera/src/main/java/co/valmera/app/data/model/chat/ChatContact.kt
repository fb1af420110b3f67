/*
 * Plain holder that Gson fills for one chat contact; userId is 0 when not sent, and batchData
 * arrives as one string rather than a list.
 */
package co.valmera.app.data.model.chat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A person the user can start a chat with, and the batches they share. */
class ChatContact {
    @Expose @SerializedName("userId") var userId: Int = 0
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("imageUrl") var imageUrl: String? = null
    @Expose @SerializedName("batchData") var batchData: String? = null
}
