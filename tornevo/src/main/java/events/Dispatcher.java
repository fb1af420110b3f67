/*
 * Has a single method, so a lambda can implement dispatch.
 */
package events;

/** Receives the end of a pending operation: a code and the error, if any. */
public interface Dispatcher<T> {
    void dispatch(int code, Exception error);
}
