/*
 * Groups a header TextView, a RecyclerView list and a nested progress-state binding, all final and
 * set once by the constructor, so a screen reaches them together.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import progress.ProgressStateBinding;

public final class ListHeaderBinding2 {
    public final RecyclerView itemList;
    public final TextView headerText;
    
    public final ProgressStateBinding listState;

    public ListHeaderBinding2(LinearLayout rootView, TextView headerText, RecyclerView itemList, ProgressStateBinding listState) {
        this.itemList = itemList;
        this.headerText = headerText;
        this.listState = listState;
    }
}
