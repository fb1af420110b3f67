/*
 * Holds the root view of an included section, found by the caller; nothing is looked up.
 */
package extras;

import android.view.View;

/** The binding of an included section; its callers only hold it. */
public final class ExtrasBinding {
    public final View root;

    public ExtrasBinding(View root) {
        this.root = root;
    }
}
