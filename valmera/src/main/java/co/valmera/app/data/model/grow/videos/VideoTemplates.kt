/*
 * Wraps a list of VideoTemplate under the JSON "data" key as a response model.
 */
package co.valmera.app.data.model.grow.videos

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

data class VideoTemplates(
        @SerializedName("data")
        val videoTemplates: List<VideoTemplate>? = null) : BaseResponseModel() {
    /**
     * This property is declared in the body, so the data class's equals, hashCode, copy and
     * toString ignore it.
     */
    var toClear: Boolean = false
}
