/*
 * Lists the video kinds, each paired with the string that names it.
 */
package co.valmera.app.utils

/** The kinds of video a deeplink's player can open. */
object VideoUtils {
    enum class VideoType(val type: String) {
        YOUTUBE_HTML("youtube_html")
    }
}
