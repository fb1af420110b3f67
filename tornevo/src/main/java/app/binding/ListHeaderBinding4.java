/*
 * Holds a linear root layout, a list and an included empty-state binding stored in the field named
 * toolbar; all three are final and assigned as passed.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;

public final class ListHeaderBinding4 {
    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public final EmptyStateBinding toolbar;

    public ListHeaderBinding4(LinearLayout root, RecyclerView recyclerView, EmptyStateBinding toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
