/*
 * Gives components built on a ClickListener access to its helper, storage and config, each passed
 * through requireNonNull before being returned.
 */
package app.analytics;

import component.ComponentBase;

public abstract class ServiceComponent
extends ComponentBase {
    public final ClickListener service;

    /**
     * The base class receives the listener's context.
     */
    public ServiceComponent(ClickListener clickListener) {
        super(clickListener.context);
        this.service = clickListener;
    }

    public final PdfOptionClickListener getHelper() {
        ClickListener.requireNonNull(this.service.pdfOptions);
        return this.service.pdfOptions;
    }

    public final AppStorage getStorage() {
        ClickListener.requireNonNull(this.service.storage);
        return this.service.storage;
    }

    public final ConfigStore getConfig() {
        ClickListener.requireNonNull(this.service.config);
        return this.service.config;
    }
}
