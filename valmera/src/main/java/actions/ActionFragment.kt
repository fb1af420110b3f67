/*
 * Declares the callback through which a typed name is passed on to a fragment.
 */
package actions

/** The parent home's actions: a name typed there goes on to the profile tab. */
class ActionFragment {
    interface Listener {
        fun forwardNameToFragment(name: String)
    }
}
