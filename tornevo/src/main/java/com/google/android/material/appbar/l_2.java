/*
 * Connects the billing client's setup callback to a PlayBillingManager held as an untyped target.
 * On a successful connection it launches the purchase that pendingRetry marks as waiting. On a
 * failed one it drops that purchase and closes the wait dialog. The flag is cleared before either
 * action, so one setup result resumes a waiting purchase at most once.
 */
package com.google.android.material.appbar;

import app.config.PlayBillingManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * The app's obfuscated callback class; kind 16 is PlayBillingManager's billing-connection
 * listener: it hears the client's setup result and, once connected, resumes a purchase that waited
 * for the connection.
 */
public final class l_2 implements BillingClientStateListener {
    public final Object a;
    public final int kind;

    public l_2(Object target, int kind) {
        this.a = target;
        this.kind = kind;
    }

    /** Reports a setup result to the manager. */
    public void u(BillingResult result) {
        // The cast throws ClassCastException if the target is no PlayBillingManager, whatever the
        // kind.
        PlayBillingManager manager = (PlayBillingManager) this.a;
        // Response code 0 is BillingResponseCode.OK; any other code takes the failure branch.
        if (result.getResponseCode() == 0) {
            if (manager.pendingRetry) {
                // Cleared before the launch, so a second successful setup does not start the same
                // purchase again.
                manager.pendingRetry = false;
                manager.launchPurchaseFlow();
            }
        } else if (manager.pendingRetry) {
            // No billing service: the waiting purchase stops, unpaid.
            manager.pendingRetry = false;
            // Reached only when a purchase was waiting. A failed setup with nothing pending
            // changes nothing.
            manager.activity.dismissPleaseWaitDialog();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        u(result);
    }

    /**
     * A lost connection changes nothing here; pendingRetry keeps its value until the next setup
     * result.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    /** The log call that follows ErrorLogger's where a screen is gone: it logs as ErrorLogger.log does. */
    public static void x() {
        logging.ErrorLogger.log();
    }
}
