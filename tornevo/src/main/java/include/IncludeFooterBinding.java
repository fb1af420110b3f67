/*
 * Wraps an already inflated view as a binding without looking up any children, so bind and the
 * constructor never fail on missing views and give the same result.
 */
package include;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of the included header and footer of the detail and video player screens (DetailBinding, VideoPlayerBinding). The code does not look up its views, so it holds the root.
 */
public final class IncludeFooterBinding {
  @NonNull
  public final View rootView;

  public IncludeFooterBinding(@NonNull final View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static IncludeFooterBinding bind(@NonNull final View rootView) {
    return new IncludeFooterBinding(rootView);
  }
}
