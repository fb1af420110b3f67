/*
 * isShow returns the primitive flag given at construction, so it is never null.
 */
package co.valmera.app.ui.base.events.bus.actions;

public class ProgressEvent {
    private final boolean show;

    public ProgressEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
