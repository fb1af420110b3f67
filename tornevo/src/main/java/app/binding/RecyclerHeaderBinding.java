/*
 * Holds a RecyclerView, a TextView and two nested bindings in final fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderBinding;
import app.binding.ListItemBinding;

public final class RecyclerHeaderBinding {
    public final RecyclerView recyclerView;
    public final ListItemBinding listItem;
    public final TextView emptyText;
    public final HeaderBinding commonHeader;

    /**
     * The argument order differs from the field order: the TextView comes before the RecyclerView,
     * and the HeaderBinding before the ListItemBinding, so callers must follow this list, not the
     * fields.
     */
    public RecyclerHeaderBinding(LinearLayout layout, TextView textView,
            RecyclerView recyclerView, HeaderBinding layout2,
            ListItemBinding layout3) {
        this.recyclerView = recyclerView;
        this.listItem = layout3;
        this.emptyText = textView;
        this.commonHeader = layout2;
    }
}
