/*
 * Gson-mapped holder for an asset id with its manifest and license URLs, each left null when its
 * key is absent.
 */
package co.valmera.app.data.model.jwplayer

import com.google.gson.annotations.SerializedName

class DrmUrls {
    @SerializedName("assetId")
    var assetId: String? = null

    @SerializedName("manifestUrl")
    var manifestUrl: String? = null

    @SerializedName("licenseUrl")
    var licenseUrl: String? = null
}
