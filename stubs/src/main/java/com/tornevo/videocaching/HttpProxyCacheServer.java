package com.tornevo.videocaching;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Stands in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, repackaged by the
 * app; not served by Maven Central): a video counts as cached when its file is in the app's video
 * cache folder, and the "proxy" address of a cached video is that file; the stand-in runs no local
 * proxy and downloads nothing.
 */
public class HttpProxyCacheServer {
    private final File folder;

    public HttpProxyCacheServer(Context context) {
        this.folder = new File(context.getCacheDir(), "video-cache");
    }

    public boolean isCached(String url) {
        return url != null && file(url).exists();
    }

    public String getProxyUrl(String url) {
        return isCached(url) ? Uri.fromFile(file(url)).toString() : url;
    }

    private File file(String url) {
        return new File(folder, Integer.toHexString(url.hashCode()));
    }
}
