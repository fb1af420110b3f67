/*
 * Inflates the section layout and binds it. Four required children are looked up in order, and the
 * first missing one is reported in an exception. The root, icon image and list are kept in final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class SectionBinding {


    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView itemList;

    public SectionBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView iconImage,
            @NonNull RecyclerView view) {

        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.itemList = view;
    }

    @NonNull
    public static SectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and not attached, so the root's layout_ attributes
        // are not applied. The caller must add the returned root to a view hierarchy.
        View view = layoutInflater.inflate(R.layout.section, null, false);
        // i2 tracks the id being looked up. For example, if sectionTextView is missing, the
        // exception names that id.
        int i2 = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView != null) {
            i2 = R.id.buttonPanelFrameLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.buttonPanelFrameLayout);
            if (relativeLayout != null) {
                // Cast only after the first two lookups succeed. A root other than a LinearLayout
                // throws ClassCastException.
                LinearLayout linearLayout = (LinearLayout) view;
                i2 = R.id.sectionItemList;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.sectionItemList);
                if (recyclerView != null) {
                    i2 = R.id.sectionTextView;
                    TextView textView = ViewBindings.findChildViewById(view, R.id.sectionTextView);
                    if (textView != null) {
                        return new SectionBinding(linearLayout, imageView, recyclerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
