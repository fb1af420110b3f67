/*
 * Holds views of one item layout that the caller has already found, a RecyclerView, a thumbnail
 * ImageView and a LinearLayout, as final fields set once by the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemBinding {
    @NonNull
    public final RecyclerView listItemsList;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final LinearLayout itemLayout;

    /**
     * Stores the references it is given and does no lookup or null check of its own.
     */
    public ItemBinding(
            @NonNull ImageView thumbnailImage,
            @NonNull LinearLayout itemLayout,
            @NonNull RelativeLayout mainLayout,
            @NonNull RecyclerView listItemsList) {
        this.listItemsList = listItemsList;
        this.itemLayout = itemLayout;
        this.thumbnailImage = thumbnailImage;
    }
}
