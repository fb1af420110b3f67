package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a list layout with a RelativeLayout root.
 */
public final class ImageListBinding2 {
    public final RelativeLayout root;

    public final RecyclerView recyclerView;

    public final ImageView imageView;

    public final LinearLayout linearLayout;

    /**
     * Argument order differs from field order: the RelativeLayout third argument becomes root, not
     * the first.
     */
    public ImageListBinding2(ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout, RecyclerView recyclerView) {
        this.root = relativeLayout;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
    }
}
