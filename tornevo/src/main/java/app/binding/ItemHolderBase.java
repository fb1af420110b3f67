/*
 * Base for data-binding holders that hand their root view to BindingBase and keep an ImageView, a
 * ProgressBar and a RecyclerView in final fields set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import databinding.BindingBase;

public abstract class ItemHolderBase extends BindingBase {
    public final ImageView thumbnailImage;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ItemHolderBase(View view, ImageView imageView, ProgressBar progressBar,
            RecyclerView recyclerView) {
        super(view);
        this.thumbnailImage = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
