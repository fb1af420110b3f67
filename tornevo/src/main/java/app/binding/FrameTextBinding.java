/*
 * Keeps a FrameLayout, a label TextView and a nested ProgressStateBinding for a
 * LinearLayout-rooted layout.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import progress.ProgressStateBinding;

public final class FrameTextBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ProgressStateBinding innerBinding;

    @NonNull
    public final TextView labelText;

    /**
     * Arguments come frame, text, then progress binding. In FrameContentBinding, by contrast, the
     * progress binding follows the frame directly.
     */
    public FrameTextBinding(@NonNull LinearLayout linearLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull TextView textView,
            @NonNull ProgressStateBinding inner) {

        this.frameLayout = frameLayout;
        this.labelText = textView;
        this.innerBinding = inner;
    }



}
