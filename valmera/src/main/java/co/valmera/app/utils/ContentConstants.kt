/*
 * Maps content kinds to the strings the navigator reads.
 */
package co.valmera.app.utils

/** Names of the kinds of content the screens hand to the deeplink navigator. */
object ContentConstants {
    enum class ResourceType(val type: String) {
        YOUTUBE_HTML("youtube_html")
    }
}
