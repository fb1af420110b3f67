package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;

public final class ListBinding2 {
    public final RecyclerView itemList;
    public final EmptyStateBinding listState;

    /**
     * rootView is unused; listState wraps the empty-state views rather than being a view itself.
     */
    public ListBinding2(LinearLayout rootView, RecyclerView itemList, EmptyStateBinding listState) {
        this.itemList = itemList;
        this.listState = listState;
    }
}
