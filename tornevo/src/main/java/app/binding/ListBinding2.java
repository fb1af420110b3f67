/*
 * Wraps a LinearLayout that holds a RecyclerView list and a nested empty-state binding, and hands
 * back the root through getRoot so the caller can attach it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;

import emptystate.EmptyStateBinding;

public final class ListBinding2 {
    public final RecyclerView itemList;
    public final EmptyStateBinding listState;
    private final LinearLayout rootView;

    public ListBinding2(LinearLayout rootView, RecyclerView itemList, EmptyStateBinding listState) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.listState = listState;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the list with its empty state (layout list_with_state), unattached. */
    public static ListBinding2 inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated layout root itself is returned.
        // It must be a LinearLayout for the cast below, and both ids are then looked up inside it.
        View view = inflater.inflate(R.layout.list_with_state, null, false);
        return new ListBinding2((LinearLayout) view, view.findViewById(R.id.item_list),
                EmptyStateBinding.bind(view.findViewById(R.id.list_state)));
    }
}
