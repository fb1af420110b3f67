/*
 * References an icon, a footer row and a list; the relative layout root arrives as the third
 * constructor argument, between footer and list.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbListBinding {
    public final ImageView icon;

    public final LinearLayout footer;

    public final RecyclerView recyclerView;

    public ThumbListBinding(final ImageView icon, final LinearLayout footer,
        final RelativeLayout relativeLayout, final RecyclerView recyclerView) {
        this.icon = icon;
        this.footer = footer;
        this.recyclerView = recyclerView;
    }
}
