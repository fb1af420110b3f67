/*
 * Static builders of fresh PickVisualMediaRequest objects, each meant for launching a
 * PickVisualMedia contract; nothing is cached between calls.
 */
package picker;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

/** The app's requests to the system photo picker. */
public final class PhotoPickerRequest {
    private PhotoPickerRequest() {
    }

    /** Pick one image (no video). */
    public static PickVisualMediaRequest imageOnly() {
        return new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build();
    }

    /** Pick one image or video (the picker's default). */
    public static PickVisualMediaRequest create() {
        return new PickVisualMediaRequest.Builder().build();
    }
}
