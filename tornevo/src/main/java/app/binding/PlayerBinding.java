/*
 * Inflates the player layout and gathers a PlayerView, title and info TextViews, an ImageButton, a
 * MaterialSpinner, a content LinearLayout and two objects built from included views into one
 * holder. inflate finds the views in the same order as the constructor's parameters. It wraps the
 * includeHeader view in a ProgressStateBinding, passes the footerLayout2 view to a_2.h, and builds
 * the result. The first missing ID ends the labeled block and is reported in a
 * NullPointerException. Field order differs from constructor order, so arguments must follow the
 * parameter list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomappbar.a_2;
import com.jaredrummler.materialspinner.MaterialSpinner;

import com.tornevo.core.R;
import progress.ProgressStateBinding;

public final class PlayerBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialSpinner spinner;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressStateBinding headerBinding;

  @NonNull
  public final a_2 footerBinding;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView titleText;

  /**
   * Several parameters share a type, such as titleText and infoText, so swapping them still
   * compiles but binds the wrong views.
   */
  public PlayerBinding(@NonNull final RelativeLayout rootView,
      @NonNull final PlayerView playerView, @NonNull final TextView titleText,
      @NonNull final ImageButton actionButton, @NonNull final MaterialSpinner spinner,
      @NonNull final TextView infoText, @NonNull final LinearLayout contentLayout,
      @NonNull final ProgressStateBinding headerBinding,
      @NonNull final a_2 footerBinding) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.spinner = spinner;
    this.playerView = playerView;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.infoText = infoText;
    this.titleText = titleText;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller adds rootView to its own container.
    View root = inflater.inflate(R.layout.player, null, false);
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(root, R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.titleText2;
      TextView titleText = ViewBindings.findChildViewById(root, R.id.titleText2);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton2;
      ImageButton actionButton = ViewBindings.findChildViewById(root, R.id.actionButton2);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.spinner9;
      MaterialSpinner spinner = ViewBindings.findChildViewById(root, R.id.spinner9);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.infoText2;
      TextView infoText = ViewBindings.findChildViewById(root, R.id.infoText2);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.contentLayout3;
      LinearLayout contentLayout = ViewBindings.findChildViewById(root, R.id.contentLayout3);
      if (contentLayout == null) {
        break missingId;
      }

      // Uses the same R.id.includeHeader as the frame_profile layout, and the header is bound only
      // after its view is confirmed present.
      id = R.id.includeHeader;
      View headerLayout = ViewBindings.findChildViewById(root, R.id.includeHeader);
      if (headerLayout == null) {
        break missingId;
      }
      ProgressStateBinding headerBinding = ProgressStateBinding.bind(headerLayout);

      id = R.id.footerLayout2;
      View footerLayout = ViewBindings.findChildViewById(root, R.id.footerLayout2);
      if (footerLayout == null) {
        break missingId;
      }
      // Runs only when footerLayout2 exists, because otherwise the block breaks before this line.
      a_2 footerBinding = a_2.h(footerLayout);

      // The root is cast to RelativeLayout; a player layout with another root type fails here with
      // a ClassCastException.
      return new PlayerBinding((RelativeLayout) root, playerView, titleText, actionButton, spinner,
          infoText, contentLayout, headerBinding, footerBinding);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
