package h9;

/**
 * Told how an attachment download goes: saved at a path, failed (may be retried), or given up.
 * Some lists name the first two onCompleted and onFailed.
 */
public interface DownloadCallback {
    default void onSuccess(String filePath) {
        onCompleted(filePath);
    }

    default void onFailure(String error) {
        onFailed(error);
    }

    void onError(String error);

    default void onCompleted(String filePath) {
    }

    default void onFailed(String message) {
    }
}
