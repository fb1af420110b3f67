/*
 * Holds the same views as ListHolderBinding (a RecyclerView and a nested EmptyStateBinding) under
 * the names itemList and emptyLayout. Arguments come list first, then empty state.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;

public final class ListPairBinding {

    @NonNull
    public final EmptyStateBinding emptyLayout;

    @NonNull
    public final RecyclerView itemList;

    public ListPairBinding(@NonNull LinearLayout linearLayout,
            @NonNull RecyclerView view,
            @NonNull EmptyStateBinding inner) {

        this.emptyLayout = inner;
        this.itemList = view;
    }

}
