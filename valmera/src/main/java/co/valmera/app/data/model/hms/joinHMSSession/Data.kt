/*
 * Binds session-join JSON to Kotlin properties via Gson's SerializedName keys, so properties can
 * be renamed without changing the JSON keys. Every field is nullable and defaults to null, so
 * missing keys stay null.
 */
package co.valmera.app.data.model.hms.joinHMSSession

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("sessionId")
        var sessionId: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("isTutor")
        var isTutor: Boolean? = null,
        @SerializedName("userId")
        var userId: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("imageUrl")
        var imageUrl: String? = null,
        @SerializedName("platform")
        var platform: String? = null,
        @SerializedName("orgId")
        var orgId: Int? = null
)
