/*
 * Holds a list and an included empty-state binding kept in the field named toolbar; both are final
 * and assigned directly.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;

public final class ToolbarListBinding2 {
    public final EmptyStateBinding toolbar;

    public final RecyclerView recyclerView;

    public ToolbarListBinding2(RelativeLayout rootView, EmptyStateBinding toolbar,
        RecyclerView recyclerView) {
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }
}
