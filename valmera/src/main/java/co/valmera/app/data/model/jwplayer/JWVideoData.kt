/*
 * Gson maps a response whose JSON "data" object fills JWVideoDetails, next to whatever fields
 * BaseResponseModel declares.
 */
package co.valmera.app.data.model.jwplayer

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

class JWVideoData : BaseResponseModel() {
    @SerializedName("data")
    var jwVideoDetails: JWVideoDetails? = null

    class JWVideoDetails {
        /**
         * In this class several JSON keys differ from the property names: watermarkUrl fills
         * waterMarkLogo, desc fills description and key fills videoKey. The annotation string, not
         * the property name, must match the server key.
         */
        @SerializedName("watermarkUrl")
        var waterMarkLogo: String? = null

        @SerializedName("thumbnailUrl")
        var thumbnailUrl: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("desc")
        var description: String? = null

        @SerializedName("key")
        var videoKey: String? = null

        @SerializedName("url")
        var url: String? = null
    }
}
