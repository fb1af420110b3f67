/*
 * Inflates pricing_plans_fold with no parent and finds its close button and list by id. inflate is
 * the only way to get one, and the caller places getRoot wherever the sheet is shown.
 */
package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;

/** View binding of layout pricing_plans_fold: the pricing plans sheet (its list and close button). */
public final class JpTaskListCardBinding {
    public final LinearLayout rootLayout;
    public final ImageView closeButton;
    public final RecyclerView recyclerView;

    private JpTaskListCardBinding(LinearLayout rootLayout, ImageView closeButton, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static JpTaskListCardBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater makes no LayoutParams for the root. Its layout_width and
        // layout_height therefore take effect only once a container adds it with params of its
        // own.
        View view = inflater.inflate(R.layout.pricing_plans_fold, null, false);
        return new JpTaskListCardBinding((LinearLayout) view, view.findViewById(R.id.close_button_fold),
                view.findViewById(R.id.recycler_view_fold));
    }
}
