/*
 * Inflates the refresh-detail layout and gathers its root, list, title, subtitle, swipe-refresh
 * container, icon, footer and empty-state text. inflate looks up each required child in turn and
 * throws with the resource name of the first one missing, so a returned binding has every field
 * set. The constructor alone does no checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

public final class RefreshDetailBinding {
    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final SwipeRefreshLayout refreshLayout;

    public final ImageView icon;

    public final LinearLayout footer;

    public final TextView emptyText;

    public RefreshDetailBinding(final LinearLayout root, final RecyclerView recyclerView,
        final TextView titleView, final TextView subtitleView,
        final SwipeRefreshLayout refreshLayout, final ImageView icon, final LinearLayout footer,
        final TextView emptyText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.refreshLayout = refreshLayout;
        this.icon = icon;
        this.footer = footer;
        this.emptyText = emptyText;
    }

    /**
     * Precondition: the layout's root must be a LinearLayout, since the result casts it; the
     * returned root is not attached to any parent.
     */
    public static RefreshDetailBinding inflate(final LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams, and with
        // attachToRoot false nothing is attached.
        final View root = inflater.inflate(R.layout.refresh_detail, null, false);
        int id;
        // Every missing child falls out of this labelled block to the error below, with id holding
        // the id being looked up at that point. For example, a missing footer leaves id equal to
        // R.id.refreshDetailFooter.
        missingId: {
            id = R.id.refreshDetailRecyclerView;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = R.id.refreshDetailTitleView;
                final TextView titleView = ViewBindings.findChildViewById(root, id);
                if (titleView != null) {
                    id = R.id.refreshDetailSubtitleView;
                    final TextView subtitleView = ViewBindings.findChildViewById(root, id);
                    if (subtitleView != null) {
                        id = R.id.refreshDetailRefreshLayout;
                        final SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
                        if (refreshLayout != null) {
                            id = R.id.icon;
                            final ImageView icon = ViewBindings.findChildViewById(root, id);
                            if (icon != null) {
                                id = R.id.refreshDetailFooter;
                                final LinearLayout footer = ViewBindings.findChildViewById(root, id);
                                if (footer != null) {
                                    id = R.id.emptyText;
                                    final TextView emptyText = ViewBindings.findChildViewById(root, id);
                                    if (emptyText != null) {
                                        // Reached only after all seven lookups succeed.
                                        return new RefreshDetailBinding((LinearLayout) root,
                                            recyclerView, titleView,
                                            subtitleView, refreshLayout,
                                            icon, footer,
                                            emptyText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id to its resource name for the message; getResourceName itself
        // throws Resources.NotFoundException for an unknown id.
        final String missingId = root.getResources().getResourceName(id);
        // The exception ends inflation, so no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
