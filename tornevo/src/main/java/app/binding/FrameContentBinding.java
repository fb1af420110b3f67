/*
 * Keeps a FrameLayout and a nested ProgressStateBinding from a LinearLayout-rooted layout. The
 * constructor sets both final fields once, taking the frame first and then the progress binding.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import progress.ProgressStateBinding;

public final class FrameContentBinding {


    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ProgressStateBinding innerBinding;

    public FrameContentBinding(@NonNull LinearLayout linearLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull ProgressStateBinding inner) {
        this.frameLayout = frameLayout;
        this.innerBinding = inner;
    }

}
