package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;

/**
 * Holds a list, an included empty state and an empty-state text; the root is not stored.
 */
public final class ListSectionBinding {
  @NonNull
  public final EmptyStateBinding includeList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  public ListSectionBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView,
      @NonNull final EmptyStateBinding includeList, @NonNull final TextView emptyText) {
    this.recyclerView = recyclerView;
    this.includeList = includeList;
    this.emptyText = emptyText;
  }
}
