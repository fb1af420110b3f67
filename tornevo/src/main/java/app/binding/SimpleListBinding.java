/*
 * Inflates simple_list unattached and wraps its root with one RecyclerView; the root stays private
 * and is reached only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a single list and its LinearLayout root.
 */
public final class SimpleListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public SimpleListBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListBinding inflate(@NonNull final LayoutInflater inflater) {
    // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
    LinearLayout root = (LinearLayout) inflater.inflate(com.tornevo.core.R.layout.simple_list, null, false);
    // The recycler is looked up by its id under the freshly inflated root.
    return new SimpleListBinding(root, root.findViewById(com.tornevo.core.R.id.simple_list_recycler));
  }
}
