/*
 * Gson fills this tree from a video resource: snippet supplies the title, live state and
 * thumbnails, and contentDetails supplies the duration string. The lateinit properties have no
 * default. Reading one that the JSON did not supply throws UninitializedPropertyAccessException
 * instead of returning null. Compare liveBroadcastContent against the values of
 * LIVE_VIDEO_OPTIONS.
 */
package co.valmera.app.data.model.resources

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A video as the YouTube Data API describes it: title, thumbnails, live state and duration. */
class YoutubeItem {
    @Expose @SerializedName("snippet") lateinit var snippet: Snippet
    @Expose @SerializedName("contentDetails") lateinit var contentDetails: ContentDetails

    class Snippet {
        @Expose @SerializedName("title") var title: String? = null
        @Expose @SerializedName("liveBroadcastContent") var liveBroadcastContent: String? = null
        @Expose @SerializedName("thumbnails") lateinit var thumbnails: Thumbnails
    }

    class Thumbnails {
        @Expose @SerializedName("medium") lateinit var mediumVal: Thumbnail
    }

    class Thumbnail {
        @Expose @SerializedName("url") var url: String? = null
    }

    class ContentDetails {
        @Expose @SerializedName("duration") var duration: String? = null
    }

    /** The values of liveBroadcastContent. */
    enum class LIVE_VIDEO_OPTIONS(val value: String) {
        LIVE("live"), UPCOMING("upcoming"), NONE("none")
    }
}
