/*
 * Inflates live_doubts and finds its views by id once, keeping them in final public fields, with
 * root exposed directly rather than through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tornevo.core.R;

/** Binding of a course's live doubts (live_doubts). */
public final class LiveDoubtsBinding {
    public final FrameLayout root;
    public final LinearLayout contentLayout;
    public final ImageView lockIcon;
    public final LinearLayout placeholderLayout;
    public final Button cameraButton;
    public final Button galleryButton;
    public final LinearLayout previewLayout;
    public final ImageView previewImage;
    public final Button clearButton;
    public final Button openDoubtsButton;

    /**
     * Each lookup searches under the inflated root. findViewById returns null for an id missing
     * from the layout, so a final field here can still be null.
     */
    private LiveDoubtsBinding(FrameLayout root) {
        this.root = root;
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.lockIcon = root.findViewById(R.id.lockIcon);
        this.placeholderLayout = root.findViewById(R.id.placeholderLayout);
        this.cameraButton = root.findViewById(R.id.cameraButton);
        this.galleryButton = root.findViewById(R.id.galleryButton);
        this.previewLayout = root.findViewById(R.id.previewLayout);
        this.previewImage = root.findViewById(R.id.previewImage);
        this.clearButton = root.findViewById(R.id.clearButton);
        this.openDoubtsButton = root.findViewById(R.id.openDoubtsButton);
    }

    /**
     * A null parent leaves the root unattached with its layout_ attributes unresolved, so the
     * caller must add root to a container. The cast throws ClassCastException unless the layout's
     * root is a FrameLayout.
     */
    public static LiveDoubtsBinding inflate(LayoutInflater inflater) {
        return new LiveDoubtsBinding((FrameLayout) inflater.inflate(R.layout.live_doubts, null, false));
    }
}
