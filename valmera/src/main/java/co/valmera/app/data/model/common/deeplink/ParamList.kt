/*
 * Gson parses this from the JSON text the link carries. Every field stays null when its key is
 * absent, which is why sessionId is a nullable Int rather than defaulting to 0.
 */
package co.valmera.app.data.model.common.deeplink

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The parameter list a live-class link carries (as JSON text in the intent).
 */
class ParamList {
    @Expose @SerializedName("sessionId") var sessionId: Int? = null
    @Expose @SerializedName("entityIds") var entityIds: ArrayList<String>? = null
    @Expose @SerializedName("entityType") var entityType: String? = null
    @Expose @SerializedName("stackType") var stackType: String? = null
}
