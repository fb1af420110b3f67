/*
 * Holds a title TextView and a RecyclerView from a LinearLayout-rooted layout; the root passed to
 * the constructor is not kept.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleListBinding {
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public TitleListBinding(LinearLayout rootView, TextView titleView, RecyclerView recyclerView) {
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
