/*
 * Binds an included section made of a divider, a title and a list. It checks that each view exists
 * before building the holder, and otherwise fails with the missing view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.divider.MaterialDivider;
import com.tornevo.core.R;

/**
 * The included list section (a divider, a title and a list) that MainScreenBinding holds as its
 * listBinding: TopicSubscriptionManager's bindListSection in the first commit, which stays out.
 */
public final class TitledListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  private TitledListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
  }

  /**
   * missingId is reassigned just before each lookup, so a failed check names the view that failed.
   * For example, a found divider and title but no list reports topic_subscription_manager_list.
   * The divider is only checked for presence and is never kept.
   */
  @NonNull
  public static TitledListBinding bind(@NonNull View view) {
    int missingId = R.id.topic_subscription_manager_material_divider_1;
    if ((MaterialDivider) ViewBindings.findChildViewById(view, missingId) != null) {
      missingId = R.id.topic_subscription_manager_title;
      TextView title = ViewBindings.findChildViewById(view, missingId);
      if (title != null) {
        missingId = R.id.topic_subscription_manager_list;
        RecyclerView list = ViewBindings.findChildViewById(view, missingId);
        if (list != null) {
          return new TitledListBinding((ConstraintLayout) view, title, list);
        }
      }
    }
    // getResourceName returns the package:type/name form, so the message points straight at the
    // layout id.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
