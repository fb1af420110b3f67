/*
 * Inflates the two_text_button layout and wraps its root FrameLayout, a title TextView, a subtitle
 * TextView and one Button. inflate finds the two texts and then the button inside a labeled block
 * and passes them to the constructor. The first missing view breaks out, and its resource name
 * goes into a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class TwoTextButtonBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public TwoTextButtonBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final Button actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @NonNull
  public static TwoTextButtonBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated without a parent, so rootView stays detached until the caller adds it.
    View root = inflater.inflate(R.layout.two_text_button, null, false);
    int id;
    missingId: {
      id = R.id.twoTextButtonTitleText;
      TextView titleText = ViewBindings.findChildViewById(root, R.id.twoTextButtonTitleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.twoTextButtonSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(root, R.id.twoTextButtonSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      // The button is looked up under R.id.formInputFirstButton, whose name does not follow the
      // twoTextButton prefix of the other two IDs.
      id = R.id.formInputFirstButton;
      Button actionButton = ViewBindings.findChildViewById(root, R.id.formInputFirstButton);
      if (actionButton == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a FrameLayout.
      return new TwoTextButtonBinding((FrameLayout) root, titleText, subtitleText, actionButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
