/*
 * A plain Gson holder for one entry of the server's tab list; every field is nullable and stays
 * null when its key is missing, so readers supply their own fallback.
 */
package co.valmera.app.data.model.tabs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One bottom tab: the screen it opens and the query that screen loads. */
class BottomTabs {
    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("screen")
    var screen: String? = null

    @Expose
    @SerializedName("query")
    var query: String? = null

    // The tab's icons and marks
    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @Expose
    @SerializedName("selectedImageUrl")
    var selectedImageUrl: String? = null

    @Expose
    @SerializedName("isHighlighted")
    var isHighlighted: Boolean? = null

    /**
     * isNew is an Int while isHighlighted is a Boolean, so the JSON must carry a number here and
     * true or false there.
     */
    @Expose
    @SerializedName("isNew")
    var isNew: Int? = null
}
