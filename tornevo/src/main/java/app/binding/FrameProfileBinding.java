package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import progress.ProgressStateBinding;

/**
 * Holds a frame container and an included header binding over a LinearLayout root.
 */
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
    // Inflated unattached with no parent; the caller places the root view.
    View root = inflater.inflate(2131558617, null, false);
    int id;
    missingId: {
      id = 2131362300;
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, 2131362300);
      if (frameLayout == null) {
        break missingId;
      }

      // Found as a plain View since it is an include; it is bound separately just after.
      id = 2131364679;
      View headerLayout = ViewBindings.findChildViewById(root, 2131364679);
      if (headerLayout == null) {
        break missingId;
      }
      // Binding the include may throw if its own required views are missing.
      ProgressStateBinding binding_includeHeader = ProgressStateBinding.bind(headerLayout);

      return new FrameProfileBinding((LinearLayout) root, frameLayout, binding_includeHeader);
    }
    // Only reached when one of the two lookups returned null, and names that view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
