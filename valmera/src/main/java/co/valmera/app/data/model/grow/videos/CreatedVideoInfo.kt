/*
 * Gson-mapped details of a created video, holding its id, title and URL, each nullable and
 * defaulting to null.
 */
package co.valmera.app.data.model.grow.videos

import com.google.gson.annotations.SerializedName

data class CreatedVideoInfo(@SerializedName("videoId") val videoId: String? = null,
                            @SerializedName("videoTitle") val videoTitle: String? = null,
                            @SerializedName("videoUrl") val videoUrl: String? = null)
