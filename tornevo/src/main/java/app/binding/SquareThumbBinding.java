/*
 * Holds a relative root, an icon, a footer row and a list; the constructor takes the root third,
 * between footer and list, and stores all four unchanged.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SquareThumbBinding {
    public final RelativeLayout root;

    public final ImageView icon;

    public final LinearLayout footer;

    public final RecyclerView recyclerView;

    public SquareThumbBinding(final ImageView icon, final LinearLayout footer,
        final RelativeLayout root, final RecyclerView recyclerView) {
        this.root = root;
        this.icon = icon;
        this.footer = footer;
        this.recyclerView = recyclerView;
    }
}
