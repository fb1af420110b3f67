package listeners;

/**
 * Upload screen told the address of the uploaded image when the upload succeeds, or that it failed.
 */
public interface UploadView extends BaseView {
    void uploadedSuccessfully(String imageUrl);

    /** The upload failed, after the wait dialog closed; a screen that waits on more stops here. */
    default void uploadFailed() {
    }
}
