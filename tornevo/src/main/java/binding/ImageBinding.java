/*
 * Holds a RelativeLayout root and its one ImageView, both given by the caller; getRoot exposes the
 * root while the image stays a public field.
 */
package binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/** View binding of layout fragment_intro_image: the onboarding page's image. */
public final class ImageBinding {
    private final RelativeLayout rootView;
    public final ImageView onboardingImage;

    public ImageBinding(RelativeLayout rootView, ImageView onboardingImage) {
        this.rootView = rootView;
        this.onboardingImage = onboardingImage;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
