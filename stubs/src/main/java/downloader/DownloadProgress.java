/* Stand-in for PRDownloader's Progress (com.mindorks.android:prdownloader, not served): bytes received so far, and the total (-1 when the server does not say). */
package downloader;

public class DownloadProgress {
    public final long progress;
    public final long progressMax;

    public DownloadProgress(long progress, long progressMax) {
        this.progress = progress;
        this.progressMax = progressMax;
    }

    public long getProgress() {
        return progress;
    }

    public long getProgressMax() {
        return progressMax;
    }
}
