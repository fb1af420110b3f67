// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), the download manager, which no package registry serves.
// Downloads with OkHttp into the request's file on a small thread pool, resumes from the bytes already written,
// and tells the listeners on the main thread. What it knows of downloads lasts as long as the process.
package com.tonyodev.fetch2.fetch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Response;

public class FetchImpl implements Fetch {
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadInfo> downloads = new LinkedHashMap<>();
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private volatile NetworkType networkType = NetworkType.ALL;

    public FetchImpl(Context context) {
        this.context = context;
    }

    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FetchListener listener) {
        listeners.remove(listener);
    }

    public void setGlobalNetworkType(NetworkType type) {
        networkType = type;
    }

    /** Adds the request and starts it; a file already asked for is an error. */
    public void enqueue(Request request, Func<Request> onEnqueued, Func<Error> onError) {
        DownloadInfo info;
        synchronized (downloads) {
            for (DownloadInfo d : downloads.values()) {
                if (d.file.equals(request.file)) {
                    if (onError != null) main.post(() -> onError.call(Error.REQUEST_WITH_FILE_PATH_ALREADY_EXIST));
                    return;
                }
            }
            info = new DownloadInfo();
            info.id = request.id;
            info.url = request.url;
            info.file = request.file;
            info.group = request.groupId;
            info.headers = new LinkedHashMap<>(request.headers);
            info.status = Status.QUEUED;
            downloads.put(info.id, info);
        }
        if (onEnqueued != null) main.post(() -> onEnqueued.call(request));
        tell(l -> l.onAdded(info));
        start(info);
    }

    public void getDownloadsInGroup(int group, Func<List<Download>> callback) {
        List<Download> list = new ArrayList<>();
        synchronized (downloads) {
            for (DownloadInfo d : downloads.values()) if (d.group == group) list.add(d);
        }
        main.post(() -> callback.call(list));
    }

    public void pause(int id) {
        DownloadInfo info = get(id);
        if (info != null && (info.status == Status.QUEUED || info.status == Status.DOWNLOADING)) {
            info.status = Status.PAUSED;
            tell(l -> l.onPaused(info));
        }
    }

    public void resume(int id) {
        DownloadInfo info = get(id);
        if (info != null && info.status == Status.PAUSED) {
            info.status = Status.QUEUED;
            tell(l -> l.onResumed(info));
            start(info);
        }
    }

    public void retry(int id) {
        DownloadInfo info = get(id);
        if (info != null && (info.status == Status.FAILED || info.status == Status.CANCELLED)) {
            info.status = Status.QUEUED;
            info.error = Error.NONE;
            start(info);
        }
    }

    /** Forgets the download; its file stays. */
    public void remove(int id) {
        DownloadInfo info;
        synchronized (downloads) {
            info = downloads.remove(id);
        }
        if (info != null) {
            info.status = Status.REMOVED;
            tell(l -> l.onRemoved(info));
        }
    }

    private DownloadInfo get(int id) {
        synchronized (downloads) {
            return downloads.get(id);
        }
    }

    private void start(DownloadInfo info) {
        // With WIFI_ONLY set and no Wi-Fi connection, this stub only reports the download as
        // waiting on the network, and nothing starts it later. Fetch2 instead starts waiting
        // downloads once a suitable network returns.
        if (networkType == NetworkType.WIFI_ONLY && !onWifi()) {
            tell(l -> l.onQueued(info, true));
            return;
        }
        tell(l -> l.onQueued(info, false));
        executor.execute(() -> run(info));
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm == null ? null : cm.getActiveNetworkInfo();
        return net != null && net.isConnected() && net.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void run(DownloadInfo info) {
        if (info.status != Status.QUEUED) return;
        File file = new File(info.file);
        long have = file.exists() ? file.length() : 0;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(info.url);
        for (Map.Entry<String, String> h : info.headers.entrySet()) builder.header(h.getKey(), h.getValue());
        if (have > 0) builder.header("Range", "bytes=" + have + "-");
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                fail(info, response.code() == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL, null);
                return;
            }
            boolean append = response.code() == 206;
            long length = response.body().contentLength();
            info.downloaded = append ? have : 0;
            info.total = length < 0 ? -1 : info.downloaded + length;
            info.status = Status.DOWNLOADING;
            tell(l -> l.onStarted(info));
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long began = System.currentTimeMillis();
            long lastTold = 0;
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (info.status != Status.DOWNLOADING) return;
                    out.write(buffer, 0, n);
                    info.downloaded += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTold >= 500) {
                        lastTold = now;
                        long speed = info.downloaded * 1000 / Math.max(1, now - began);
                        long eta = info.total < 0 || speed == 0 ? -1 : (info.total - info.downloaded) * 1000 / speed;
                        tell(l -> l.onProgress(info, eta, speed));
                    }
                }
            }
            info.total = info.downloaded;
            info.status = Status.COMPLETED;
            tell(l -> l.onCompleted(info));
        } catch (IOException e) {
            fail(info, Error.UNKNOWN, e);
        }
    }

    private void fail(DownloadInfo info, Error error, Throwable throwable) {
        info.status = Status.FAILED;
        info.error = error;
        tell(l -> l.onError(info, error, throwable));
    }

    private interface Call {
        void on(FetchListener listener);
    }

    private void tell(Call call) {
        main.post(() -> {
            for (FetchListener l : listeners) call.on(l);
        });
    }
}
