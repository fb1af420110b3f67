/*
 * Holds only the Listener interface, whose single callback carries the new checked state.
 */
package toggle

/** The tutor home's toggle: the home hands its state on to the profile tab. */
class ToggleFragment {
    interface Listener {
        fun onToggleChanged(checked: Boolean)
    }
}
