/*
 * Binds a frame root and its required progress bar, failing at once when the bar is missing.
 */
package progress;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/**
 * Binding of the included progress state: a frame root holding one progress bar.
 */
public final class ProgressStateBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  public ProgressStateBinding(@NonNull final FrameLayout rootView,
      @NonNull final ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProgressStateBinding bind(@NonNull final View rootView) {
    int id = R.id.progressBar;
    // findChildViewById searches the root's children, not the root itself; the lookup comes before
    // the FrameLayout cast, so a missing bar throws NullPointerException naming the id's resource,
    // while a non-frame root that has a bar throws ClassCastException.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar != null) {
      return new ProgressStateBinding((FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
