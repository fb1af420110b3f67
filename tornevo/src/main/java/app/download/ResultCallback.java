/*
 * Groups several unrelated callback roles in one final class and picks between some of them by
 * transformerType. The int constructor sets that field once. transformPage and onCompleted switch
 * on it, and every other method ignores it. The other methods stand alone: a key-pair generator
 * lookup, a DRM holder that refuses protected formats, a Glide request-manager factory, an
 * analytics component factory, and HTTP callbacks that log. onCompleted changes static SDK state:
 * feature flags, the session tracker, the error flag and stored error reports.
 */
package app.download;

import R1.FormLogger;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.tornevo.core.fragment.FragmentListener;
import com.tornevo.core.model.GlideRequests;
import com.facebook.FacebookException;
import com.facebook.internal.L_2;
import com.facebook.internal.Z_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.u_2;
import com.facebook.internal.x_2;
import com.facebook.internal.y_2;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.smarteist.autoimageslider.j_2;

import e2.FeatureFlags;

import fa.Intrinsics;

import hb.HttpResponse;

import java.io.File;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import l4.CategoryLiveDataObserver;

import n3.Format;

import org.json.JSONArray;
import org.json.JSONObject;

import r3.DrmRequest;
import r3.DrmResult;
import r3.DrmSessionHolder;
import r3.DrmSessionState;
import r3.ErrorResult;

/**
 * transformerType selects the behaviour in transformPage (0 or other) and onCompleted (10, 11 or other).
 */
public final class ResultCallback implements j_2, c6.EngineFactory, FragmentListener, hb.HttpCallback, R1.RequestFactory, FeatureManager.Callback, r6.InstanceFactory, CategoryLiveDataObserver, DrmSessionHolder {
    /**
     * Only 0 matters to transformPage, and only 10 and 11 matter to onCompleted. The String
     * constructor sets 15, so that instance takes the default branch in both methods.
     */
    public final int transformerType;

    public ResultCallback(int i) {
        transformerType = i;
    }

    /**
     * Throws only when the condition is false. A true argument returns with no side effect.
     */
    public static final void assertValid(boolean z) {
        if (!z) {
            throw new FacebookException("Validation failed");
        }
    }

    @Override
    public void onStart() {}

    @Override
    public void onDetach() {}

    /**
     * A null provider uses the platform's normal provider search. A non-null one restricts the
     * lookup to that provider. Both calls throw NoSuchAlgorithmException when the algorithm name
     * is unavailable.
     */
    @Override
    public Object getInstance(String s, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return KeyPairGenerator.getInstance(s);
        }
        return KeyPairGenerator.getInstance(s, provider);
    }

    // DRM content is not supported
    @Override
    public DrmResult createDrmSession(DrmRequest drmRequest, Format format) {
        // A format with no DRM init data gets a null session, so only protected formats reach the
        // error result.
        if (format.drmInitData == null) {
            return null;
        }
        // The unsupported-DRM failure is returned inside a result object rather than thrown.
        return new ErrorResult(new DrmSession.DrmSessionException(6001, new UnsupportedDrmException()));
    }

    @Override
    public int getCryptoType(Format format) {
        // Uses the same test as createDrmSession: a protected format reports 1 and a clear one
        // reports 0.
        if (format.drmInitData != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public void transformPage(View view, float f) {
        // Both cases first move the view by -f times its width, which cancels an offset of f page
        // widths, so pages overlap in place. The visible effect then comes only from rotation,
        // alpha and visibility.
        switch (transformerType) {
            // Pivots at the top-left corner. A page at f = -0.5 turns 45 degrees with alpha 0.5.
            // Pages from 0 to 1 stay flat and opaque, and pages beyond -1 or 1 get alpha 0.
            case 0:
                view.setTranslationX(-f * view.getWidth());
                view.setPivotX(0.0F);
                view.setPivotY(0.0F);
                if (f < -1.0F) {
                    view.setAlpha(0.0F);
                } else if (f <= 0.0F) {
                    view.setRotation(Math.abs(f) * 90.0F);
                    view.setAlpha(1.0F - Math.abs(f));
                } else if (f <= 1.0F) {
                    view.setRotation(0.0F);
                    view.setAlpha(1.0F);
                } else {
                    view.setAlpha(0.0F);
                }
                return;
            default:
                {
                    // The very large camera distance keeps the X rotation from showing strong
                    // perspective. Only pages with |f| < 0.5 are visible, so just the nearer half
                    // of each flip shows.
                    view.setTranslationX(-f * view.getWidth());
                    view.setCameraDistance(1E09F);
                    double d = f;
                    if (d < 0.5 && d > -0.5) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                    if (f < -1.0F) {
                        view.setAlpha(0.0F);
                    } else if (f <= 0.0F) {
                        view.setAlpha(1.0F);
                        // Worked values: f = -0.25 gives (1 - 0.25 + 1) * 180 = 315 degrees, and f
                        // = 0 gives 360, which looks unrotated. f = -0.5 gives 270, edge-on,
                        // exactly where the view turns invisible.
                        view.setRotationX((1.0F - Math.abs(f) + 1.0F) * 180.0F);
                    } else if (f <= 1.0F) {
                        view.setAlpha(1.0F);
                        // Mirrors the left side with negative angles, so f = 0.25 gives -315
                        // degrees.
                        view.setRotationX((1.0F - Math.abs(f) + 1.0F) * -180.0F);
                    } else {
                        view.setAlpha(0.0F);
                    }
                    return;
                }
        }
    }

    @Override
    public void onCompleted(boolean z) {
        // i has two jobs. In case 10 it is the auto-log flag (0 or 1), and in the default case it
        // is the loop index, so it must start at 0 for both.
        int i = 0;
        switch (this.transformerType) {
            case 10:
                // Every case does nothing when z is false.
                if (z) {
                    HashSet loggingBehaviors = e2.SdkConfig.loggingBehaviors;
                    AtomicBoolean initialized = FeatureFlags.initialized;
                    // A blocked FeatureFlags class skips the try, so i stays 0 and the session
                    // tracker is not started.
                    if (!w2.SafeRunner.blockedClasses.contains(FeatureFlags.class)) {
                        try {
                            FeatureFlags.initializeIfNeeded();
                            i = FeatureFlags.autoLogSetting.isEnabled() ? 1 : 0;
                        } catch (Throwable e) {
                            w2.SafeRunner.handle(e, FeatureFlags.class);
                        }
                    }
                    if (i != 0) {
                        L_2.f();
                        u_2 settings = x_2.b(e2.SdkConfig.applicationId);
                        // Nothing starts when no settings exist for the application id or their l
                        // flag is false.
                        if (settings != null && settings.l) {
                            boolean started = y2.SessionTracker.started;
                            Set blockedClasses = w2.SafeRunner.blockedClasses;
                            if (!blockedClasses.contains(y2.SessionTracker.class)) {
                                try {
                                    // Starts the tracker only once
                                    if (!y2.SessionTracker.started) {
                                        // The flag is set before the background task and processor
                                        // start. If either of those throws, later calls still see
                                        // true and do not retry.
                                        y2.SessionTracker.started = true;
                                        if (!blockedClasses.contains(y2.SessionTracker.class)) {
                                            try {
                                                e2.SdkConfig.getExecutor().execute(new I9.TaskRunnable(17));
                                            } catch (Throwable e) {
                                                w2.SafeRunner.handle(e, y2.SessionTracker.class);
                                            }
                                        }
                                        y2.SessionTracker.processor.start();
                                    }
                                } catch (Throwable e) {
                                    w2.SafeRunner.handle(e, y2.SessionTracker.class);
                                }
                            }
                        }
                    }
                }
                return;
            case 11:
                if (z) {
                    // Setting the flag before initialize means it stays true even if initialize
                    // throws into SafeRunner.handle.
                    boolean enabled = j2.ErrorFlag.enabled;
                    if (!w2.SafeRunner.blockedClasses.contains(j2.ErrorFlag.class)) {
                        try {
                            j2.ErrorFlag.enabled = true;
                            j2.ErrorFlag.initialize();
                        } catch (Throwable e) {
                            w2.SafeRunner.handle(e, j2.ErrorFlag.class);
                        }
                    }
                }
                return;
            default:
                if (z) {
                    HashSet loggingBehaviors = e2.SdkConfig.loggingBehaviors;
                    // Runs only when auto logging is on and Z_2.u() returns false.
                    if (FeatureFlags.isAutoLogEnabled() && !Z_2.u()) {
                        // Sends up to 1000 stored error reports, sorted by timestamp
                        File file = O5.FileStorage.getReportsDir();
                        File[] files;
                        if (file == null) {
                            // With no reports directory the loop sees no files, but an empty array
                            // is still passed to sendReports.
                            files = new File[0];
                        } else {
                            files = file.listFiles(new y_2(5));
                        }
                        ArrayList list = new ArrayList<>();
                        int length = files.length;
                        for (int i1 = 0; i1 < length; i1++) {
                            File file1 = files[i1];
                            x2.CrashReportEntry entry = new x2.CrashReportEntry();
                            JSONObject object = O5.FileStorage.readJson(entry.fileName = file1.getName());
                            if (object != null) {
                                entry.timestamp = object.optLong("timestamp", 0L);
                                // optString with a null fallback leaves a report that lacks
                                // error_message unusable, so the check below drops it. A missing
                                // timestamp becomes 0.
                                entry.errorMessage = object.optString("error_message", null);
                            }
                            if (entry.errorMessage != null && entry.timestamp != null) {
                                list.add(entry);
                            }
                        }
                        // Sorting happens before the cap, so the cap keeps the front of the sorted
                        // order.
                        Collections.sort(list, new B9.TimestampComparator(26));
                        JSONArray array = new JSONArray();
                        // i is still 0 here. Worked case: with 1500 valid reports, entries 0 to
                        // 999 go into the array, but all 1500 are handed to the ReportCallback.
                        for (; i < list.size() && i < 1000; i++) {
                            array.put(list.get(i));
                        }
                        O5.FileStorage.sendReports("error_reports", array, new v2.ReportCallback(1, list));
                    }
                }
                return;
        }
    }

    @Override
    public DrmSessionState getDrmMode(DrmRequest drmRequest, Format format) {
        // Every request and format gets the same EMPTY state.
        return DrmSessionState.EMPTY;
    }

    @Override
    public Object create(e2.ComponentSource container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public com.bumptech.glide.RequestManager build(com.bumptech.glide.Glide glide, R1.LifecycleHolder lifecycle, FormLogger treeNode, Context context) {
        // Builds a new GlideRequests on each call and passes the four arguments through unchanged.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }

    @Override
    public void onPrepare(Looper looper, app.stats.PlayerToken playerToken) {}

    @Override
    public void onFailure(hb.HttpCall call, Throwable e) {
        // A null call fails at once with an exception. The Throwable is not inspected.
        Intrinsics.checkNotNullParameter(call, "call");
        nb.Log_androidKt.log();
    }

    @Override
    public void onResponse(hb.HttpCall call, HttpResponse response) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Only successful raw responses are logged. Unsuccessful status codes produce no log.
        if (response.raw.isSuccessful()) {
            nb.Log_androidKt.log();
        }
    }

    @Override
    public void release() {}

    public ResultCallback(String s) {
        // The argument is ignored.
        transformerType = 15;
    }
}
