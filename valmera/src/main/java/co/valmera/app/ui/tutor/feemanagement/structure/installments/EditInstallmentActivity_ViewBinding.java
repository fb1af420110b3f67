/*
 * Wires EditInstallmentActivity's views into its fields and sends clicks on the trigger date row
 * to onTriggerDateClicked. The constructor looks up every view by id under the given source view
 * and keeps the clickable row for later. unbind() clears the activity's fields and detaches that
 * listener. It throws if called twice.
 */
package co.valmera.app.ui.tutor.feemanagement.structure.installments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditInstallmentActivity_ViewBinding implements Unbinder {
  public EditInstallmentActivity target;

  /**
   * The trigger date row has no field in the activity, so this reference is the only way unbind()
   * can reach it to remove its listener.
   */
  public View triggerDateView;

  public EditInstallmentActivity_ViewBinding(final EditInstallmentActivity target, View source) {
    this.target = target;

    // The toolbar id comes from co.valmera.app.R while the rest come from co.valmera.app.R,
    // so both must define it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each required lookup throws if its id is missing from source, naming the field in the error.
    target.et_fee_amount = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_fee_amount, "field 'et_fee_amount'", EditText.class);
    target.tv_tax_amount_label = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_tax_amount_label, "field 'tv_tax_amount_label'", TextView.class);
    target.tv_tax_amount = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_tax_amount, "field 'tv_tax_amount'", TextView.class);
    target.tv_trigger_date = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_trigger_date, "field 'tv_trigger_date'", TextView.class);
    target.et_num_days_months = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_num_days_months, "field 'et_num_days_months'", EditText.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_no_of_days_months = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_no_of_days_months, "field 'tv_no_of_days_months'", TextView.class);
    target.ll_no_of_days_months = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_no_of_days_months, "field 'll_no_of_days_months'", LinearLayout.class);
    View view;
    // The description names only the handler, since this view is used for its click and not stored
    // in the activity.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.ll_trigger_date, "method 'onTriggerDateClicked'");
    triggerDateView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click finishes, so
    // the sheet is not shown twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTriggerDateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditInstallmentActivity target = this.target;
    // Nulling target first makes a second unbind() fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_fee_amount = null;
    target.tv_tax_amount_label = null;
    target.tv_tax_amount = null;
    target.tv_trigger_date = null;
    target.et_num_days_months = null;
    target.tv_total_amount = null;
    target.tv_no_of_days_months = null;
    target.ll_no_of_days_months = null;

    // Removing the listener drops its reference to the activity held by the row's click handler.
    triggerDateView.setOnClickListener(null);
    triggerDateView = null;
  }
}
