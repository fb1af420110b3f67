/*
 * Holds the RecyclerView of a layout whose root is a LinearLayout; the root is passed to the
 * constructor, but only the list is kept.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding2 {
  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding2(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
}
