/*
 * Gson response wrapper around a VideoList in data, plus a mutable toClear flag that starts false.
 */
package co.valmera.app.data.model.grow.videos

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

data class MyVideosTemplatesModel(@SerializedName("data") val list: VideoList? = null) : BaseResponseModel() {
    var toClear = false
}
