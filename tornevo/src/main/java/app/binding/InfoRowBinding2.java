/*
 * Inflates the info_row2 layout and binds its root LinearLayout with a left label, left panel,
 * right label and right panel. Each lookup is checked right after it runs, so the first missing ID
 * stops inflation with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class InfoRowBinding2 {
    public final TextView leftLabel;
    public final LinearLayout leftPanel;
    public final TextView rightLabel;
    public final LinearLayout rightPanel;
    public final LinearLayout rootLayout;

    public InfoRowBinding2(LinearLayout rootLayout, TextView leftLabel, LinearLayout leftPanel, TextView rightLabel, LinearLayout rightPanel) {
        this.rootLayout = rootLayout;
        this.leftLabel = leftLabel;
        this.leftPanel = leftPanel;
        this.rightLabel = rightLabel;
        this.rightPanel = rightPanel;
    }

    /**
     * Inflates with a null parent and attachToRoot false. The row comes back detached, the root's
     * layout_ attributes are not applied, and the caller must add rootLayout to a parent. The root
     * must be a LinearLayout, or the final cast throws ClassCastException.
     */
    public static InfoRowBinding2 inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.info_row2, (ViewGroup) null, false);
        TextView leftLabel = ViewBindings.findChildViewById(view, R.id.leftLabel);
        if (leftLabel == null) {
            String resourceName = view.getResources().getResourceName(R.id.leftLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout leftPanel = ViewBindings.findChildViewById(view, R.id.leftPanel);
        if (leftPanel == null) {
            String resourceName2 = view.getResources().getResourceName(R.id.leftPanel);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        TextView rightLabel = ViewBindings.findChildViewById(view, R.id.rightLabel);
        if (rightLabel == null) {
            String resourceName3 = view.getResources().getResourceName(R.id.rightLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        LinearLayout rightPanel = ViewBindings.findChildViewById(view, R.id.rightPanel);
        // Unlike the earlier checks, this one tests for non-null and returns early, so only a
        // missing rightPanel reaches the lines below.
        if (rightPanel != null) {
            return new InfoRowBinding2((LinearLayout) view, leftLabel, leftPanel, rightLabel, rightPanel);
        }
        String resourceName4 = view.getResources().getResourceName(R.id.rightPanel);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
    }
}
