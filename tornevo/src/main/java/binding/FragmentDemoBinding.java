/*
 * Wraps an already inflated fragment_demo view: bind casts it to LinearLayout, and the private
 * constructor looks up the seven child views once by id and keeps them in final fields. getRoot
 * hands the root back for the fragment to return as its view.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;

/** View binding of layout fragment_demo: a course's free content, its empty state and the buy button. */
public final class FragmentDemoBinding {
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView noResultText;
    public final ImageView emptyImage;
    public final Button buyNowButton;

    /**
     * No null check follows the lookups, so a field is null whenever its id is absent from the
     * given view.
     */
    private FragmentDemoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.messageText = rootView.findViewById(R.id.messageText);
        this.noResultText = rootView.findViewById(R.id.noResultText);
        this.emptyImage = rootView.findViewById(R.id.emptyImage);
        this.buyNowButton = rootView.findViewById(R.id.buyNowButton);
    }

    public static FragmentDemoBinding bind(View view) {
        // The view must be the layout's root LinearLayout; anything else throws
        // ClassCastException.
        return new FragmentDemoBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
