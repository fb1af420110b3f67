/*
 * Wraps a single view that was inflated elsewhere. Neither bind nor the constructor does any
 * lookup or type check, so any view passed in is kept as the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of the included controls card of the detail and video player screens (DetailBinding, VideoPlayerBinding). The code does not look up its views, so it holds the root.
 */
public final class DetailCardBinding {
  @NonNull
  public final View rootView;

  public DetailCardBinding(@NonNull final View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull final View rootView) {
    return new DetailCardBinding(rootView);
  }
}
