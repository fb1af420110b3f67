/*
 * Wraps an inflated view with no child lookups, so bind cannot fail on missing views; bind and the
 * public constructor give the same result.
 */
package progress;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of the included progress part of the detail and video player screens (DetailBinding, VideoPlayerBinding). The code does not look up its views, so it holds the root.
 */
public final class IncludeProgressBinding {
  @NonNull
  public final View rootView;

  public IncludeProgressBinding(@NonNull final View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static IncludeProgressBinding bind(@NonNull final View rootView) {
    return new IncludeProgressBinding(rootView);
  }
}
