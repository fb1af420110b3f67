/*
 * Inflates a layout without attaching it and maps the layout id to its binding class.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.TabBindingImpl;
import com.tornevo.core.R;
import databinding.BindingBase;

/**
 * The app's data-binding inflater: inflates a layout against its container (not attached) and
 * returns the layout's binding (my_purchases: TabBindingImpl, item_holder: ItemViewHolder).
 */
public final class BindingInflater {
    private BindingInflater() {
    }

    public static BindingBase inflate(ViewGroup container, LayoutInflater inflater, int layoutId) {
        // attachToRoot is false so the container only supplies layout params; the caller adds the
        // view.
        View root = inflater.inflate(layoutId, container, false);
        if (layoutId == R.layout.my_purchases) {
            return new TabBindingImpl(root);
        }
        if (layoutId == R.layout.item_holder) {
            return new app.binding.ItemViewHolder(root);
        }
        // Any other layout fails; getResourceName puts the layout's resource name in the message.
        throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
    }
}
