/*
 * Gives access to an icon, a footer row and a list; the constructor takes the relative layout root
 * as its third argument, between the footer and the list.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageListBinding {
    public final ImageView icon;

    public final LinearLayout footer;

    public final RecyclerView recyclerView;

    public ImageListBinding(final ImageView icon, final LinearLayout footer,
        final RelativeLayout relativeLayout, final RecyclerView recyclerView) {
        this.icon = icon;
        this.footer = footer;
        this.recyclerView = recyclerView;
    }
}
