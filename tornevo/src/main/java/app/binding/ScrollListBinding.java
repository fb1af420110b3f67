/*
 * Holds a RecyclerView, a content LinearLayout and an empty-message TextView from a layout rooted
 * in a NestedScrollView; the constructor stores the three children and not the scroll root.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  public ScrollListBinding(@NonNull final NestedScrollView rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final LinearLayout contentLayout,
      @NonNull final TextView emptyText) {
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
  }
}
