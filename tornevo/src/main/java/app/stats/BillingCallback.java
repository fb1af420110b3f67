/*
 * A single class acting as several callback types, with the code passed at construction selecting
 * the behavior. As an Invocation it casts its argument to PlaybackMetricsCollector, and in every
 * case the only effect is the getClass call on that collector. As a Continuation, then ignores the
 * task and returns a fixed boxed Integer chosen by the code. logBillingResult is a static helper
 * that rejects null arguments before logging.
 */
package app.stats;

import callbacks.Invocation;

import checks.NullChecks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import logging.ErrorLogger;

import purchase.BillingListener;

public final class BillingCallback implements Invocation, Continuation, BillingListener {
    /**
     * Codes 0–24 have their own invoke cases; 27 is the only code that then treats specially.
     */
    public final int code;

    public BillingCallback(int code) {
        this.code = code;
    }

    public static void logBillingResult(com.android.billingclient.api.c_2 billingResult, String unusedVar) {
        // Each argument goes through NullChecks.checkParameter before anything else runs.
        NullChecks.checkParameter(billingResult, "billingResult");
        NullChecks.checkParameter(unusedVar, "<unused var>");
        String.valueOf(billingResult.a);
        ErrorLogger.log();
    }

    @Override
    public void invoke(Object obj) {
        int code = this.code;
        // The cast throws ClassCastException for any other argument type, before the code is even
        // examined.
        PlaybackMetricsCollector collector = (PlaybackMetricsCollector) obj;
        switch (code) {
            case 0:
                // getClass dereferences the collector, so a null argument throws
                // NullPointerException here; the same holds in every branch.
                collector.getClass();
                return;
            case 1:
                collector.getClass();
                return;
            case 2:
                collector.getClass();
                return;
            case 3:
                collector.getClass();
                return;
            case 4:
                collector.getClass();
                return;
            case 5:
                collector.getClass();
                return;
            case 6:
                collector.getClass();
                return;
            case 7:
                collector.getClass();
                return;
            case 8:
                collector.getClass();
                return;
            case 9:
                collector.getClass();
                return;
            case 10:
                collector.getClass();
                return;
            case 11:
                collector.getClass();
                return;
            case 12:
                collector.getClass();
                return;
            case 13:
                collector.getClass();
                return;
            case 14:
                collector.getClass();
                return;
            case 15:
                collector.getClass();
                return;
            case 16:
                collector.getClass();
                return;
            case 17:
                collector.getClass();
                return;
            case 18:
                collector.getClass();
                return;
            case 19:
                collector.getClass();
                return;
            case 20:
                collector.getClass();
                return;
            case 21:
                collector.getClass();
                return;
            case 22:
                collector.getClass();
                return;
            case 23:
                collector.getClass();
                return;
            case 24:
                collector.getClass();
                return;
            // Codes outside 0–24, including negative ones, arrive here with the same effect.
            default:
                collector.getClass();
                return;
        }
    }

    @Override
    public Object then(Task task) {
        // The task is never read, so the result does not depend on how it finished: code 27 gives
        // 403 and code 0 gives -1.
        switch (this.code) {
            case 27:
                return 403;
            default:
                return -1;
        }
    }
}
