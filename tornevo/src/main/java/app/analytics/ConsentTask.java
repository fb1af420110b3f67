/*
 * Carries a consent request to a listener reached through a ServiceHolder, and when run, picks one
 * consent operation by its integer kind. Every branch first asserts that the listener is
 * initialized. Kinds 2 and 4 also check that they run on the scheduler's worker thread and mark
 * the listener ready before they read the request.
 */
package app.analytics;

import com.google.android.gms.common.internal.K;
import com.google.android.gms.internal.measurement.zznh;

public final class ConsentTask implements Runnable {
    public final int kind;
    public ConsentRequest request;
    public ServiceHolder handler;

    /**
     * Leaves handler and request unset, yet run reads both in every branch, so they must be
     * assigned before the task runs.
     */
    public ConsentTask(int kind) {
        this.kind = kind;
    }

    public ConsentTask(ServiceHolder serviceHolder, ConsentRequest consentRequest, int kind) {
        this.kind = kind;
        this.request = consentRequest;
        this.handler = serviceHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Any kind outside 0 to 4 applies storage consent directly.
            default: {
                this.handler.listener.assertInitialized();
                this.handler.listener.applyStorageConsent(this.request);
                return;
            }
            // Kind 4 takes the consent-settings path when that feature is on, applying and then
            // persisting the whole request. Otherwise it stores storage consent and DMA consent
            // separately.
            case 4: {
                this.handler.listener.assertInitialized();
                ClickListener clickListener = this.handler.listener;
                clickListener.getScheduler().checkOnWorkerThread();
                clickListener.markReady();
                ConsentRequest consentRequest = this.request;
                K.e(consentRequest.packageName);
                if (clickListener.getFeatures().isEnabled(null, FeatureFlags.CONSENT_SETTINGS_FLAG)) {
                    clickListener.applyConsentUpdate(consentRequest);
                    clickListener.persistConsent(consentRequest);
                    return;
                }
                BottomSheetClickListener consent = BottomSheetClickListener.of(consentRequest.storageConsent, consentRequest.consentSource);
                String packageName = consentRequest.packageName;
                BottomSheetClickListener storedConsent = clickListener.getStoredConsent(packageName);
                clickListener.getLogger().verbose.log("Setting storage consent, package, consent", packageName, consent);
                clickListener.setStorageConsent(packageName, consent);
                // Storage consent is re-applied only when the DMA flag check comes out false and
                // the new consent differs from the stored one.
                boolean dmaFlagEnabled = zznh.zza() && clickListener.getFeatures().isEnabled(null, FeatureFlags.DMA_CONSENT_FLAG);
                if (!dmaFlagEnabled && consent.differsFrom(storedConsent)) {
                    clickListener.applyStorageConsent(consentRequest);
                }
                DmaConsent dmaConsent = DmaConsent.of(consentRequest.dmaConsent);
                // A request whose DMA value equals the default leaves stored DMA consent
                // untouched.
                if (DmaConsent.DEFAULT.equals(dmaConsent)) return;
                clickListener.getLogger().verbose.log("Setting DMA consent. package, consent", packageName, dmaConsent);
                clickListener.setDmaConsent(packageName, dmaConsent);
                return;
            }
            case 3: {
                this.handler.listener.assertInitialized();
                this.handler.listener.setStorageConsentRequest(this.request);
                return;
            }
            // Kind 2 only stores the request, after the same thread check and ready mark as kind
            // 4.
            case 2: {
                this.handler.listener.assertInitialized();
                ClickListener clickListener = this.handler.listener;
                clickListener.getScheduler().checkOnWorkerThread();
                clickListener.markReady();
                ConsentRequest consentRequest = this.request;
                K.e(consentRequest.packageName);
                clickListener.storeConsent(consentRequest);
                return;
            }
            case 1: {
                ClickListener clickListener = this.handler.listener;
                clickListener.assertInitialized();
                clickListener.applyConsentUpdate(this.request);
                return;
            }
            // Kind 0 has no body here, so it drops out of the switch to the persist call below.
            case 0: 
        }
        ClickListener clickListener = this.handler.listener;
        clickListener.assertInitialized();
        clickListener.persistConsent(this.request);
    }
}
