/*
 * Binds the views of one paid-fee row to the fields of a PaidAdapter.ViewHolder and routes taps on
 * the row to its onRootViewClicked handler. The constructor looks up each view by id in the
 * inflated row. A missing view or a view of the wrong type makes the lookup throw. It keeps the
 * root view so that unbind can detach the click listener. unbind clears the bindings, and calling
 * it a second time throws.
 */
package co.valmera.app.ui.tutor.feemanagement.paid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class PaidAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PaidAdapter.ViewHolder target;

  public View rootView;

  public PaidAdapter$ViewHolder_ViewBinding(final PaidAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_payment_mode = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.iv_payment_mode, "field 'iv_payment_mode'", ImageView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_installment = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_installment, "field 'tv_installment'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.v_divider = Utils.findRequiredView(source, co.valmera.app.R.id.v_divider, "field 'v_divider'");
    target.common_layout_footer = Utils.findRequiredView(source, co.valmera.app.R.id.common_layout_footer, "field 'common_layout_footer'");
    view = Utils.findRequiredView(source, co.valmera.app.R.id.root_view, "method 'onRootViewClicked'");
    rootView = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so a double tap delivers one
    // click to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaidAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because target has already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_payment_mode = null;
    target.tv_amount = null;
    target.tv_installment = null;
    target.tv_date = null;
    target.v_divider = null;
    target.common_layout_footer = null;

    // The listener is detached before rootView is dropped, so the view no longer reaches the
    // holder through the anonymous listener.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
