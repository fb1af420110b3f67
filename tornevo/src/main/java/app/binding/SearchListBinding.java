/*
 * Holds a search screen's inner linear layout, list, text input and included progress-state
 * binding; the constructor takes the outer relative layout first and stores the other four
 * unchanged.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import progress.ProgressStateBinding;

public final class SearchListBinding {
    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public final EditText searchInput;

    public final ProgressStateBinding emptyState;

    public SearchListBinding(final RelativeLayout relativeLayout, final LinearLayout root,
        final RecyclerView recyclerView, final EditText searchInput,
        final ProgressStateBinding emptyState) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.emptyState = emptyState;
    }
}
