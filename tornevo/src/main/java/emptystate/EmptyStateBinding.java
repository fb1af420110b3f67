/*
 * bind finds the required message text under an inflated root and casts the root to
 * RelativeLayout. It passes both to the constructor, which stores the root in every root-typed
 * alias and the text in every text alias. If the text is missing, bind throws and names its id.
 */
package emptystate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/**
 * Binding of the included empty state: a relative root with one message text. The callers give
 * the root several names (root, container, emptyLayout, emptyContainer, emptyView, layout,
 * loadingLayout, rootLayout) and the text several (message, messageText, emptyText, emptyMessage,
 * messageView, errorText); the names of each group hold the same view.
 */
public final class EmptyStateBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView errorText;

  /**
   * The public constructor does no lookup, so a caller may also build one from views it found
   * itself. Every alias is final and refers to one of the same two objects, so a change made
   * through any alias shows through all of them.
   */
  public EmptyStateBinding(@NonNull final RelativeLayout container,
      @NonNull final TextView message) {
    this.container = container;
    this.emptyLayout = container;
    this.message = message;
    this.emptyText = message;
    this.messageText = message;
    this.root = container;
    this.emptyContainer = container;
    this.emptyView = container;
    this.layout = container;
    this.loadingLayout = container;
    this.rootLayout = container;
    this.emptyMessage = message;
    this.messageView = message;
    this.errorText = message;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull final View rootView) {
    int id = R.id.message;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    if (message != null) {
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new EmptyStateBinding((RelativeLayout) rootView, message);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
