/*
 * Holds a RecyclerView and a nested EmptyStateBinding for a LinearLayout-rooted list layout. The
 * constructor takes the list before the empty-state binding and stores both once.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;

public final class ListHolderBinding {


    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EmptyStateBinding innerBinding;

    public ListHolderBinding(@NonNull LinearLayout linearLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull EmptyStateBinding inner5) {

        this.recyclerView = recyclerView;
        this.innerBinding = inner5;
    }
}
