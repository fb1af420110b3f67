/*
 * Keeps references to four views of one list layout, and can inflate that layout, optionally add
 * it to a parent, then find the image, linear layout and RecyclerView by ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;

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

    public static ImageListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps the returned view as the layout root, so
        // the RelativeLayout cast below still holds; parent must be non-null when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.fragment_sub_category_book, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Plain findViewById does no null check, so a missing ID leaves a null field rather than
        // throwing; the root must be a RelativeLayout or the cast throws.
        return new ImageListBinding2(view.findViewById(R.id.icon), view.findViewById(R.id.refreshDetailFooter),
                (RelativeLayout) view, view.findViewById(R.id.sub_category_book_recycler_view));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
