/*
 * Holds an included section's root view, unchecked and with no child lookups.
 */
package options;

import android.view.View;

/** The binding of an included section; its callers only hold it. */
public final class OptionsBinding {
    public final View root;

    public OptionsBinding(View root) {
        this.root = root;
    }
}
