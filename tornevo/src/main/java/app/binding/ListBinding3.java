/*
 * Pairs a RecyclerView with a nested ProgressStateBinding; the constructor stores both, and the
 * final fields keep those same objects for the binding's whole life.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import progress.ProgressStateBinding;

public final class ListBinding3 {
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ProgressStateBinding emptyBinding;

    public ListBinding3(
            @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView itemList,
            @NonNull ProgressStateBinding emptyBinding) {
        this.itemList = itemList;
        this.emptyBinding = emptyBinding;
    }
}
