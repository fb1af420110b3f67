package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a single list; the LinearLayout root is accepted but not stored.
 */
public final class SimpleListBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public SimpleListBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
