/*
 * Wraps a CreateLeadResponse in a final field. The getter returns the very object passed in, with
 * no copy or null check.
 */
package co.valmera.app.ui.base.events.bus.actions;

import co.valmera.app.data.model.payments.ezcredit.CreateLeadResponse;

public class OpenLeadLinkEvent {
    private final CreateLeadResponse leadResponse;

    public OpenLeadLinkEvent(CreateLeadResponse leadResponse) {
        this.leadResponse = leadResponse;
    }

    public CreateLeadResponse getLeadResponse() {
        return leadResponse;
    }
}
