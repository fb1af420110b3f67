/*
 * Connects a PaidFragment to its inflated layout. The constructor resolves each id under the
 * source view, writes the result into the fragment's fields, and hooks the filter and search icons
 * to onFilterClicked and onSearchClicked through debounced listeners. The binder keeps those two
 * icon views, because it set their listeners and only unbind removes them. Build it once the view
 * exists and call unbind once when the view is torn down; unbind nulls every field it filled, so
 * the fragment must not use them afterwards.
 */
package co.valmera.app.ui.tutor.feemanagement.paid;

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

/** Binds the views of a PaidFragment and wires its filter and search clicks (ButterKnife's generated form). */
public class PaidFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null guards against unbinding twice.
     */
    private PaidFragment target;
    private View filterView;
    private View searchView;

    public PaidFragment_ViewBinding(final PaidFragment target, View source) {
        this.target = target;
        target.recyclerPaid = Utils.findRequiredViewAsType(source, R.id.rv_paid, "field 'recyclerPaid'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        // llHeader and searchLayout are looked up as plain View with no type check, unlike the
        // typed lookups around them.
        target.llHeader = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader'");
        // A lookup whose id is absent from the layout throws at bind time, naming the field in its
        // message.
        target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        target.tv_cash_amount = Utils.findRequiredViewAsType(source, R.id.tv_cash_amount, "field 'tv_cash_amount'", TextView.class);
        target.tv_card_amount = Utils.findRequiredViewAsType(source, R.id.tv_card_amount, "field 'tv_card_amount'", TextView.class);
        target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
        target.tv_no_transactions = Utils.findRequiredViewAsType(source, R.id.tv_no_transactions, "field 'tv_no_transactions'", TextView.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.searchLayout = Utils.findRequiredView(source, R.id.search, "field 'searchLayout'");
        View view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onFilterClicked'");
        filterView = view;
        // The listener captures the final target parameter, not the field, so it keeps calling
        // this fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClicked();
            }
        });
        // The same local variable is reused for the second icon, while searchView keeps its own
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PaidFragment target = this.target;
        // A second call fails here before any view is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so any later unbind hits the exception above.
        this.target = null;
        target.recyclerPaid = null;
        target.nestedScrollView = null;
        target.llHeader = null;
        target.search_view = null;
        target.tv_search = null;
        target.swipe_refresh_layout = null;
        target.tv_total_amount = null;
        target.tv_cash_amount = null;
        target.tv_card_amount = null;
        target.layout_search = null;
        target.tv_no_transactions = null;
        target.tv_filter = null;
        target.searchLayout = null;
        // Detaching the listeners breaks the link from the icon views back to the fragment through
        // the captured target.
        filterView.setOnClickListener(null);
        filterView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
