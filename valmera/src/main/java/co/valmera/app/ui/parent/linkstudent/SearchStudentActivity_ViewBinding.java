/*
 * Connects SearchStudentActivity to its layout. The constructor looks up each required view in
 * source, stores it in the activity's public fields, and sends the search row's clicks to
 * onSearchClicked. unbind undoes this once, nulling the fields and removing the click listener.
 */
package co.valmera.app.ui.parent.linkstudent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class SearchStudentActivity_ViewBinding implements Unbinder {
  public SearchStudentActivity target;

  public View llSearchView;

  public SearchStudentActivity_ViewBinding(final SearchStudentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, naming the
    // field or method in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sv_search = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.sv_search, "field 'sv_search'", SearchView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rv_search_results = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rv_search_results, "field 'rv_search_results'", RecyclerView.class);
    target.ll_no_results = Utils.findRequiredView(source, co.valmera.app.R.id.ll_no_results, "field 'll_no_results'");
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onSearchClicked'");
    llSearchView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap calls onSearchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchStudentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sv_search = null;
    target.tv_search = null;
    target.rv_search_results = null;
    target.ll_no_results = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
