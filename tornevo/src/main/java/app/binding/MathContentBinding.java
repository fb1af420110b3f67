/*
 * Binds an already inflated LinearLayout that contains a MathView and a caption TextView, and
 * throws if either child is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import io.github.kexanie.library.MathView;

public final class MathContentBinding {
    public final LinearLayout rootView;
    public final MathView mathView;
    public final TextView captionView;

    public MathContentBinding(LinearLayout rootView, MathView mathView, TextView captionView) {
        this.rootView = rootView;
        this.mathView = mathView;
        this.captionView = captionView;
    }

    /**
     * The view is cast to LinearLayout before any lookup, so a root of another type throws
     * ClassCastException. id is set just before each lookup, so if mathView is found but the
     * caption is not, the exception names the captionView resource.
     */
    public static MathContentBinding bind(View view) {
        LinearLayout root = (LinearLayout) view;
        int id = R.id.mathView;
        MathView mathView = ViewBindings.findChildViewById(view, R.id.mathView);
        if (mathView != null) {
            id = R.id.captionView;
            TextView textContext = ViewBindings.findChildViewById(view, R.id.captionView);
            if (textContext != null) {
                return new MathContentBinding(root, mathView, textContext);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
