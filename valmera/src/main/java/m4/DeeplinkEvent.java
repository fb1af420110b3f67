/*
 * An immutable carrier: getDeeplinkModel returns the model passed in unchanged, which may be null,
 * since the constructor does not check it.
 */
package m4;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

/** A deeplink was opened; the visible screen reports it to the server. */
public class DeeplinkEvent {
    private final DeeplinkModel deeplinkModel;

    public DeeplinkEvent(DeeplinkModel deeplinkModel) {
        this.deeplinkModel = deeplinkModel;
    }

    public DeeplinkModel getDeeplinkModel() {
        return deeplinkModel;
    }
}
