/*
 * A holder built by its caller from views it has already found: it stores the root, a nested
 * EmptyStateBinding for the included layout and the RecyclerView, and does no lookup of its own.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;

/** Binding of the store's panel (fragment_store): the included empty state and the item list. */
public final class PanelListBinding {
    public final RelativeLayout root;

    public final EmptyStateBinding headerBinding;

    public final RecyclerView itemList;

    public PanelListBinding(RelativeLayout root, EmptyStateBinding headerBinding, RecyclerView itemList) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.itemList = itemList;
    }
}
