package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The button and root are accepted but not kept, so only the two texts are reachable.
 */
public final class TwoTextBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public TwoTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final Button actionButton) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
