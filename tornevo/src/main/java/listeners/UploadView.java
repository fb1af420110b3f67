package listeners;

/**
 * Upload screen told the address of the uploaded image when the upload succeeds.
 */
public interface UploadView extends BaseView {
    void uploadedSuccessfully(String imageUrl);
}
