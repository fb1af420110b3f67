/*
 * Inflates the frame_profile layout and wraps its root LinearLayout, a FrameLayout and an included
 * header, which is turned into its own ProgressStateBinding. inflate checks the FrameLayout first
 * and then the include. It leaves the labeled block on the first missing view and throws a
 * NullPointerException that names that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import progress.ProgressStateBinding;

public final class FrameProfileBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressStateBinding includeHeader;

  public FrameProfileBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout frameLayout,
      @NonNull final ProgressStateBinding includeHeader) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.includeHeader = includeHeader;
  }

  @NonNull
  public static FrameProfileBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the returned rootView stays detached until the caller adds it.
    View root = inflater.inflate(R.layout.frame_profile, null, false);
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View headerLayout = ViewBindings.findChildViewById(root, R.id.includeHeader);
      if (headerLayout == null) {
        break missingId;
      }
      // The include is bound only after it has been found, so bind is never handed a null view.
      ProgressStateBinding binding_includeHeader = ProgressStateBinding.bind(headerLayout);

      return new FrameProfileBinding((LinearLayout) root, frameLayout, binding_includeHeader);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
