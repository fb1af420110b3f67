/*
 * Inflates the list_section layout, looks up a RecyclerView, an included empty state and a
 * TextView, and wraps them in a binding that keeps the LinearLayout root in the field named root.
 * The lookups run in a fixed order, and the first one that returns null ends the search.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

import emptystate.EmptyStateBinding;

/**
 * Holds a list, an included empty state and an empty-state text; the root is not stored.
 */
public final class ListSectionBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EmptyStateBinding includeList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  public ListSectionBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView,
      @NonNull final EmptyStateBinding includeList, @NonNull final TextView emptyText) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.includeList = includeList;
    this.emptyText = emptyText;
  }

  /** Layout list_section: the list, the included empty state and the text above them. */
  @NonNull
  public static ListSectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from it, while
    // the actual add below stays under the control of attachToParent.
    View root = inflater.inflate(R.layout.list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the id of the latest lookup, so the message at the end names the view that
    // was not found, for example list_section_empty when only the recycler exists.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
    if (recyclerView != null) {
      id = R.id.list_section_empty;
      View empty = ViewBindings.findChildViewById(root, id);
      if (empty != null) {
        id = R.id.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(root, id);
        if (emptyText != null) {
          // Binding the include here can throw on its own if the included layout lacks one of its
          // required views.
          return new ListSectionBinding((LinearLayout) root, recyclerView, EmptyStateBinding.bind(empty), emptyText);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
