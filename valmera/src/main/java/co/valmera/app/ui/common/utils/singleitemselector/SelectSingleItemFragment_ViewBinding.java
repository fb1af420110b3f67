/*
 * Connects SelectSingleItemFragment to its inflated layout. The constructor looks up each required
 * view in source and stores it in the fragment's fields, then puts debouncing click listeners on
 * the done button and the search layout that call onDoneClicked and onSearchClicked. The two
 * clickable views are kept in fields so unbind can detach their listeners after nulling the
 * fragment's view fields. The instance can be unbound only once.
 */
package co.valmera.app.ui.common.utils.singleitemselector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the fragment's view fields and its two click handlers; unbind reverses every binding.
 */
public class SelectSingleItemFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public SelectSingleItemFragment target;

  public View doneView;

  public View searchLayoutView;

  public SelectSingleItemFragment_ViewBinding(final SelectSingleItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or has another view type,
    // so a layout mismatch shows up at bind time rather than as a null field later.
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_items = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_no_items, "field 'tv_no_items'", TextView.class);
    target.ll_btn_done = Utils.findRequiredViewAsType(source, R.id.ll_btn_done, "field 'll_btn_done'", LinearLayout.class);
    target.llEzCreditLearnMore = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llEzCreditLearnMore, "field 'llEzCreditLearnMore'", LinearLayout.class);
    target.tvEzCreditLearnMore = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvEzCreditLearnMore, "field 'tvEzCreditLearnMore'", TextView.class);
    // Keeps the view so unbind can detach its listener and drop the reference.
    view = Utils.findRequiredView(source, R.id.b_done, "method 'onDoneClicked'");
    doneView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on done fires
    // doneCallback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchClicked'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSingleItemFragment target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment methods that touch views, such as updateEmptyState or clearSearch,
    // throw if called.
    target.search_view = null;
    target.tv_search = null;
    target.rv_list = null;
    target.tv_no_items = null;
    target.ll_btn_done = null;
    target.llEzCreditLearnMore = null;
    target.tvEzCreditLearnMore = null;

    // Listener removal comes after clearing the fields; doneView and searchLayoutView are still
    // held here, so this order is safe.
    doneView.setOnClickListener(null);
    doneView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
