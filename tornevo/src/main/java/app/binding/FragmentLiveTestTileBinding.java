/*
 * Inflates fragment_live_test_tile and binds the root plus thirteen views. These cover the search
 * row, the refreshable scrolling list, the no-network and no-data states, and the bottom share and
 * buy bar. inflate resolves each view through find, which throws at once when an id is absent, so
 * a binding returned by inflate always has every field set. The constructor is public and stores
 * its arguments unchecked, so only inflate gives that guarantee.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/** View binding of layout fragment_live_test_tile (the live tests: search, list, and the share and buy bar). */
public final class FragmentLiveTestTileBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final LinearLayout searchLayout;
    @NonNull public final EditText searchEditText;
    @NonNull public final ImageView searchButton;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LinearLayout noNetworkLayout;
    @NonNull public final LinearLayout noDataLayout;
    @NonNull public final LinearLayout bottomLayout;
    @NonNull public final LinearLayout shareLayout;
    @NonNull public final LinearLayout buyNowLayout;
    @NonNull public final TextView buyNowTextView;

    /**
     * Stores the views as passed, in the same order as the fields; nothing is checked or looked up
     * here.
     */
    public FragmentLiveTestTileBinding(@NonNull RelativeLayout root, @NonNull LinearLayout searchLayout, @NonNull EditText searchEditText, @NonNull ImageView searchButton, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout noNetworkLayout, @NonNull LinearLayout noDataLayout, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout shareLayout, @NonNull LinearLayout buyNowLayout, @NonNull TextView buyNowTextView) {
        this.root = root;
        this.searchLayout = searchLayout;
        this.searchEditText = searchEditText;
        this.searchButton = searchButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.noNetworkLayout = noNetworkLayout;
        this.noDataLayout = noDataLayout;
        this.bottomLayout = bottomLayout;
        this.shareLayout = shareLayout;
        this.buyNowLayout = buyNowLayout;
        this.buyNowTextView = buyNowTextView;
    }

    public static FragmentLiveTestTileBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root gets no container layout params and stays detached
        // until the caller adds or returns it.
        View root = inflater.inflate(R.layout.fragment_live_test_tile, null, false);
        // Lookups run in this order, so when several views are missing the exception names only
        // the first. The cast after find throws ClassCastException if the id belongs to a view of
        // another type.
        LinearLayout searchLayout = (LinearLayout) find(R.id.live_test_search_layout, root);
        EditText searchEditText = (EditText) find(R.id.live_test_search_text, root);
        ImageView searchButton = (ImageView) find(R.id.live_test_search_button, root);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) find(R.id.live_test_refresh_layout, root);
        NestedScrollView scrollView = (NestedScrollView) find(R.id.live_test_scroll_view, root);
        LinearLayout contentLayout = (LinearLayout) find(R.id.live_test_content_layout, root);
        RecyclerView recyclerView = (RecyclerView) find(R.id.live_test_recycler_view, root);
        LinearLayout noNetworkLayout = (LinearLayout) find(R.id.live_test_no_network_layout, root);
        LinearLayout noDataLayout = (LinearLayout) find(R.id.live_test_no_data_layout, root);
        LinearLayout bottomLayout = (LinearLayout) find(R.id.live_test_bottom_layout, root);
        LinearLayout shareLayout = (LinearLayout) find(R.id.live_test_share_layout, root);
        LinearLayout buyNowLayout = (LinearLayout) find(R.id.live_test_buy_now_layout, root);
        TextView buyNowTextView = (TextView) find(R.id.live_test_buy_now_text, root);
        // The root cast requires a RelativeLayout at the top of the layout.
        return new FragmentLiveTestTileBinding((RelativeLayout) root, searchLayout, searchEditText, searchButton, swipeRefreshLayout, scrollView, contentLayout, recyclerView, noNetworkLayout, noDataLayout, bottomLayout, shareLayout, buyNowLayout, buyNowTextView);
    }

    /**
     * Looks up one required child by id below root and returns it. If the child is absent, it
     * throws a NullPointerException whose message ends with the id's resource name, so the failure
     * says which view is missing instead of failing later on a null field.
     */
    private static View find(int id, View root) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName is reached only on a miss, so the name is built only for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
