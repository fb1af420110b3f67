/*
 * Pairs a RecyclerView with the binding of an included empty-state view; the constructor also
 * receives the root LinearLayout but stores only these two.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;

public final class ListBinding {
  @NonNull
  public final EmptyStateBinding includeList;

  @NonNull
  public final RecyclerView recyclerView;

  public ListBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView,
      @NonNull final EmptyStateBinding includeList) {
    this.includeList = includeList;
    this.recyclerView = recyclerView;
  }
}
