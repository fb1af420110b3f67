/*
 * Holds a plain ImageView, a RoundedImageView, a LinearLayout container and a title TextView from
 * a RelativeLayout-rooted layout, each stored as the constructor receives it.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order differs from field order: after the root come image, roundedImage, container
   * and then titleText.
   */
  public RoundedImageBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView image, @NonNull final RoundedImageView roundedImage,
      @NonNull final LinearLayout container, @NonNull final TextView titleText) {
    this.image = image;
    this.roundedImage = roundedImage;
    this.container = container;
    this.titleText = titleText;
  }
}
