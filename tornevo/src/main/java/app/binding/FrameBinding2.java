/*
 * Pairs a FrameLayout with the ProgressStateBinding of an included header; the constructor also
 * takes the root LinearLayout but keeps only the other two.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import progress.ProgressStateBinding;

public final class FrameBinding2 {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressStateBinding includeHeader;

  public FrameBinding2(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout frameLayout,
      @NonNull final ProgressStateBinding includeHeader) {
    this.frameLayout = frameLayout;
    this.includeHeader = includeHeader;
  }
}
