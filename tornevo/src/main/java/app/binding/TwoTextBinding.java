/*
 * Inflates two_text without a parent and keeps its LinearLayout root privately behind getRoot,
 * together with two texts and a button found by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tornevo.core.R;

/**
 * View binding of layout two_text: two texts to choose from and the button under them.
 */
public final class TwoTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stored under the name subtitleBtn, while the constructor calls the same button actionButton.
   */
  @NonNull
  public final Button subtitleBtn;

  public TwoTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final Button actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.subtitleBtn = actionButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast fails with ClassCastException if the layout's root element is not a LinearLayout.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.two_text, null, false);
    // The findViewById results are passed in the constructor's order: title, subtitle, then the
    // button.
    return new TwoTextBinding(root, root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText),
        root.findViewById(R.id.subtitleBtn));
  }
}
