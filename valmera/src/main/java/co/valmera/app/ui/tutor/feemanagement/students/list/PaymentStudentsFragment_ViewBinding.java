/*
 * Binds the fragment's view fields and its search-row click to views in the inflated layout, and
 * later undoes that binding. The constructor looks up each required view by id, casts it to its
 * field type and assigns it to the fragment. The search row also gets a click listener that calls
 * onSearchClicked. unbind nulls every bound field, removes that listener and clears target, so a
 * second unbind throws.
 */
package co.valmera.app.ui.tutor.feemanagement.students.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentStudentsFragment_ViewBinding implements Unbinder {
  public PaymentStudentsFragment target;

  public View layoutSearchView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing from source, and
   * the description string names the field in the error.
   */
  public PaymentStudentsFragment_ViewBinding(final PaymentStudentsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'onSearchClicked'");
    target.layout_search = Utils.castView(view, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
    layoutSearchView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap calls onSearchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View delegate) {
        target.onSearchClicked();
      }
    });
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rv_students = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rv_students, "field 'rv_students'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ll_no_students = Utils.findRequiredViewAsType(source, R.id.ll_no_students, "field 'll_no_students'", LinearLayout.class);
    target.ll_students_present = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_students_present, "field 'll_students_present'", LinearLayout.class);
    target.tv_filter_label = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_heading, "field 'tv_filter_label'", TextView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentStudentsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.layout_search = null;
    target.search_view = null;
    target.tv_search = null;
    target.rv_students = null;
    target.progressBar = null;
    target.ll_no_students = null;
    target.ll_students_present = null;
    target.tv_filter_label = null;
    target.ll_filter = null;
    target.iv_filter = null;

    // The search row view was kept in a field so its click listener can be removed here, after the
    // fragment's own reference has been cleared.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
