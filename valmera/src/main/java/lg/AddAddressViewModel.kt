/*
 * Decides whether a name holds a character outside an allowed set by matching the whole text
 * against one pattern.
 */
package lg

/** Checks on names typed by the user (under the name the folder screen imports). */
object AddAddressViewModel {
    /**
     * \p{L} and \p{N} cover any Unicode letter or digit. The * lets the empty string match, so ""
     * reports false, while "Class #1" reports true because of the #.
     */
    private val allowed = Regex("[\\p{L}\\p{N} _\\-.()&]*")

    /** True when [text] holds a character other than letters, digits, spaces and _ - . ( ) &. */
    @JvmStatic
    fun containsSpecialCharacters(text: String): Boolean = !allowed.matches(text)
}
