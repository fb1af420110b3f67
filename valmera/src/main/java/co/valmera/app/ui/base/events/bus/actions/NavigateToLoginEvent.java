/*
 * Fieldless; its class is the only information an instance carries.
 */
package co.valmera.app.ui.base.events.bus.actions;

public class NavigateToLoginEvent {
}
