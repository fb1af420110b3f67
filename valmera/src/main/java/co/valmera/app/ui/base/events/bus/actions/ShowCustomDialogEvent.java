/*
 * Groups three values for a dialog request: a Bundle of arguments, an action string and a title.
 * All are final and returned as given, while the Bundle itself stays mutable and shared with the
 * sender.
 */
package co.valmera.app.ui.base.events.bus.actions;

import android.os.Bundle;

public class ShowCustomDialogEvent {
    private final Bundle bundle;
    private final String action;
    private final String title;

    public ShowCustomDialogEvent(Bundle bundle, String action, String title) {
        this.bundle = bundle;
        this.action = action;
        this.title = title;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }
}
