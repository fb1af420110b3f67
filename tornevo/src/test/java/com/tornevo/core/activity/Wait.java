/*
 * Polls the main looper for Robolectric tests whose data arrives from the backend on OkHttp
 * threads. until sleeps and idles until a condition holds. forReplies repeats that with a
 * condition built from Backend's request counts and the live OkHttp threads.
 */
package com.tornevo.core.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the backend's answer has reached the screen. */
final class Wait {
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 750 rounds of 20 ms, about 15 s; on timeout it returns quietly, and the caller's
        // next assertion reports the failure.
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * For a tearDown: runs the main looper until every request sent has been answered and its
     * Retrofit callback has run (OkHttp names a call's thread "OkHttp http..." until the callback
     * has been posted), so no reply reaches the next test's looper.
     */
    static void forReplies() {
        try {
            int i = 0;
            do {
                until(Wait::idle);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            } while (!idle() && ++i < 5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean idle() {
        // OkHttp threads beyond Backend's open sockets are taken as calls whose callback has not
        // yet been posted.
        return Backend.answered().size() >= Backend.sent().size()
                && Thread.getAllStackTraces().keySet().stream()
                        .filter(t -> t.getName().startsWith("OkHttp http")).count() <= Backend.openSockets();
    }
}
