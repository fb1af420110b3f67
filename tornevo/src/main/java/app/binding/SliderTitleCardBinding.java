/*
 * Binds an already inflated card view by looking up its required sliderTitle child, throwing a
 * NullPointerException that names the id when the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * The titled card include of the product home (AppHelper's bindCardView in the first commit, whose
 * file stays out; its caller asks for the card and its sliderTitle).
 */
public final class SliderTitleCardBinding {
    public final CardView root;

    public final TextView sliderTitle;

    private SliderTitleCardBinding(CardView root, TextView sliderTitle) {
        this.root = root;
        this.sliderTitle = sliderTitle;
    }

    public static SliderTitleCardBinding bind(View rootView) {
        TextView sliderTitle = ViewBindings.findChildViewById(rootView, com.tornevo.core.R.id.sliderTitle);
        if (sliderTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.tornevo.core.R.id.sliderTitle)));
        }
        // The cast runs only after the lookup succeeds, so a root that is not a CardView fails
        // here with a ClassCastException.
        return new SliderTitleCardBinding((CardView) rootView, sliderTitle);
    }
}
