/*
 * Inflates the list_search layout and collects a search screen: top and bottom FrameLayouts, an
 * action button, an included empty-state block, two RecyclerViews, a search icon and input, an
 * empty-message TextView and a close button. inflate looks up nine views in a fixed order inside a
 * labeled block, binds the include as soon as it is found, and passes everything to the
 * constructor. The first missing view ends the block, and its resource name goes into a
 * NullPointerException. Only the constructor finds the close button, by searching rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import emptystate.EmptyStateBinding;

public final class ListSearchBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EmptyStateBinding includeList;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView emptyText;

  /**
   * Not passed in; the constructor fills it from R.id.listSearchCloseButton, so it is set however
   * the binding is built.
   */
  @NonNull
  public final ImageView closeButton;

  public ListSearchBinding(@NonNull final LinearLayout rootView,
      @NonNull final FrameLayout frameTop, @NonNull final Button actionButton,
      @NonNull final EmptyStateBinding includeList, @NonNull final RecyclerView listView,
      @NonNull final FrameLayout frameBottom, @NonNull final ImageView searchIcon,
      @NonNull final EditText searchInput, @NonNull final RecyclerView resultList,
      @NonNull final TextView emptyText) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.actionButton = actionButton;
    this.includeList = includeList;
    this.listView = listView;
    this.frameBottom = frameBottom;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.emptyText = emptyText;
    // findViewById searches rootView and every view below it, so the close button can sit anywhere
    // in the tree.
    this.closeButton = (ImageView) rootView.findViewById(com.tornevo.core.R.id.listSearchCloseButton);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflated without a parent and not attached; getRoot hands this detached root to the caller.
    View root = inflater.inflate(R.layout.list_search, null, false);
    int id;
    missingId: {
      id = R.id.frameTop;
      FrameLayout frameTop = ViewBindings.findChildViewById(root, R.id.frameTop);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.listSearchActionButton;
      Button actionButton = ViewBindings.findChildViewById(root, R.id.listSearchActionButton);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.includeList;
      View includeList = ViewBindings.findChildViewById(root, R.id.includeList);
      if (includeList == null) {
        break missingId;
      }
      // Bound right after the include is found; if a later lookup fails, this binding is dropped
      // along with everything else.
      EmptyStateBinding binding_includeList = EmptyStateBinding.bind(includeList);

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(root, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.frameBottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(root, R.id.frameBottom);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.listSearchSearchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(root, R.id.listSearchSearchIcon);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.listSearchSearchInput;
      EditText searchInput = ViewBindings.findChildViewById(root, R.id.listSearchSearchInput);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(root, R.id.resultList);
      if (resultList == null) {
        break missingId;
      }

      // emptyText is looked up last, so if every other view exists but this one does not, the
      // exception names R.id.emptyText.
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(root, R.id.emptyText);
      if (emptyText == null) {
        break missingId;
      }

      return new ListSearchBinding((LinearLayout) root, frameTop, actionButton, binding_includeList,
          listView, frameBottom, searchIcon, searchInput, resultList, emptyText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
