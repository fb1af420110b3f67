/*
 * Groups a RecyclerView with two nested bindings: an empty-state one as listHolder and a
 * progress-state one as footerHolder. The constructor copies all three references without checks,
 * so a null argument stays null.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import progress.ProgressStateBinding;
import emptystate.EmptyStateBinding;

public final class RecyclerPanelBinding {
    public final ProgressStateBinding footerHolder;
    public final EmptyStateBinding listHolder;
    public final RecyclerView itemList;

    public RecyclerPanelBinding(LinearLayout view, RecyclerView itemList, EmptyStateBinding listHolder, ProgressStateBinding footerHolder) {
        this.itemList = itemList;
        this.listHolder = listHolder;
        this.footerHolder = footerHolder;
    }
}
