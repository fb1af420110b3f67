/*
 * Carries one final message string set at construction. Null is not rejected.
 */
package co.valmera.app.ui.base.events.bus.actions;

public class NavigateToLoginWithMessageEvent {
    private final String message;

    public NavigateToLoginWithMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
