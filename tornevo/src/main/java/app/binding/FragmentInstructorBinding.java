/*
 * Inflates fragment_instructor_nvc and binds its search box, its search and reset buttons and the
 * extra layout, failing fast if any of them is missing. inflate checks each view in a fixed order
 * and builds the binding only when all four are found; otherwise it throws, naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/** View binding of layout fragment_instructor_nvc: the search box with its search and reset buttons, and the extra layout. */
public final class FragmentInstructorBinding {
    public final LinearLayout rootView;
    public final EditText searchText;
    public final ImageView searchButton;
    public final ImageView resetButton;
    public final LinearLayout extraLayout;

    public FragmentInstructorBinding(LinearLayout rootView, EditText searchText, ImageView searchButton,
            ImageView resetButton, LinearLayout extraLayout) {
        this.rootView = rootView;
        this.searchText = searchText;
        this.searchButton = searchButton;
        this.resetButton = resetButton;
        this.extraLayout = extraLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentInstructorBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container.
        View root = inflater.inflate(R.layout.fragment_instructor_nvc, null, false);
        // id always holds the id being looked up, so after a failed check it still names that
        // view. For example, if search_button is absent, id equals R.id.search_button when control
        // reaches the throw.
        int id = R.id.search_text;
        EditText searchText = ViewBindings.findChildViewById(root, id);
        if (searchText != null) {
            id = R.id.search_button;
            ImageView searchButton = ViewBindings.findChildViewById(root, id);
            if (searchButton != null) {
                id = R.id.reset_button;
                ImageView resetButton = ViewBindings.findChildViewById(root, id);
                if (resetButton != null) {
                    id = R.id.extra_layout;
                    LinearLayout extraLayout = ViewBindings.findChildViewById(root, id);
                    if (extraLayout != null) {
                        return new FragmentInstructorBinding((LinearLayout) root, searchText, searchButton, resetButton, extraLayout);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
