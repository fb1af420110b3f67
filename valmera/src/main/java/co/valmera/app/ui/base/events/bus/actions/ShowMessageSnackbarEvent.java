/*
 * Holds a single message string, fixed at construction and returned unchanged.
 */
package co.valmera.app.ui.base.events.bus.actions;

public class ShowMessageSnackbarEvent {
    private final String message;

    public ShowMessageSnackbarEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
