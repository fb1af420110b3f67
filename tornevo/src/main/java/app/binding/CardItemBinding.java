/*
 * Inflates the card_item layout and gathers its root RelativeLayout, two ImageViews, a CardView
 * and a TextView into one holder of final fields. inflate looks the children up in a fixed order
 * inside a labeled block. The first null result breaks out, and the code after the block turns the
 * ID being tried into a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class CardItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  public CardItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView imageLeft, @NonNull final ImageView imageRight,
      @NonNull final CardView cardView, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.cardView = cardView;
    this.titleText = titleText;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add rootView to a container
    // itself.
    View root = inflater.inflate(R.layout.card_item, null, false);
    // Set before each lookup, so after a break it names the first missing view. For example, if
    // imageRight is absent, the message carries the resource name of R.id.imageRight and the
    // CardView is never looked up.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageLeft = ViewBindings.findChildViewById(root, R.id.imageView);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageView imageRight = ViewBindings.findChildViewById(root, R.id.imageRight);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.cardItemCardView;
      CardView cardView = ViewBindings.findChildViewById(root, R.id.cardItemCardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      // titleText is looked up under R.id.emptyText, not under an ID named after the field.
      TextView titleText = ViewBindings.findChildViewById(root, R.id.emptyText);
      if (titleText == null) {
        break missingId;
      }

      return new CardItemBinding((RelativeLayout) root, imageLeft, imageRight, cardView, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
