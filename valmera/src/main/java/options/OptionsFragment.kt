/*
 * Declares no behaviour beyond Listener, which receives the searched name.
 */
package options

/** The student home's options: a name searched there goes on to the profile tab. */
class OptionsFragment {
    interface Listener {
        fun onSearchQuery(name: String)
    }
}
