/*
 * bind wraps the given root without searching it, so unlike bindings that require child ids, it
 * never fails.
 */
package filter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of the included banner of the detail and video player screens (DetailBinding, VideoPlayerBinding). The code does not look up its views, so it holds the root.
 */
public final class FilterBarBinding {
  @NonNull
  public final View rootView;

  public FilterBarBinding(@NonNull final View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FilterBarBinding bind(@NonNull final View rootView) {
    return new FilterBarBinding(rootView);
  }
}
