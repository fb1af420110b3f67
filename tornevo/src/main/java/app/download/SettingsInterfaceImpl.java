/*
 * Holds static helpers and instance callbacks that share no state. The static helpers cover media
 * load errors (choosing a fallback and a retry delay), deleting around the cursor in a way that
 * respects surrogate pairs and widens to whole spans, mapping status codes to DownloadStatus, and
 * masking access tokens. The instance callbacks act as a page transformer, an SDK feature
 * callback, a key-factory lookup, a counter transaction and HTTP logging. transformerType is set
 * once in the constructor and is the only instance field. It selects the branch in transformPage
 * and onCompleted.
 */
package app.download;

import C8.FormLogger;

import E3.LoadErrorInfo;

import H6.DmaConsent;

import M6.ValueKey;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.Editable;
import android.text.Selection;
import android.view.View;

import c0.BlogWithCategoriesCompanion;

import com.tornevo.core.fragment.SettingsInterface2;
import com.facebook.internal.L_2;
import com.facebook.internal.M_2;
import com.facebook.internal.Z_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.q_2;
import com.facebook.internal.r_2;
import com.facebook.internal.y_2;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.Loader;
import com.smarteist.autoimageslider.j_2;

import e2.FeatureFlags;
import e2.LogBehavior;

import fa.Intrinsics;

import g9.DownloadStatus;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method switches on transformerType, so one instance serves several roles. The value must
 * match the cases in transformPage (0 or other) and onCompleted (10, 11 or other).
 */
public class SettingsInterfaceImpl implements j_2, c6.EngineFactory, hb.HttpCallback, SettingsInterface2, FeatureManager.Callback, DmaConsent, x0.StatusListener, y6.ValueSource {
    /**
     * Value 0 matters only to transformPage, and 10 and 11 only to onCompleted. Any other value
     * takes both default branches.
     */
    public final int transformerType;

    public SettingsInterfaceImpl(int i) {
        transformerType = i;
    }

    // Falls back for HTTP errors that are unlikely to succeed on retry
    public static D3.FallbackSelection getFallbackSelection(FormLogger fallbackOptions, LoadErrorInfo loadErrorInfo) {
        // Assumes the stored exception is an IOException. Any other type makes this cast throw
        // ClassCastException.
        IOException error = (IOException) loadErrorInfo.exception;
        if (error instanceof HttpDataSource.InvalidResponseCodeException) {
            int responseCode = ((HttpDataSource.InvalidResponseCodeException) error).responseCode;
            // Only these six codes qualify, and option 1 is preferred over option 2. Example: a
            // 404 with option 1 available gives FallbackSelection(1, 300000), and without it gives
            // (2, 60000). A 401, or an error that is not an HTTP status error, returns null.
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 || responseCode == 500 || responseCode == 503) {
                if (fallbackOptions.hasFallback(1)) {
                    return new D3.FallbackSelection(1, 300000L);
                }
                if (fallbackOptions.hasFallback(2)) {
                    return new D3.FallbackSelection(2, 60000L);
                }
            }
        }
        return null;
    }

    // Returns the retry delay in ms, or an unset time for errors that must not be retried
    public static long getRetryDelayMs(LoadErrorInfo loadErrorInfo) {
        Throwable error = (IOException) loadErrorInfo.exception;
        if (!(error instanceof ParserException) && !(error instanceof FileNotFoundException)
                && !(error instanceof HttpDataSource.CleartextNotPermittedException)
                && !(error instanceof Loader.UnexpectedLoaderException)) {
            int reasonConstant = DataSourceException.b;
            // Walks the whole cause chain, so a DataSourceException with reason 2008 at any depth
            // also stops retries.
            for (; error != null; error = error.getCause()) {
                if (error instanceof DataSourceException && ((DataSourceException) error).reason == 2008) {
                    // Long.MIN_VALUE + 1 is the no-retry marker, shared with the early exit below.
                    return -9223372036854775807L;
                }
            }
            // The delay grows linearly and is capped. Error count 1 gives 0, 3 gives 2000, and 6
            // or more gives 5000.
            return Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
        }
        return -9223372036854775807L;
    }

    // Deletes a whole span when a surrounding-text deletion touches it
    public static boolean deleteSurroundingText(app.notifications.EditConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // Needs non-null text, non-negative lengths and a collapsed cursor (start equals end). A
        // real selection or a missing cursor returns false with no deletion.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int length;
                // In this mode both lengths count code points, so a surrogate pair counts as one
                // unit and is never split.
                if (inCodePoints) {
                    int max = Math.max(beforeLength, 0);
                    int length1 = editable.length();
                    findStart: {
                        if (selectionStart >= 0 && length1 >= selectionStart && max >= 0) {
                            // Scans left from the cursor. A low surrogate sets inPair, and the
                            // next char must be its high surrogate. Example: in "a" followed by
                            // one emoji pair, cursor 3 with beforeLength 1 steps over both halves
                            // and stops at 1.
                            scanBack: while (true) {
                                int inPair = 0;
                                while (true) {
                                    if (max == 0) {
                                        break findStart;
                                    }
                                    // Hitting the text start clamps to 0 even if fewer code points
                                    // existed. If it happens mid-pair, the scan fails.
                                    if (--selectionStart < 0) {
                                        if (inPair != 0) {
                                            break scanBack;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    // A low surrogate with no high surrogate before it fails the
                                    // scan. So does an unpaired high surrogate met first.
                                    if (inPair != 0) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break scanBack;
                                        }
                                        max--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        max--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(charAt)) {
                                        break scanBack;
                                    }
                                    inPair = 1;
                                }
                            }
                        }
                        // Every break out of scanBack lands here and marks failure with -1.
                        selectionStart = -1;
                    }
                    // Mirrors the back scan going right. A high surrogate must be followed by a
                    // low one. length first holds the text size, then becomes the range end, or -1
                    // on failure.
                    int max1 = Math.max(afterLength, 0);
                    length = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && length >= selectionEnd && max1 >= 0) {
                            scanForward: while (true) {
                                int inPair = 0;
                                while (true) {
                                    if (max1 == 0) {
                                        length = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= length) {
                                        if (inPair != 0) {
                                            break scanForward;
                                        }
                                        // Running off the end with no open pair leaves length at
                                        // the text size, so the range stops at the end of the
                                        // text.
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (inPair != 0) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break scanForward;
                                        }
                                        max1--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        max1--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break scanForward;
                                    }
                                    selectionEnd++;
                                    inPair = 1;
                                }
                            }
                        }
                        length = -1;
                    }
                    // A malformed surrogate sequence in either direction aborts with the text
                    // untouched.
                    if (selectionStart == -1 || length == -1) {
                        return false;
                    }
                } else {
                    // Char mode only clamps. Cursor 5 with beforeLength 10 and afterLength 2 in a
                    // 6-char text gives the range 0 to 6.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    length = Math.min(selectionEnd + afterLength, editable.length());
                }
                BlogWithCategoriesCompanion[] spans = editable.getSpans(selectionStart, length, BlogWithCategoriesCompanion.class);
                // With no overlapping span, nothing is deleted and false is returned.
                if (spans != null && spans.length > 0) {
                    for (BlogWithCategoriesCompanion span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range widens to cover each overlapping span fully. For example,
                        // range 4–5 over a span at 2–8 becomes 2–8.
                        selectionStart = Math.min(spanStart, selectionStart);
                        length = Math.max(spanEnd, length);
                    }
                    int max = Math.max(selectionStart, 0);
                    int min = Math.min(length, editable.length());
                    connection.beginBatchEdit();
                    editable.delete(max, min);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    public static void log(LogBehavior behavior, String tag, String string) {
        Intrinsics.checkNotNullParameter(behavior, "behavior");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(string, "string");
        e2.SdkConfig.isLoggingEnabled();
    }

    public static DownloadStatus toDownloadStatus(int value) {
        // Codes 0 to 9 map one to one. Any other value, including negatives, falls back to NONE,
        // the same result as 0.
        switch (value) {
            case 0:
                return DownloadStatus.NONE;
            case 1:
                return DownloadStatus.QUEUED;
            case 2:
                return DownloadStatus.DOWNLOADING;
            case 3:
                return DownloadStatus.PAUSED;
            case 4:
                return DownloadStatus.COMPLETED;
            case 5:
                return DownloadStatus.CANCELLED;
            case 6:
                return DownloadStatus.FAILED;
            case 7:
                return DownloadStatus.REMOVED;
            case 8:
                return DownloadStatus.DELETED;
            case 9:
                return DownloadStatus.ADDED;
            default:
                return DownloadStatus.NONE;
        }
    }

    @Override
    public void onStart() {}

    @Override
    public void onStatusChanged(int i, Serializable serializable) {
        if (i != 6 && i != 7 && i != 8) {
            return;
        }
        Throwable error = (Throwable) serializable;
    }

    @Override
    public Object getInstance(String s, Provider provider) throws NoSuchAlgorithmException {
        // Uses the same provider rule as the key-pair lookup in ResultCallback, but returns a
        // KeyFactory.
        if (provider == null) {
            return KeyFactory.getInstance(s);
        }
        return KeyFactory.getInstance(s, provider);
    }

    @Override
    public String getDefaultValue() {
        return null;
    }

    // Increments the stored integer value
    @Override
    public H6.TransactionResult doTransaction(H6.MutableValue mutableValue) {
        // Reads the child at path from the holder's root node and converts it to an Integer. It
        // stores that value plus one, and a null conversion counts as 0, so the first run stores 1
        // and a stored 4 becomes 5. The returned result re-reads the child from holder.rootNode
        // after setValue and does not reuse the node read earlier.
        F7.SnapshotHolder holder = mutableValue.holder;
        U6.Node rootNode = (U6.Node) holder.rootNode;
        ValueKey path = mutableValue.path;
        Object value = rootNode.getChild(path).getValue();
        Integer integer = (Integer) Q6.ValueMapper.convert(int.class, value);
        mutableValue.setValue((integer != null ? integer.intValue() : 0) + 1);
        return new H6.TransactionResult(true, ((U6.Node) holder.rootNode).getChild(path));
    }

    @Override
    public void onSessionEnd(long l, String s) {}

    @Override
    public void transformPage(View view, float f) {
        switch (transformerType) {
            case 0:
                // Left pages (f ≤ 0) pivot on their left edge and right pages on their right edge,
                // both turning around Y. For example, f = -0.5 gives 45 degrees and f = 0.5 gives
                // -45.
                view.setTranslationX(-f * view.getWidth());
                if (f < -1.0F) {
                    view.setAlpha(0.0F);
                } else if (f <= 0.0F) {
                    view.setAlpha(1.0F);
                    view.setPivotX(0.0F);
                    view.setRotationY(Math.abs(f) * 90.0F);
                } else if (f <= 1.0F) {
                    view.setAlpha(1.0F);
                    view.setPivotX(view.getWidth());
                    view.setRotationY(Math.abs(f) * -90.0F);
                } else {
                    view.setAlpha(0.0F);
                }
                return;
            default:
                {
                    // Flips around Y with camera distance 12000. For example, f = 0.25 gives (1 -
                    // 0.25 + 1) * -180 = -315 degrees, and only pages with |f| < 0.5 are visible.
                    view.setTranslationX(-f * view.getWidth());
                    view.setCameraDistance(12000.0F);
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
                        view.setRotationY((1.0F - Math.abs(f) + 1.0F) * 180.0F);
                    } else if (f <= 1.0F) {
                        view.setAlpha(1.0F);
                        view.setRotationY((1.0F - Math.abs(f) + 1.0F) * -180.0F);
                    } else {
                        view.setAlpha(0.0F);
                    }
                    return;
                }
        }
    }

    @Override
    public void onCompleted(boolean z) {
        int i = 0;
        switch (this.transformerType) {
            case 10:
                // Every case does nothing when z is false. Case 10 only raises
                // SdkConfig.monitorEnabled and never clears it.
                if (z) {
                    e2.SdkConfig.monitorEnabled = true;
                }
                return;
            case 11:
                if (z) {
                    ConcurrentHashMap entries = m2.MetricsRegistry.entries;
                    if (!w2.SafeRunner.blockedClasses.contains(m2.MetricsRegistry.class)) {
                        try {
                            I9.TaskRunnable taskRunnable = new I9.TaskRunnable(13);
                            // An Exception from execute is caught and dropped here. Only other
                            // Throwables reach SafeRunner.handle.
                            try {
                                e2.SdkConfig.getExecutor().execute(taskRunnable);
                            } catch (Exception e) {}
                        } catch (Throwable e) {
                            w2.SafeRunner.handle(e, m2.MetricsRegistry.class);
                        }
                    }
                }
                return;
            default:
                if (z) {
                    // Installs the crash handler once
                    synchronized (v2.UncaughtHandler.class) {
                        HashSet loggingBehaviors = e2.SdkConfig.loggingBehaviors;
                        if (FeatureFlags.isAutoLogEnabled()) {
                            // Stored reports are sent on each such call while auto logging is on,
                            // including after the handler already exists.
                            v2.UncaughtHandler.sendStoredReports();
                        }
                        if (v2.UncaughtHandler.instance == null) {
                            // Captures the current default handler before replacing it and hands
                            // it to the new instance.
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            Thread.setDefaultUncaughtExceptionHandler(v2.UncaughtHandler.instance = new v2.UncaughtHandler(defaultUncaughtExceptionHandler,
                                    0));
                        }
                    }
                    // Crash-shield uploading and SafeRunner.enabled depend on
                    // r_2.b(q_2.CrashShield) returning true.
                    if (r_2.b(q_2.CrashShield)) {
                        L4.CrashShieldFlags.enabled = true;
                        if (FeatureFlags.isAutoLogEnabled() && !Z_2.u()) {
                            // Uploads the stored crash shield reports as one batch
                            File file = O5.FileStorage.getReportsDir();
                            File[] files;
                            if (file == null) {
                                files = new File[0];
                            } else {
                                files = file.listFiles(new y_2(3));
                                // A null result from listFiles, such as for a directory that
                                // cannot be listed, is treated as no files.
                                if (files == null) {
                                    files = new File[0];
                                }
                            }
                            ArrayList list = new ArrayList<>();
                            int length = files.length;
                            // i is still 0 from the top of the method and serves as the file
                            // index.
                            for (; i < length; i++) {
                                u2.CrashReport crashReport = N4.ReportReader.read(files[i]);
                                // Only valid reports become requests. Each one is a POST to the
                                // applicationId plus "/instruments" path, carrying the report text
                                // under crash_shield and its own callback that holds the report.
                                if (crashReport.isValid()) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("crash_shield", crashReport.toString());
                                        L_2.f();
                                        list.add(e2.ApiRequest.newPostRequest(null, e2.SdkConfig.applicationId + "/instruments", object, new C2.RequestCallback(crashReport, 3)));
                                    } catch (JSONException e) {}
                                }
                            }
                            // No batch is sent when no report was valid.
                            if (!list.isEmpty()) {
                                e2.ApiRequest.executeBatchAsync(new e2.BatchRequest(list));
                            }
                        }
                        // Set whenever CrashShield is on, whether or not the upload step ran.
                        w2.SafeRunner.enabled = true;
                    }
                    r_2.b(q_2.ThreadCheck);
                }
                return;
        }
    }

    public int getRetryCount(int i) {
        // Code 7 gets 6, and every other code, including unknown ones, gets 3.
        if (i == 7) {
            return 6;
        }
        return 3;
    }

    public Signature[] getSignatures(String s, PackageManager manager) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures field. An unknown
        // package throws NameNotFoundException.
        return manager.getPackageInfo(s, 64).signatures;
    }

    /**
     * Synchronized on this instance, like markAccessTokenRemoved. The nested call re-enters the
     * lock it already holds.
     */
    public synchronized void removeAccessToken(String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        e2.SdkConfig.isLoggingEnabled();
        markAccessTokenRemoved(accessToken);
    }

    // Masks the token in later log output
    public synchronized void markAccessTokenRemoved(String original) {
        Intrinsics.checkNotNullParameter(original, "original");
        // Maps the token to a fixed placeholder in the shared M_2.d map. Calling again with the
        // same token overwrites the same entry.
        M_2.d.put(original, "ACCESS_TOKEN_REMOVED");
    }

    @Override
    public void onComplete(H6.TransactionError error, boolean z, H6.TransactionSnapshot snapshot) {}

    @Override
    public void onFailure(hb.HttpCall call, Throwable e) {
        Intrinsics.checkNotNullParameter(call, "call");
        nb.Log_androidKt.log();
    }

    @Override
    public void onResponse(hb.HttpCall call, hb.HttpResponse response) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Only successful raw responses are logged, and a null call fails first with an exception.
        if (response.raw.isSuccessful()) {
            nb.Log_androidKt.log();
        }
    }
}
