/*
 * A thread whose run body is picked by the kind fixed at construction, with payload cast to
 * whatever that kind expects. Kind 0 keeps adding region decoders to a pooled decoder until a
 * count, byte, processor or memory limit stops it. Kind 1 runs the wrapped Runnable at reduced
 * priority, optionally under a strict network policy. Kind 2 drives a decoder loop until it
 * reports no more work. Any other kind sends one HTTPS GET whose query comes from a String map.
 * The first two constructors fix kinds 1 and 2, so kind 0 and the request path are reached only
 * through the third.
 */
package app.imaging;

import decoder.SimpleDecoder;

import android.app.ActivityManager;
import android.net.Uri;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.internal.ads_identifier.ThreadTrafficTag;

import es.voghdev.pdfviewpager.library.subscaleview.decoder.SkiaPooledImageRegionDecoder;

import imagepool.DecoderPool;

import executor.StrictModeConfig;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class WorkerThread extends Thread {

    public final int kind;
    /**
     * Typed per kind: a pooled region decoder for 0, StrictModeConfig for 1, SimpleDecoder for 2
     * and a HashMap of String keys and values otherwise; a mismatch fails with ClassCastException
     * in run.
     */
    public final Object payload;

    /**
     * The Runnable goes to Thread, so super.run() in kind 1 executes it; the config is kept to
     * decide the strict-mode policy.
     */
    public WorkerThread(StrictModeConfig m, Runnable r, String s) {
        super(r, s);
        kind = 1;
        this.payload = m;
    }

    public WorkerThread(SimpleDecoder task) {
        super("ExoPlayer:SimpleDecoder");
        kind = 2;
        this.payload = task;
    }

    /**
     * No Runnable is passed, so this constructor suits kinds whose work is done inside run itself.
     */
    public WorkerThread(Object r, int i) {
        super();
        this.kind = i;
        this.payload = r;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Each pass re-reads the pool and the decoder count, so the loop ends once the
                // pool is null, a limit is reached or initialisation throws.
                while (true) {
                    SkiaPooledImageRegionDecoder imageRegionDecoder = (SkiaPooledImageRegionDecoder) payload;
                    DecoderPool pool = imageRegionDecoder.decoderPool;
                    if (pool == null) {
                        return;
                    }
                    int size;
                    synchronized (pool) {
                        size = ((ConcurrentHashMap) pool.decoders).size();
                    }
                    long fileLength = ((SkiaPooledImageRegionDecoder) payload).fileLength;
                    // Another decoder is allowed only below 4 decoders, 20 MB in total, the processor count and without low memory
                    boolean allowAdditional = false;
                    // Worked example: with 3 decoders and a 5242880-byte file, 3 * 5242880 =
                    // 15728640 fits under the cap, so the processor check follows; at size 4
                    // nothing more is added. With size 0 the product is 0, so the byte cap never
                    // blocks the first decoder.
                    if (size < 4 && size * fileLength <= 20971520L) {
                        // When the count already reaches the processor count, allowAdditional
                        // stays false and the loop ends.
                        if (size >= Runtime.getRuntime().availableProcessors()) {
                            Runtime.getRuntime().availableProcessors();
                        } else {
                            ActivityManager activityManager = (ActivityManager) imageRegionDecoder.context.getSystemService("activity");
                            boolean lowMemory;
                            if (activityManager != null) {
                                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                                activityManager.getMemoryInfo(memoryInfo);
                                lowMemory = memoryInfo.lowMemory;
                            } else {
                                // A missing ActivityManager is treated as low memory, which stops
                                // further decoders.
                                lowMemory = true;
                            }
                            if (!lowMemory) {
                                allowAdditional = true;
                            }
                        }
                    }
                    if (!allowAdditional) {
                        return;
                    }
                    try {
                        // Checked again because the pool may have become null since the limits
                        // were read; the next pass then sees null and returns.
                        if (((SkiaPooledImageRegionDecoder) payload).decoderPool != null) {
                            System.currentTimeMillis();
                            ((SkiaPooledImageRegionDecoder) payload).initialiseDecoder();
                            System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        // Any exception from initialising ends the thread instead of propagating.
                        e.getMessage();
                        return;
                    }
                }
            case 1:
                // Background priority (10) plus MORE_FAVORABLE (-1) gives 9, slightly ahead of
                // ordinary background work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
                // When enabled, any network access on this thread crashes the process through
                // penaltyDeath.
                if (((StrictModeConfig) payload).enabled) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Throwables from the Runnable are caught here, so they never reach the thread's
                // uncaught-exception handler.
                try {
                    super.run();
                } catch (Throwable t) {
                    Log.isLoggable("GlideExecutor", 6);
                }
                return;
            case 2:
                SimpleDecoder task = (SimpleDecoder) payload;
                try {
                    // decode() is called repeatedly and the thread exits once it returns false; an
                    // interrupt is rethrown unchecked as IllegalStateException.
                    while (task.decode()) {
                    }
                    return;
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            default:
                // Every map entry becomes a query parameter appended to the fixed base URL, in the
                // map's iteration order.
                Uri.Builder buildUponParams = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                HashMap hashMap = (HashMap) payload;
                Set keySet = hashMap.keySet();
                Iterator it = keySet.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    buildUponParams.appendQueryParameter(str, (String) hashMap.get(str));
                }
                String uri = buildUponParams.build().toString();
                try {
                    Throwable error;
                    // Index, IO and other runtime failures are all absorbed below, so a failed
                    // request ends the thread normally.
                    try {
                        // The traffic tag is set before connecting and cleared in the outer
                        // finally, so it does not outlive this request even on failure.
                        ThreadTrafficTag.set(263);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri).openConnection();
                        try {
                            // Reading the status sends the request; a status outside 200-299 is
                            // neither retried nor thrown.
                            int responseCode = httpURLConnection.getResponseCode();
                            if (responseCode < 200 || responseCode >= 300) {
                                new StringBuilder(String.valueOf(uri).length() + 65);
                            }
                        } finally {
                            // Disconnect runs whether or not reading the status succeeded.
                            httpURLConnection.disconnect();
                        }
                        return;
                    } catch (IndexOutOfBoundsException e) {
                        String message = e.getMessage();
                        new StringBuilder(String.valueOf(uri).length() + 32 + String.valueOf(message).length());
                        return;
                    } catch (IOException e) {
                        error = e;
                    } catch (RuntimeException e) {
                        error = e;
                    }
                    String message = error.getMessage();
                    new StringBuilder(String.valueOf(uri).length() + 27 + String.valueOf(message).length());
                } finally {
                    ThreadTrafficTag.clear();
                }
                return;
        }
    }
}
