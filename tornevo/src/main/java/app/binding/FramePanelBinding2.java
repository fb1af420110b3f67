/*
 * Has the same field set and constructor order as FrameContentBinding: a FrameLayout and a nested
 * ProgressStateBinding, stored once in final fields from a LinearLayout-rooted layout.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import progress.ProgressStateBinding;

public final class FramePanelBinding2 {


    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ProgressStateBinding innerBinding;

    public FramePanelBinding2(@NonNull LinearLayout linearLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull ProgressStateBinding inner) {
        this.frameLayout = frameLayout;
        this.innerBinding = inner;
    }


}
