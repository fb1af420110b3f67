/*
 * Pairs a RelativeLayout root with a single message TextView. bind finds the TextView by id under
 * a given root, while the two constructors take the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class SimpleTextBinding {
    public final TextView messageText;
    
    public final RelativeLayout rootLayout;

    public SimpleTextBinding( RelativeLayout rootLayout, TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    /**
     * Throws NullPointerException naming the resource when messageText is absent. The root must be
     * a RelativeLayout, or the cast throws ClassCastException after the lookup succeeds.
     */
    public static SimpleTextBinding bind(View root) {
        TextView messageText = ViewBindings.findChildViewById(root, R.id.messageText);
        if (messageText == null) {
            String missingId = root.getResources().getResourceName(R.id.messageText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SimpleTextBinding((RelativeLayout) root, messageText);
    }

    public SimpleTextBinding(RelativeLayout rootView, RelativeLayout rootLayout, TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }
}
