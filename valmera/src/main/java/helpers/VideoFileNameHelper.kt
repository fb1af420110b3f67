package helpers

/** Names the file a grow video is saved as: the title alone for the first copy, then the title with its version. */
object VideoFileNameHelper {
    fun buildFileName(title: String, version: Int): String = "${title}_$version"
}
