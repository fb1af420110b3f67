/*
 * Keeps one RecyclerView, the constructor's second argument, in a final field.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(LinearLayout layout, RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }
}
