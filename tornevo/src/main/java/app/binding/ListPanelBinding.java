/*
 * Holds a LinearLayout content area, a nested HeaderBinding and a RecyclerView in final fields,
 * taken from the constructor's second, third and fourth arguments.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderBinding;

public final class ListPanelBinding {
    public final LinearLayout contentLayout;
    public final HeaderBinding commonHeader;
    public final RecyclerView recyclerView;

    public ListPanelBinding(RelativeLayout layout, LinearLayout layout2, HeaderBinding layout3,
            RecyclerView recyclerView2) {
        this.contentLayout = layout2;
        this.commonHeader = layout3;
        this.recyclerView = recyclerView2;
    }
}
