/*
 * Inflates the refresh-list layout and binds its list, swipe-refresh container, empty-state
 * header, no-network footer and empty text. The two included layouts are wrapped in their own
 * binding classes as soon as they are found. Any missing child ends inflation with a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import emptystate.EmptyStateBinding;
import network.NoNetworkLayoutBinding;

public final class RefreshListBinding6 {
    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final EmptyStateBinding headerBar;

    public final NoNetworkLayoutBinding footerBar;

    public final TextView emptyText;

    public RefreshListBinding6(LinearLayout root, RecyclerView recyclerView,
        SwipeRefreshLayout refreshLayout, EmptyStateBinding headerBar,
        NoNetworkLayoutBinding footerBar, TextView emptyText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.headerBar = headerBar;
        this.footerBar = footerBar;
        this.emptyText = emptyText;
    }

    /**
     * Precondition: the layout root must be a LinearLayout for the final cast to succeed.
     */
    public static RefreshListBinding6 inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to a
        // hierarchy.
        View root = inflater.inflate(R.layout.refresh_list6, null, false);
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            // This first check leaves the block with break while the rest are nested; both routes
            // reach the same error with id set to the failed lookup.
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout != null) {
                id = R.id.relativeLayout;
                View view_header_bar = ViewBindings.findChildViewById(root, id);
                if (view_header_bar != null) {
                    // Called before the footer lookup, so any exception from this bind propagates
                    // directly instead of reaching the missing-id error below.
                    EmptyStateBinding binding_header_bar = EmptyStateBinding.bind(view_header_bar);
                    id = R.id.footerBar;
                    View view_footer_bar = ViewBindings.findChildViewById(root, id);
                    if (view_footer_bar != null) {
                        NoNetworkLayoutBinding binding_footer_bar = NoNetworkLayoutBinding.bind(view_footer_bar);
                        id = R.id.emptyText;
                        TextView emptyText = ViewBindings.findChildViewById(root, id);
                        if (emptyText != null) {
                            return new RefreshListBinding6((LinearLayout) root, recyclerView, refreshLayout, binding_header_bar, binding_footer_bar, emptyText);
                        }
                    }
                }
            }
        }
        // For example, if the footer is missing, id is R.id.footerBar here and its full resource
        // name goes into the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
