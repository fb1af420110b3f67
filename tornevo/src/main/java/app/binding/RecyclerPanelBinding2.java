/*
 * Inflates layout recycler_panel_2 and binds its two required children, wrapping the header
 * include in an EmptyStateBinding. inflate either returns a complete binding or throws, naming the
 * first child that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

import emptystate.EmptyStateBinding;

/** A list with the included empty state above it (layout recycler_panel_2). */
public final class RecyclerPanelBinding2 {
    public final LinearLayout root;
    public final EmptyStateBinding headerBinding;
    public final RecyclerView itemList;

    public RecyclerPanelBinding2(LinearLayout root, EmptyStateBinding headerBinding, RecyclerView itemList) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.itemList = itemList;
    }

    public static RecyclerPanelBinding2 inflate(LayoutInflater inflater) {
        // The parent is null, so the inflater creates no layout parameters for the root, and the
        // caller must add the root to a container itself.
        View root = inflater.inflate(R.layout.recycler_panel_2, null, false);
        int id = R.id.recycler_panel_2_header;
        View header = ViewBindings.findChildViewById(root, id);
        if (header != null) {
            // id is moved to the list's id before the list is looked up, so that when only the
            // list is missing, the message below names the list and not the header.
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(root, id);
            if (itemList != null) {
                return new RecyclerPanelBinding2((LinearLayout) root, EmptyStateBinding.bind(header), itemList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
