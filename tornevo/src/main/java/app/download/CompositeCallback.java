/*
 * Groups several small callback and factory implementations in one class, with the mode field
 * choosing the behaviour where it differs. transformPage animates ViewPager pages in one of three
 * styles: mode 0, mode 1, or any other value. onCompleted separates mode 10 from every other
 * value, and the remaining methods ignore mode. Two static helpers build a two-point Path and map
 * an integer to a g9.j_2 priority. The network callbacks report through ErrorLogger, while the
 * KeyAgreement factory and the clock delegate to the JDK.
 */
package app.download;

import Q2.k_2;

import android.graphics.Path;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smarteist.autoimageslider.j_2;

import hb.M_2;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

import kotlin.jvm.internal.Intrinsics;

import logging.ErrorLogger;

public final class CompositeCallback implements j_2, c6.EngineFactory, ViewPager.PageTransformer, hb.f_2, W2.d_2, FeatureManager.Callback, l3.a_2, q.d_2, Continuation, x0.StatusListener {
    public static CompositeCallback instance;
    /**
     * Fixed at construction and read only by transformPage and onCompleted.
     */
    public final int mode;

    public CompositeCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Each call allocates a new Path holding a single straight segment from the start point to the
     * end point.
     */
    public static Path createPath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * -1 maps to LOW and 1 to HIGH. 0 and every other value, such as 5 or -2, map to NORMAL.
     */
    public static g9.j_2 toPriority(int v) {
        if (v != -1) {
            if (v != 0) {
                return v != 1 ? g9.j_2.NORMAL : g9.j_2.HIGH;
            }
            return g9.j_2.NORMAL;
        }
        return g9.j_2.LOW;
    }

    @Override
    public Bundle a() {
        // A fresh Bundle is built on each call, so changes a caller makes never carry over to
        // later calls.
        Bundle bundle = new Bundle();
        bundle.putInt("androidx.browser.trusted.displaymode.KEY_ID", 0);
        return bundle;
    }

    @Override
    public void onStatusChanged(int r, Serializable serializable) {
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // With a null provider, the default provider lookup is used. Otherwise the given provider
        // must supply the algorithm, or NoSuchAlgorithmException is thrown.
        if (provider == null) {
            return KeyAgreement.getInstance(algorithm);
        }
        return KeyAgreement.getInstance(algorithm, provider);
    }

    @Override
    public long d() {
        // This is wall-clock time in milliseconds, so it can jump if the device clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public void transformPage(View page, float position) {
        // ViewPager passes 0 for the centred page, -1 for the page one to the left and 1 for the
        // page one to the right. Every branch sets alpha 0 outside -1..1.
        switch (this.mode) {
            case 0:
                int pageWidth = page.getWidth();
                // Cancelling the pager's own horizontal scroll keeps the page in place, so the
                // effect comes only from scale, rotation and visibility.
                page.setTranslationX(-position * pageWidth);
                // At |position| 0.2 the page is visible at scale 0.8. Exactly 0.5 matches neither
                // test, so the page keeps its previous visibility.
                if (Math.abs(position) < 0.5d) {
                    page.setVisibility(View.VISIBLE);
                    page.setScaleX(1.0F - Math.abs(position));
                    page.setScaleY(1.0F - Math.abs(position));
                } else if (Math.abs(position) > 0.5d) {
                    page.setVisibility(View.GONE);
                }
                if (position < -1.0F) {
                    page.setAlpha(0.0F);
                    return;
                }
                if (position <= 0.0F) {
                    page.setAlpha(1.0F);
                    // The products build |position| to the 7th power, so rotation stays tiny near
                    // the centre and grows fast: at 0.5 it is 0.0078125 * 36000 = 281.25 degrees.
                    float pow3 = (Math.abs(position) * Math.abs(position)) * Math.abs(position);
                    float pow4 = pow3 * Math.abs(position);
                    float pow5 = pow4 * Math.abs(position);
                    float pow6 = Math.abs(position) * pow5;
                    page.setRotation(Math.abs(position) * pow6 * 36000.0F);
                    return;
                }
                if (position <= 1.0F) {
                    page.setAlpha(1.0F);
                    float pow3 = (Math.abs(position) * Math.abs(position)) * Math.abs(position);
                    float pow4 = pow3 * Math.abs(position);
                    float pow5 = pow4 * Math.abs(position);
                    float pow6 = Math.abs(position) * pow5;
                    // The right side uses the same magnitude as the left but the opposite
                    // direction, so at position 0.5 the rotation is -281.25 degrees.
                    page.setRotation(Math.abs(position) * pow6 * -36000.0F);
                    return;
                }
                page.setAlpha(0.0F);
                return;
            case 1:
                int width = page.getWidth();
                page.setTranslationX(-position * width);
                // A large camera distance limits perspective distortion during the X-axis flips
                // below.
                page.setCameraDistance(20000.0F);
                double v = position;
                if (v < 0.5d && v > -0.5d) {
                    page.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the page in layout while hiding it outside
                    // the band between -0.5 and 0.5.
                    page.setVisibility(View.INVISIBLE);
                }
                if (position < -1.0F) {
                    page.setAlpha(0.0F);
                    return;
                }
                if (position <= 0.0F) {
                    page.setAlpha(1.0F);
                    // Scale shrinks with distance but never drops below 0.4. At |position| 0.3 it
                    // is 0.7, and from 0.6 on it stays at 0.4.
                    page.setScaleX(Math.max(0.4F, 1.0F - Math.abs(position)));
                    page.setScaleY(Math.max(0.4F, 1.0F - Math.abs(position)));
                    // (2 - |position|) * 1080 gives 2160 degrees at the centre, which is six full
                    // turns and looks flat. At 0.5 it gives 1620 degrees, which ends upside down.
                    page.setRotationX((1.0F - Math.abs(position) + 1.0F) * 1080.0F);
                    // Pages on both sides rise as they move away; at |position| 0.5 the page is
                    // lifted 500 pixels.
                    page.setTranslationY(Math.abs(position) * -1000.0F);
                    return;
                }
                if (position <= 1.0F) {
                    page.setAlpha(1.0F);
                    page.setScaleX(Math.max(0.4F, 1.0F - Math.abs(position)));
                    page.setScaleY(Math.max(0.4F, 1.0F - Math.abs(position)));
                    page.setRotationX((1.0F - Math.abs(position) + 1.0F) * -1080.0F);
                    page.setTranslationY(Math.abs(position) * -1000.0F);
                    return;
                }
                page.setAlpha(0.0F);
                return;
            default:
                if (position < -1.0F) {
                    page.setAlpha(0.0F);
                    return;
                }
                if (position <= 0.0F) {
                    page.setAlpha(1.0F);
                    // A page leaving to the left keeps full size and moves up by the same fraction
                    // of its height as it has scrolled, for example half its height at -0.5.
                    page.setTranslationX(page.getWidth() * (-position));
                    page.setTranslationY(page.getHeight() * position);
                    page.setScaleX(1.0F);
                    page.setScaleY(1.0F);
                    return;
                }
                if (position <= 1.0F) {
                    page.setAlpha(1.0F);
                    page.setTranslationX(page.getWidth() * (-position));
                    // The incoming page grows from 0.75 at position 1 to 1.0 at the centre; at 0.5
                    // it is 0.75 + 0.5 * 0.25 = 0.875.
                    float scaleFactor = 0.75F + ((1.0F - Math.abs(position)) * 0.25F);
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                    return;
                }
                page.setAlpha(0.0F);
                return;
        }
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Both branches act only when enabled is true; false does nothing in either mode.
        switch (this.mode) {
            case 10:
                if (enabled) {
                    e2.j_2.m = true;
                    return;
                }
                return;
            default:
                // Skips the call when the crash handler has already marked the class as crashing
                if (enabled && !w2.a_2.a.contains(o2.b_2.class)) {
                    try {
                        // The flag is set before the call, so it stays true even if the call
                        // throws.
                        o2.b_2.a = true;
                        o2.b_2.b();
                        return;
                    } catch (Throwable throwable) {
                        // Any Throwable, errors included, is handed with the class to w2.a_2.a
                        // instead of propagating to this callback's caller.
                        w2.a_2.a(throwable, o2.b_2.class);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onFailure(hb.c_2 call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Only the fact of a failure is reported; the throwable itself is not passed on.
        ErrorLogger.report();
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onResponse(hb.c_2 call, M_2 response) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Reports only when response.a.d() returns true, and all other responses are ignored.
        if (response.a.d()) {
            ErrorLogger.report();
        }
    }

    @Override
    public void onValueSelected(k_2 entry, S2.c_2 highlight) {
    }

    @Override
    public Object then(Task task) {
        // The continuation returns null whether or not the task succeeded, and a failed task's
        // exception is read without being rethrown.
        if (!task.isSuccessful()) {
            task.getException();
        }
        return null;
    }
}
