/*
 * Holds two ImageViews from a ConstraintLayout-rooted layout; the constructor stores firstImage
 * and secondImage in the order given and keeps no reference to the root.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoImageBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  public TwoImageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView firstImage, @NonNull final ImageView secondImage) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
