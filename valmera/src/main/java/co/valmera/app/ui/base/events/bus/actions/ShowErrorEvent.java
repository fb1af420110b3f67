/*
 * Carries one final message string, possibly null, for a receiver to show.
 */
package co.valmera.app.ui.base.events.bus.actions;

public class ShowErrorEvent {
    private final String message;

    public ShowErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
