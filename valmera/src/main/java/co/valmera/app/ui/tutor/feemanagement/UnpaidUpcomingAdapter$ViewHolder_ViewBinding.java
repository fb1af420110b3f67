/*
 * Finds each view of one list row by its id, checks its type and stores it in the matching
 * ViewHolder field, so the adapter can fill the row without further lookups. The row's root view
 * is also given a click listener that forwards to the holder's onRootViewClicked. unbind() undoes
 * all of this: it clears every field, removes the listener and drops the target, so a second call
 * throws.
 */
package co.valmera.app.ui.tutor.feemanagement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class UnpaidUpcomingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public UnpaidUpcomingAdapter.ViewHolder target;

  /**
   * The root view is kept apart from the holder's field because unbind needs this exact view to
   * remove its click listener.
   */
  public View rootView;

  public UnpaidUpcomingAdapter$ViewHolder_ViewBinding(final UnpaidUpcomingAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_installment = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_installment, "field 'tv_installment'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, co.valmera.app.R.id.root_view, "field 'root_view' and method 'onRootViewClicked'");
    target.root_view = Utils.castView(view, co.valmera.app.R.id.root_view, "field 'root_view'", LinearLayout.class);
    rootView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one quick double tap toggles a
    // row only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
    target.v_divider = Utils.findRequiredView(source, co.valmera.app.R.id.v_divider, "field 'v_divider'");
    target.common_layout_footer = Utils.findRequiredView(source, co.valmera.app.R.id.common_layout_footer, "field 'common_layout_footer'");
    target.llEzCreditAvailable = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llEzCreditAvailable, "field 'llEzCreditAvailable'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnpaidUpcomingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_amount = null;
    target.tv_installment = null;
    target.tv_date = null;
    target.root_view = null;
    target.v_divider = null;
    target.common_layout_footer = null;
    target.llEzCreditAvailable = null;

    // The listener is detached before the reference is dropped; the order matters because
    // afterwards the view can no longer be reached from here.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
