/*
 * Wraps one nested ProgressStateBinding for a LinearLayout-rooted layout, kept in a final field
 * that the constructor sets.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import progress.ProgressStateBinding;

public final class ContentBinding {

    @NonNull
    public final ProgressStateBinding innerBinding;


    public ContentBinding(@NonNull LinearLayout linearLayout,
            @NonNull ProgressStateBinding inner) {

        this.innerBinding = inner;
    }


}
