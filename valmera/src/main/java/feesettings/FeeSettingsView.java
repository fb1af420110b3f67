/*
 * Callback of the fee settings presenter, given the settings the update request returned.
 */
package feesettings;

import co.valmera.app.data.model.payments.settings.FeeSettings;
import s5.MvpView;

/** A fee settings screen, as its presenter reports to it. */
public interface FeeSettingsView extends MvpView {
    void onSettingsUpdated(FeeSettings settings);
}
