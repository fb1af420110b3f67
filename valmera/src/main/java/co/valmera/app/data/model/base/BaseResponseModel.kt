/*
 * Open so each reply model extends it and Gson fills message and status from the same top-level
 * keys; both stay null when absent.
 */
package co.valmera.app.data.model.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The envelope every API reply shares: the server's "message" beside the reply's own fields.
 */
open class BaseResponseModel {
    @Expose
    @SerializedName("message")
    var message: String? = null

    /**
     * The reply's status as text, kept beside the message; null when the reply has no such key.
     */
    @Expose
    @SerializedName("status")
    var status: String? = null
}
