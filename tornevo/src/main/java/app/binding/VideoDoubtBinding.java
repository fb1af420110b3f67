/*
 * Inflates video_doubt and keeps its views, found by id under a FrameLayout root: a lock and
 * tutorial text, a my-doubts button, camera and gallery buttons, and an image preview with cancel
 * and submit. inflate is the only way to build it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevo.core.R;

/** Binding of the video doubts (video_doubt). */
public final class VideoDoubtBinding {
    public final FrameLayout root;
    public final LinearLayout contentLayout;
    public final ImageView lockIcon;
    public final TextView tutorialText;
    public final Button myDoubtsButton;
    public final LinearLayout uploadLayout;
    public final Button cameraButton;
    public final Button galleryButton;
    public final LinearLayout previewLayout;
    public final ImageView previewImage;
    public final Button cancelButton;
    public final Button submitButton;

    /**
     * Each lookup runs once under root, so a field is null if its id is missing from the inflated
     * layout.
     */
    private VideoDoubtBinding(FrameLayout root) {
        this.root = root;
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.lockIcon = root.findViewById(R.id.lockIcon);
        this.tutorialText = root.findViewById(R.id.tutorialText);
        this.myDoubtsButton = root.findViewById(R.id.myDoubtsButton);
        this.uploadLayout = root.findViewById(R.id.uploadLayout);
        this.cameraButton = root.findViewById(R.id.cameraButton);
        this.galleryButton = root.findViewById(R.id.galleryButton);
        this.previewLayout = root.findViewById(R.id.previewLayout);
        this.previewImage = root.findViewById(R.id.previewImage);
        this.cancelButton = root.findViewById(R.id.cancelButton);
        this.submitButton = root.findViewById(R.id.submitButton);
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached; the caller must add it to a container itself.
     */
    public static VideoDoubtBinding inflate(LayoutInflater inflater) {
        return new VideoDoubtBinding((FrameLayout) inflater.inflate(R.layout.video_doubt, null, false));
    }
}
