/*
 * Holds a list screen's widgets in final fields: a title, a content panel, a RecyclerView and a
 * SwipeRefreshLayout, all set once by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListRefreshBinding {
    public final LinearLayout contentPanel;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleText;

    /**
     * Arguments are stored exactly as passed, including null, with no type or presence check.
     */
    public ListRefreshBinding(RelativeLayout view, TextView titleText, LinearLayout contentPanel, RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
        this.titleText = titleText;
        this.contentPanel = contentPanel;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
    }
}
