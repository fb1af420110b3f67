/*
 * Declares only an empty Listener interface that a host can implement.
 */
package notices

/** The student home's notices: nothing it asks of the home is in the first commit. */
class NoticesFragment {
    interface Listener
}
