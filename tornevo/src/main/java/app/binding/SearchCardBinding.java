/*
 * Inflates a search card and binds its EditText and ImageButton by ID. It returns them with the
 * CardView root, or throws with the name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class SearchCardBinding {
    public final CardView card;
    public final EditText searchInput;
    public final ImageButton clearButton;

    public SearchCardBinding(CardView cardView, EditText editText, ImageButton imageButton) {
        this.card = cardView;
        this.searchInput = editText;
        this.clearButton = imageButton;
    }

    public static SearchCardBinding inflate(LayoutInflater inflater) {
        // The card is inflated detached, with no parent, so the root's layout_* attributes are not
        // turned into LayoutParams and the caller must add the card to a hierarchy.
        View view = inflater.inflate(R.layout.search_card, null, false);
        int i = R.id.searchInput;

        EditText searchInput = ViewBindings.findChildViewById(view, i);
        if (searchInput != null) {
            i = R.id.clearButton;

            ImageButton clearButton = ViewBindings.findChildViewById(view, i);
            if (clearButton != null) {
                // The root must be a CardView, or this cast throws ClassCastException.
                return new SearchCardBinding((CardView) view, searchInput, clearButton);
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
