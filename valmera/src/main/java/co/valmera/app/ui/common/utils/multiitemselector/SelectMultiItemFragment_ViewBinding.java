/*
 * Connects SelectMultiItemFragment's view fields to the views in its inflated layout, wires two
 * click handlers, and undoes both on unbind. The constructor looks up each view by id in the given
 * root and assigns it to the matching fragment field. It also attaches debounced listeners that
 * forward clicks to onDoneClicked and onSearchClicked. The done and search views are kept here so
 * unbind can later detach their listeners. unbind must follow the constructor exactly once,
 * because a second call throws.
 */
package co.valmera.app.ui.common.utils.multiitemselector;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectMultiItemFragment_ViewBinding implements Unbinder {

    /**
     * This is the fragment whose fields are filled. unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    public SelectMultiItemFragment target;

    /**
     * Held only so unbind can remove the done button's click listener.
     */
    public View doneButtonView;

    /**
     * Held only so unbind can remove the search layout's click listener.
     */
    public View searchLayoutView;

    /**
     * Forwards clicks on the search layout to the fragment. The debouncing base class ignores a
     * rapid repeat click instead of invoking the handler twice.
     */
    public class SearchClickListener extends DebouncingOnClickListener {

        public final SelectMultiItemFragment fragment;

        public SearchClickListener(SelectMultiItemFragment selectMultiItemFragment) {
            this.fragment = selectMultiItemFragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onSearchClicked();
        }
    }

    public class DoneClickListener extends DebouncingOnClickListener {

        public final SelectMultiItemFragment fragment;

        public DoneClickListener(SelectMultiItemFragment selectMultiItemFragment) {
            this.fragment = selectMultiItemFragment;
        }

        @Override
        public void doClick(View view) {
            this.fragment.onDoneClicked();
        }
    }

    public SelectMultiItemFragment_ViewBinding(SelectMultiItemFragment selectMultiItemFragment, View view) {
        this.target = selectMultiItemFragment;
        selectMultiItemFragment.search_view = Utils.findRequiredViewAsType(view, R.id.search_view, "field 'search_view'", SearchView.class);
        selectMultiItemFragment.tv_search = Utils.findRequiredViewAsType(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        selectMultiItemFragment.rv_list = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        selectMultiItemFragment.tv_no_items = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.tv_no_items, "field 'tv_no_items'", TextView.class);
        // The done button is looked up once as a plain View so that one instance can be cast into
        // the fragment's Button field and also given the click listener. If the id is missing, the
        // lookup fails here, and the description string names the field and method in the error.
        View doneView = Utils.findRequiredView(view, R.id.b_done, "field 'b_done' and method 'onDoneClicked'");
        selectMultiItemFragment.b_done = Utils.castView(doneView, R.id.b_done, "field 'b_done'", Button.class);
        this.doneButtonView = doneView;
        doneView.setOnClickListener(new DoneClickListener(selectMultiItemFragment));
        selectMultiItemFragment.ll_btn_done = Utils.findRequiredViewAsType(view, R.id.ll_btn_done, "field 'll_btn_done'", LinearLayout.class);
        selectMultiItemFragment.text_info = Utils.findRequiredViewAsType(view, R.id.text_info, "field 'text_info'", TextView.class);
        // The search layout has no field on the fragment and is bound only for its click handler.
        View searchLayout = Utils.findRequiredView(view, R.id.layout_search, "method 'onSearchClicked'");
        this.searchLayoutView = searchLayout;
        searchLayout.setOnClickListener(new SearchClickListener(selectMultiItemFragment));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SelectMultiItemFragment selectMultiItemFragment = this.target;
        if (selectMultiItemFragment != null) {
            this.target = null;
            selectMultiItemFragment.search_view = null;
            selectMultiItemFragment.tv_search = null;
            selectMultiItemFragment.rv_list = null;
            selectMultiItemFragment.tv_no_items = null;
            selectMultiItemFragment.b_done = null;
            selectMultiItemFragment.ll_btn_done = null;
            selectMultiItemFragment.text_info = null;
            // Listeners are cleared before the references are dropped, so the views no longer hold
            // a listener that points at the fragment.
            this.doneButtonView.setOnClickListener(null);
            this.doneButtonView = null;
            this.searchLayoutView.setOnClickListener(null);
            this.searchLayoutView = null;
            return;
        }
        // Reached only when target is already null, that is, when unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
