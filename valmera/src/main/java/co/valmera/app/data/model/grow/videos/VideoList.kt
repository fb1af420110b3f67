/*
 * Maps the JSON "list" array to MyVideoTemplateModel items, defaulting to null.
 */
package co.valmera.app.data.model.grow.videos

import com.google.gson.annotations.SerializedName

data class VideoList(
    @SerializedName("list")
    val myVideosList: List<MyVideoTemplateModel>? = null
)
