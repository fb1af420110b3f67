/*
 * Wraps a bound root view; the private constructor makes bind the only way in, and bind rejects a
 * null root with NullPointerException before wrapping.
 */
package includebinding;

import android.view.View;

/** View binding of the included block of the folder course detail layout (bound to check it is there). */
public final class IncludeLayoutBinding {
    private final View rootView;

    private IncludeLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static IncludeLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new IncludeLayoutBinding(rootView);
    }
}
