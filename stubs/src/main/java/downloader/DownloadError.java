/* Stand-in for PRDownloader's Error (com.mindorks.android:prdownloader, not served): why a download failed. */
package downloader;

public class DownloadError {
    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    public DownloadError(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public String getMessage() {
        return message;
    }
}
