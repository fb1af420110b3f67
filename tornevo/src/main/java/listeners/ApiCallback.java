/*
 * Completion signal without result data, sent when a screen's request finishes.
 */
package listeners;

/** Told when a screen's call has answered. */
public interface ApiCallback {
    void onComplete();
}
