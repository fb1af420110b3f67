/*
 * Binds an already-inflated view by looking up four required children and wrapping them with the
 * root, cast to LinearLayout. Any missing child makes it throw, naming that child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/**
 * Binding of the included poll item: a question, its options list, a second text and an image
 * over a LinearLayout root.
 */
public final class ListItemBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView iconImage;

  public ListItemBinding(@NonNull final LinearLayout rootLayout,
      @NonNull final RecyclerView itemList, @NonNull final TextView questionText,
      @NonNull final TextView infoText, @NonNull final ImageView iconImage) {
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.questionText = questionText;
    this.infoText = infoText;
    this.iconImage = iconImage;
  }

  @NonNull
  public static ListItemBinding bind(@NonNull final View rootView) {
    int id;
    // The labeled block lets each failed lookup break to one shared throw. id is set before each
    // lookup, so it names the first view not found.
    missingId: {
      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }
      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      // The image is looked up under R.id.detailText, so the layout's ImageView must carry that
      // id.
      id = R.id.detailText;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ListItemBinding((LinearLayout) rootView, itemList, questionText, infoText, iconImage);
    }
    // For example, if itemList and questionText are found but infoText is not, id is R.id.infoText
    // here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
