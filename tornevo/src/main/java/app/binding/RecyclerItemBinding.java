/*
 * Groups four views as final fields: a LinearLayout root, an ImageView, a Button and a nested
 * RecyclerView. The constructor takes them in root, image, button, list order and stores them
 * unchecked.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemBinding {

    public final Button button;
    public final ImageView imageView;
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerItemBinding(LinearLayout rootLayout, ImageView imageView, Button button, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.button = button;
        this.recyclerView = recyclerView;
    }

}
