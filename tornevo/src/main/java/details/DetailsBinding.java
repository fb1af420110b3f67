/*
 * Holds the root view of an included section, passed in already found; nothing is looked up.
 */
package details;

import android.view.View;

/** The binding of an included section; its callers only hold it. */
public final class DetailsBinding {
    public final View root;

    public DetailsBinding(View root) {
        this.root = root;
    }
}
