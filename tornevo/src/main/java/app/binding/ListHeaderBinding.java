/*
 * Bundles a header TextView and a nested progress-state binding in one object, both final and set
 * once by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import progress.ProgressStateBinding;

public final class ListHeaderBinding {
    public final TextView headerText;
    public final ProgressStateBinding stateBinding;

    public ListHeaderBinding(LinearLayout rootView, TextView headerText, ProgressStateBinding stateBinding) {
        this.headerText = headerText;
        this.stateBinding = stateBinding;
    }
}
