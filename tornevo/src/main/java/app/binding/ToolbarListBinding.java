/*
 * Holds a Toolbar, a header LinearLayout, a RecyclerView and an empty-message TextView from a
 * LinearLayout-rooted screen, each stored as passed to the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The toolbar comes second in the argument list but is assigned last, so callers must follow the
   * parameter order, not the field order.
   */
  public ToolbarListBinding(@NonNull final LinearLayout rootView, @NonNull final Toolbar toolbar,
      @NonNull final LinearLayout headerLayout, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView emptyText) {
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
  }
}
