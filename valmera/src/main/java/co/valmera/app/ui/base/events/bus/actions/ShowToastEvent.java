/*
 * Carries a message as text or as an Integer resource id. Both are nullable, so a sender may fill
 * either one and leave the other null.
 */
package co.valmera.app.ui.base.events.bus.actions;

public class ShowToastEvent {
    private final String message;
    private final Integer messageRes;

    public ShowToastEvent(String message, Integer messageRes) {
        this.message = message;
        this.messageRes = messageRes;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMessageRes() {
        return messageRes;
    }
}
