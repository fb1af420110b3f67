/*
 * Implements many callback interfaces in one class, with the int kind fixed at construction
 * choosing behaviour in onCompleted, get, onFailure and onResponse. Only kinds 2, 4 and 9 have
 * their own branches; any other kind takes the default paths. sync performs a one-time clock read
 * under two shared locks from ClockSync. The remaining callbacks either return fixed values or
 * adjust views: window insets become padding, and network replies are traced.
 */
package app.download;

import compat.LayoutState;
import compat.ViewRegistry;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.ui.animation.PaddingState;

import com.tornevo.core.fragment.SettingsInterface;
import com.facebook.internal.g_2;
import com.facebook.internal.h;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.q_2;
import com.facebook.internal.r_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.I_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.smarteist.autoimageslider.j_2;

import sdk.FeatureChecker;
import sdk.SdkConfig;

import views.ViewTransformer;

import runtime.NullChecks;

import network.NetworkCall;
import network.NetworkCallback;
import network.NetworkResponse;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

import executors.ExecutorWrapper;

import features.FeatureState;
import features.FeatureStateHolder;

import sync.SyncListener;

import clock.ClockSync;

import extras.ExtrasObserver;

import binding.PollViewBinding;

import media.ConnectionFactory;
import media.DefaultConnection;
import media.ResourceListener;
import media.StreamEvent;

import safety.ExceptionCache;

import support.SurveySheetHolder;

import logging.ErrorLogger;

import crypto.EngineSource;

import inject.InstanceProvider;

public final class TaskDispatcher implements j_2,
        NestedScrollView.OnScrollChangeListener,
        ViewTransformer,
        EngineSource,
        NetworkCallback,
        SettingsInterface,
        I_2,
        FeatureManager.Callback,
        SyncListener,
        ExtrasObserver,
        ResourceListener,
        InstanceProvider,
        SuccessContinuation
{

    /**
     * Selects branch behaviour: 9 in onCompleted, 2 in get, 4 in the network callbacks, and the
     * default branch for all other values.
     */
    public final int kind;

    public TaskDispatcher(int kind)
    {
        this.kind = kind;
    }
    @Override
    public void onStreamsEnded() {}

    @Override
    public ConnectionFactory createConnection(int id, int type) {
        // Ignores id and type and returns a fresh DefaultConnection on every call.
        return new DefaultConnection();
    }

    @Override
    public void onStreamEvent(StreamEvent event) {}

    @Override
    public void sync() throws IOException {
        // The outer syncLock lets only one caller read the time at a time, so a second caller
        // waits and then sees synced already set. stateLock is held only briefly around the check
        // and the write, so code reading the state is not blocked during readTime. If readTime
        // throws, synced stays false and a later call tries again.
        synchronized(ClockSync.syncLock) {
            Object stateLock = ClockSync.stateLock;
            synchronized(stateLock) {
                if(ClockSync.synced) {
                    return;
                }
            }

            long time = ClockSync.readTime();

            synchronized(stateLock) {
                ClockSync.syncedTime = time;
                ClockSync.synced = true;
            }
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    @Override
    public Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        // Same lookup pattern as a digest source, but for Signature: a null provider searches the
        // default providers.
        return provider == null ? Signature.getInstance(str) : Signature.getInstance(str, provider);
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onCompleted(boolean enabled) {
        // For kind 9, nothing happens unless enabled is true and FeatureChecker.isEnabled()
        // agrees. In that case two callbacks are passed to r_2.a with q_2.CrashReport and
        // q_2.ErrorReport.
        switch (this.kind) {
            case 9: {
                if (enabled) {
                    HashSet entries = SdkConfig.entries;
                    if (FeatureChecker.isEnabled()) {
                        r_2.a(new SettingsInterfaceImpl(17), q_2.CrashReport);
                        r_2.a(new ReportCallback(17), q_2.ErrorReport);
                    }
                }
                break;
            }
            default: {
                if (enabled) {
                    // Reading the static holder field forces FeatureState to be initialised before
                    // the failure check.
                    FeatureStateHolder unused = FeatureState.holder;
                    // Once FeatureState.class is listed in failedClasses, the flag is left
                    // untouched. A throw while setting it is handed to ExceptionCache.record
                    // instead of propagating.
                    if (ExceptionCache.failedClasses.contains(FeatureState.class)) break;
                    try {
                        FeatureState.enabled.set(true);
                    }
                    catch (Throwable throwable) {
                        ExceptionCache.record(throwable, FeatureState.class);
                    }
                    break;
                }
                // The disabled path mirrors the enabled one and writes false.
                FeatureStateHolder unused = FeatureState.holder;
                if (ExceptionCache.failedClasses.contains(FeatureState.class)) break;
                try {
                    FeatureState.enabled.set(false);
                }
                catch (Throwable throwable) {
                    ExceptionCache.record(throwable, FeatureState.class);
                }
                break;
            }
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public Object get() {

        switch (this.kind) {
            case 2: {
                // Kind 2 gets a new single-thread executor wrapped with 2 on every call; the
                // result is not cached.
                return new ExecutorWrapper(Executors.newSingleThreadExecutor(), 2);
            }
            default: {
                RemoteConfigManager cfg = RemoteConfigManager.getInstance();
                SurveySheetHolder.requireNonNull(cfg);
                return cfg;
            }
        }
    }

    /**
     * The map h.b is static and shared, so the first callback registered for a requestCode is kept
     * and later ones are ignored. Synchronising on this instance guards only callers of the same
     * TaskDispatcher.
     */
    public synchronized void registerCallback(int requestCode, g_2 takeGallery) {
        HashMap hashMap = h.b;
        if (hashMap.containsKey(requestCode)) {
            return;
        }
        hashMap.put(requestCode, takeGallery);
    }

    @Override
    public LayoutState onApplyWindowInsets(View view, LayoutState windowInsets, PaddingState initialPadding) {

        // initialPadding is changed in place, so each call adds the insets on top of the previous
        // ones. Top padding is never changed.
        initialPadding.bottom = windowInsets.getBottomInset() + initialPadding.bottom;
        WeakHashMap weakHashMap = ViewRegistry.views;
        // Layout direction 1 is right-to-left, where the start edge is the right side. For
        // example, in LTR with left inset 10, right inset 0 and start 8, start becomes 18 and end
        // is unchanged.
        boolean isRtl = view.getLayoutDirection() == 1;
        int leftInset = windowInsets.getLeftInset();
        int rightInset = windowInsets.getRightInset();
        initialPadding.start += (isRtl ? rightInset : leftInset);
        initialPadding.end += (isRtl ? leftInset : rightInset);
        int viewPaddingLeft = initialPadding.start;
        int viewPaddingRight = initialPadding.end;
        int viewPaddingTop = initialPadding.top;
        int viewPaddingBottom = initialPadding.bottom;

        view.setPaddingRelative(viewPaddingLeft, viewPaddingTop,
                viewPaddingRight, viewPaddingBottom);

        // The insets are returned as received, so they stay available to other views.
        return windowInsets;
    }

    @Override
    public void onFailure(NetworkCall call, Throwable throwable) {
        // Kind 4 hands off to handleFailure. Every other kind checks that call is non-null and
        // only traces.
        switch (this.kind) {
            default: {
                NullChecks.checkNotNullParameter(call, "call");
                ErrorLogger.trace();
                return;
            }
            case 4: {
                this.handleFailure(call, throwable);
            }
        }
    }

    @Override
    public void onResponse(NetworkCall call, NetworkResponse networkResponse) {
        switch (this.kind) {
            default: {
                NullChecks.checkNotNullParameter(call, "call");
                // The default branch traces only successful raw responses; unsuccessful ones are
                // dropped silently.
                if (networkResponse.raw.isSuccessful()) {
                    ErrorLogger.trace();
                }
                return;
            }
            case 4: {
                this.handleResponse(call, networkResponse);
            }
        }
    }

    private final void handleFailure(NetworkCall call, Throwable throwable) {}

    private final void handleResponse(NetworkCall call, NetworkResponse networkResponse) {}

    @Override
    public Task then(Object var) {
        // The input is cast and ignored; the continuation always yields an already-completed task
        // holding TRUE.
        Void v = (Void)var;
        return Tasks.forResult(Boolean.TRUE);
    }

    public TaskDispatcher(PollViewBinding pollViewBinding) {
        // The binding is not used. Kind 17 matches none of the special cases, so this instance
        // takes every default branch.
        this(17);
    }
}
