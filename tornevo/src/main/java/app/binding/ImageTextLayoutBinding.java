/*
 * Binds an icon, a title TextView and a LinearLayout from an already inflated view, for two
 * layouts that share the same three fields. bindImageLayout expects a RelativeLayout root holding
 * icon6, contentLayout2 and titleText3. bindLinearRoot expects a LinearLayout root holding icon7
 * and titleText4, and uses that root itself as contentLayout. Each method stops at the first
 * missing ID and throws a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class ImageTextLayoutBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * Used by bindLinearRoot, where contentLayout is the root view itself.
   */
  public ImageTextLayoutBinding(@NonNull final ImageView icon, @NonNull final TextView titleText,
      @NonNull final LinearLayout contentLayout) {
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.titleText = titleText;
  }

  /**
   * Used by bindImageLayout; rootView is accepted, but only the three children are stored.
   */
  public ImageTextLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView icon, @NonNull final LinearLayout contentLayout,
      @NonNull final TextView titleText) {
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.titleText = titleText;
  }

  @NonNull
  public static ImageTextLayoutBinding bindImageLayout(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.icon6;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon6);
      if (icon == null) {
        break missingId;
      }

      id = R.id.contentLayout2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout2);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText3;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText3);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a RelativeLayout, even when all
      // three children were found.
      return new ImageTextLayoutBinding((RelativeLayout) rootView, icon, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTextLayoutBinding bindLinearRoot(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.icon7;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon7);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleText4;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText4);
      if (titleText == null) {
        break missingId;
      }

      // Here the root serves as the content layout, so a root that is not a LinearLayout fails at
      // this cast.
      return new ImageTextLayoutBinding(icon, titleText, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
