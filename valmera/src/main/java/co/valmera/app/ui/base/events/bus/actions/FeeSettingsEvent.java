/*
 * Wraps one FeeSettingsModel in a final field set by the constructor. The getter returns that same
 * reference, which may be null.
 */
package co.valmera.app.ui.base.events.bus.actions;

import co.valmera.app.data.model.payments.settings.FeeSettingsModel;

public class FeeSettingsEvent {
    private final FeeSettingsModel feeSettingsModel;

    public FeeSettingsEvent(FeeSettingsModel feeSettingsModel) {
        this.feeSettingsModel = feeSettingsModel;
    }

    public FeeSettingsModel getFeeSettingsModel() {
        return feeSettingsModel;
    }
}
