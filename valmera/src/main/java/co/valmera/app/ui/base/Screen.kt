/*
 * Each entry carries its alias string, and SIGNUP is the only entry.
 */
package co.valmera.app.ui.base

/** The screens a bottom-sheet deeplink (paramOne) can name, by their lower-case alias. */
enum class Screen(val alias: String) {
    SIGNUP("signup")
}
