/*
 * Connects `UnpaidFragment`'s view fields to its layout. The constructor looks up each required
 * view by id, casts those with typed fields, and attaches debounced click listeners to the filter
 * label and the search layout, which call `onFilterClicked` and `onSearchClicked`. Those two
 * clickable views are kept here so that `unbind` can detach their listeners after the fragment's
 * fields are nulled. `unbind` clears every bound field and may run only once, because a second
 * call throws `IllegalStateException` once `target` is null.
 */
package co.valmera.app.ui.tutor.feemanagement.unpaid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class UnpaidFragment_ViewBinding implements Unbinder {

    public UnpaidFragment target;
    /**
     * Held separately because `unbind` nulls the fragment's `tv_filter` before it removes this
     * view's listener.
     */
    public View tvFilterView;
    public View layoutSearchView;

    public UnpaidFragment_ViewBinding(final UnpaidFragment target, View source) {
        this.target = target;

        View view;
        target.tv_total_label = Utils.findRequiredViewAsType(source, R.id.tv_total_label, "field 'tv_total_label'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        // `co.valmera.app.R` is the same class as the imported `R`, so both forms of id resolve
        // identically. Fails with this description if the view is missing.
        view = Utils.findRequiredView(source, co.valmera.app.R.id.tv_filter, "field 'tv_filter' and method 'onFilterClicked'");
        target.tv_filter = Utils.castView(view, co.valmera.app.R.id.tv_filter, "field 'tv_filter'", TextView.class);
        this.tvFilterView = view;
        // Debounced, so a quick double tap on the filter runs `onFilterClicked` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterClicked();
            }
        });
        target.tv_no_transactions = Utils.findRequiredViewAsType(source, R.id.tv_no_transactions, "field 'tv_no_transactions'", TextView.class);
        // Field name and layout id differ here. The lookup goes by id, and the name is used only
        // in the error description.
        target.recyclerUnpaid = Utils.findRequiredViewAsType(source, R.id.rv_unpaid_upcoming, "field 'recyclerUnpaid'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, co.valmera.app.R.id.layout_search, "field 'layout_search' and method 'onSearchClicked'");
        target.layout_search = Utils.castView(view, co.valmera.app.R.id.layout_search, "field 'layout_search'", LinearLayout.class);
        this.layoutSearchView = view;
        // Tapping the whole search layout, not just the search view inside it, triggers
        // `onSearchClicked`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClicked();
            }
        });
        target.search_view = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.search_view, "field 'search_view'", SearchView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_search, "field 'tv_search'", TextView.class);
        // Bound as a plain View with no cast, so any widget type with this id satisfies the
        // lookup.
        target.searchLayout = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
        target.llHeader = Utils.findRequiredView(source, co.valmera.app.R.id.ll_header, "field 'llHeader'");
    }

    @Override
    public void unbind() {
        UnpaidFragment target = this.target;
        // Blocks a second unbind, since `target` is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_total_label = null;
        target.tv_total_amount = null;
        target.tv_filter = null;
        target.tv_no_transactions = null;
        target.recyclerUnpaid = null;
        target.nestedScrollView = null;
        target.swipe_refresh_layout = null;
        target.layout_search = null;
        target.search_view = null;
        target.tv_search = null;
        target.searchLayout = null;
        target.llHeader = null;

        // Listeners are detached last, using the views saved here, because the fragment's matching
        // fields are already null.
        this.tvFilterView.setOnClickListener(null);
        this.tvFilterView = null;
        this.layoutSearchView.setOnClickListener(null);
        this.layoutSearchView = null; }
}
