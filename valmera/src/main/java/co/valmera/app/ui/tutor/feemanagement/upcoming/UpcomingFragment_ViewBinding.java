/*
 * Connects an UpcomingFragment to the views in its inflated layout. The constructor looks up each
 * view by id and stores it in the fragment's fields. It also attaches debounced click listeners
 * that forward to onFilterClicked and onSearchClicked. unbind undoes this by nulling the
 * fragment's view fields and detaching both listeners, and it may be called only once per binding.
 */
package co.valmera.app.ui.tutor.feemanagement.upcoming;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpcomingFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null here marks the binding as already
     * released.
     */
    public UpcomingFragment target;
    /**
     * Kept separately from the fragment's own field so unbind can still remove the click listener
     * after the fragment's fields have been nulled.
     */
    public View filterView;
    public View searchLayoutView;

    public UpcomingFragment_ViewBinding(final UpcomingFragment target, View source) {
        this.target = target;
        // Each required lookup throws if source has no view with that id, and the quoted
        // description names the field in the message, so a layout missing any of these views fails
        // at bind time instead of later.
        target.tv_total_label = Utils.findRequiredViewAsType(source, R.id.tv_total_label, "field 'tv_total_label'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        // tv_filter is looked up once as a plain View and then cast, so the same instance fills
        // the field and receives the click listener.
        View view = Utils.findRequiredView(source, co.valmera.app.R.id.tv_filter, "field 'tv_filter' and method 'onFilterClicked'");
        target.tv_filter = Utils.castView(view, co.valmera.app.R.id.tv_filter, "field 'tv_filter'", TextView.class);
        this.filterView = view;
        // The debouncing listener ignores a click that arrives right after another one, so a quick
        // double tap calls onFilterClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFilterClicked();
            }
        });
        target.tv_no_transactions = Utils.findRequiredViewAsType(source, R.id.tv_no_transactions, "field 'tv_no_transactions'", TextView.class);
        target.recyclerUpcoming = Utils.findRequiredViewAsType(source, R.id.rv_unpaid_upcoming, "field 'recyclerUpcoming'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        View view3 = Utils.findRequiredView(source, co.valmera.app.R.id.layout_search, "field 'layout_search' and method 'onSearchClicked'");
        target.layout_search = Utils.castView(view3, co.valmera.app.R.id.layout_search, "field 'layout_search'", LinearLayout.class);
        this.searchLayoutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchClicked();
            }
        });
        target.search_view = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.search_view, "field 'search_view'", SearchView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_search, "field 'tv_search'", TextView.class);
        // searchLayout and llHeader are stored as plain View, so no type cast is checked for them.
        target.searchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
        target.llHeader = Utils.findRequiredView(source, co.valmera.app.R.id.ll_header, "field 'llHeader'");
    }

    @Override
    public void unbind() {
        UpcomingFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_total_label = null;
        target.tv_total_amount = null;
        target.tv_filter = null;
        target.tv_no_transactions = null;
        target.recyclerUpcoming = null;
        target.nestedScrollView = null;
        target.swipe_refresh_layout = null;
        target.layout_search = null;
        target.search_view = null;
        target.tv_search = null;
        target.searchLayout = null;
        target.llHeader = null;
        // Removing the listeners stops the retained views from calling back into the released
        // fragment.
        this.filterView.setOnClickListener(null);
        this.filterView = null;
        this.searchLayoutView.setOnClickListener(null);
        this.searchLayoutView = null;
    }
}
