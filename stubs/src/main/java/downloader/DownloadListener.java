/* Stand-in for PRDownloader's OnDownloadListener (com.mindorks.android:prdownloader, not served), under the package the app names: told once a download ends. */
package downloader;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(DownloadError error);
}
