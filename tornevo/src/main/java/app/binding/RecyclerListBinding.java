/*
 * Keeps only the RecyclerView of a LinearLayout-rooted list layout; the root argument is not
 * stored.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
    public final RecyclerView recyclerView;

    public RecyclerListBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
