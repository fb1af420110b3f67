/*
 * Groups the OMR test's attempts list and its nested empty state binding. The constructor only
 * stores the three values it is given, with no lookup or check.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;

/** The OMR test's attempts list (fragment_test_omr_result): the list and its empty state. */
public final class FragmentTestOmrResultBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final EmptyStateBinding emptyState;

    public FragmentTestOmrResultBinding(LinearLayout root, RecyclerView recyclerView, EmptyStateBinding emptyState) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
    }
}
