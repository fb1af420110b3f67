/*
 * Holds one GlobalSocketEvent fixed at construction. The getter hands back that same object,
 * unchecked for null.
 */
package co.valmera.app.ui.base.events.bus.actions;

import co.valmera.app.data.model.chatV2.events.GlobalSocketEvent;

public class GlobalSocketAction {
    private final GlobalSocketEvent event;

    public GlobalSocketAction(GlobalSocketEvent event) {
        this.event = event;
    }

    public GlobalSocketEvent getEvent() {
        return event;
    }
}
