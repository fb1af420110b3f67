/*
 * A signal with no arguments; the caller decides which moment it marks.
 */
package callback;

/** A moment in a selection screen (the list is ready, done was tapped). */
public interface SelectionCallback {
    void onCallback();
}
