/*
 * Gson-mapped icon, text and title entry; each field falls back to an empty string when its key is
 * absent.
 */
package co.valmera.app.data.model.liveClasses

import com.google.gson.annotations.SerializedName

data class LiveInfo(
    @SerializedName("icon")
    val icon: String? = "",

    @SerializedName("text")
    val text: String? = "",

    @SerializedName("title")
    val title: String? = ""
)
