/*
 * A ViewBinding that only holds the root view.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The binding of the market screen's slider views include: its root. */
public final class SliderViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private SliderViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderViewBinding bind(@NonNull View rootView) {
        // No child lookups happen, so any view can be bound and none is checked for required
        // children.
        return new SliderViewBinding(rootView);
    }
}
