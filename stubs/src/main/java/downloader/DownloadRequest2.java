/*
 * Stand-in for PRDownloader's PRDownloader and DownloadRequest (com.mindorks.android:prdownloader, not served), under
 * the package the app names: download(url, dirPath, fileName).build(), listeners, then start(listener) fetches the
 * link with OkHttp into dirPath/fileName on a thread of its own and tells the listeners on that thread.
 * cancel(id) and cancelAll() stop running downloads (their partial file is deleted, the cancel listener is told).
 */
package downloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest2 {
    public interface OnStartListener { void onStart(); }
    public interface OnCancelListener { void onCancel(); }
    public interface OnFailureListener { void onFailure(); }
    public interface OnProgressListener { void onProgress(DownloadProgress progress); }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest2> RUNNING = new ConcurrentHashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartListener onStart;
    private OnCancelListener onCancel;
    private OnFailureListener onFailure;
    private OnProgressListener onProgress;
    private volatile boolean cancelled;
    private int id;

    private DownloadRequest2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static Builder download(String url, String dirPath, String fileName) {
        return new Builder(url, dirPath, fileName);
    }

    public static class Builder {
        private final String url, dirPath, fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest2 build() {
            return new DownloadRequest2(url, dirPath, fileName);
        }
    }

    public DownloadRequest2 setOnStartListener(OnStartListener listener) { onStart = listener; return this; }
    public DownloadRequest2 setOnCancelListener(OnCancelListener listener) { onCancel = listener; return this; }
    public DownloadRequest2 setOnFailureListener(OnFailureListener listener) { onFailure = listener; return this; }
    public DownloadRequest2 setOnProgressListener(OnProgressListener listener) { onProgress = listener; return this; }

    /** Starts the download; returns its id. */
    public int start(DownloadListener listener) {
        id = NEXT_ID.getAndIncrement();
        RUNNING.put(id, this);
        Thread thread = new Thread(() -> run(listener), "download-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    private void run(DownloadListener listener) {
        File file = new File(dirPath == null ? "." : dirPath, fileName == null ? "download" : fileName);
        try {
            // Every listener, onStart included, is called on this download thread, while
            // PRDownloader delivers its callbacks on the main thread, so a caller that touches
            // views must switch threads itself.
            if (onStart != null) onStart.onStart();
            if (url == null || url.isEmpty()) throw new IOException("no link");
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    listener.onError(new DownloadError(true, false, "HTTP " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                // Each start writes the file over from its first byte, unlike PRDownloader, which
                // can resume a partial file left by a pause.
                try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(file.toPath())) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) break;
                        out.write(buffer, 0, n);
                        done += n;
                        if (onProgress != null) onProgress.onProgress(new DownloadProgress(done, total));
                    }
                }
            }
            if (cancelled) {
                file.delete();
                if (onCancel != null) onCancel.onCancel();
            } else {
                listener.onDownloadComplete();
            }
        } catch (Exception e) {
            file.delete();
            if (cancelled) {
                if (onCancel != null) onCancel.onCancel();
            } else {
                listener.onError(new DownloadError(false, true, e.getMessage()));
            }
        } finally {
            RUNNING.remove(id);
        }
    }

    public static void cancel(int id) {
        DownloadRequest2 request = RUNNING.get(id);
        if (request != null) request.cancelled = true;
    }

    public static void cancelAll() {
        for (DownloadRequest2 request : RUNNING.values()) request.cancelled = true;
    }
}
