/*
 * Gson-mapped signing result holding a status, a success flag, error text, a URL and nested
 * DrmUrls, with every field null when its JSON key is missing.
 */
package co.valmera.app.data.model.jwplayer

import com.google.gson.annotations.SerializedName

class JWSignatureData {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("error")
    var error: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("drmUrls")
    var drmUrls: DrmUrls? = null
}
