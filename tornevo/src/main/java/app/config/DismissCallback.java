/*
 * Callback with a single no-argument onDismiss method for implementers to supply.
 */
package app.config;

public interface DismissCallback {
    void onDismiss();
}
