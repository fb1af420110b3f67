/*
 * Reports an asynchronous outcome: success, or failure with an integer error code.
 */
package app.auth.tasks;

public interface ResultCallback {
    void onSuccess();

    void onError(int errorCode);
}
