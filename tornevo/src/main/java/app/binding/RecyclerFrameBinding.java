/*
 * Keeps an ImageView, a RelativeLayout, a RecyclerView and a nested ProgressStateBinding for a
 * LinearLayout-rooted layout, each stored once in a final field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import progress.ProgressStateBinding;

public final class RecyclerFrameBinding {


    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressStateBinding innerBinding;


    public RecyclerFrameBinding(@NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull RecyclerView viewPager,
            @NonNull ProgressStateBinding inner) {
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        // The RecyclerView argument is named viewPager but is kept here as the list. Arguments
        // follow the field order.
        this.recyclerView = viewPager;
        this.innerBinding = inner;
    }
}
