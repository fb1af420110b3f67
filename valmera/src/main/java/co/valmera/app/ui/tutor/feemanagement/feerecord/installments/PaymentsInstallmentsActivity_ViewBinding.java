/*
 * A ButterKnife-style binder for PaymentsInstallmentsActivity. The constructor looks up each view
 * by id under the inflated source view, stores it on the activity's fields, and attaches debounced
 * click listeners that call the activity's add and save handlers. It keeps the two clickable views
 * so that unbind can detach their listeners. Build it only after the layout is inflated, and call
 * unbind only once; unbind clears the activity's view fields so no views outlive the screen.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.installments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PaymentsInstallmentsActivity's view fields and its add and save clicks to the inflated
 * layout, and unbind() undoes it.
 */
public class PaymentsInstallmentsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  public PaymentsInstallmentsActivity target;

  /**
   * Kept only so unbind can remove the listener the constructor set on it; saveView is kept for
   * the same reason.
   */
  public View addView;

  public View saveView;

  public PaymentsInstallmentsActivity_ViewBinding(final PaymentsInstallmentsActivity target, View source) {
    this.target = target;

    // One local variable is reused for both click targets.
    View view;
    // Each lookup throws if the id is absent or the view has another type, with the quoted
    // description naming the field in the message, so a layout change fails at bind time rather
    // than later.
    target.tv_fee_record_student_name = Utils.findRequiredViewAsType(source, R.id.tv_fee_record_student_name, "field 'tv_fee_record_student_name'", TextView.class);
    target.tv_fee_record_name = Utils.findRequiredViewAsType(source, R.id.tv_fee_record_name, "field 'tv_fee_record_name'", TextView.class);
    target.tv_fee_record_tax_heading = Utils.findRequiredViewAsType(source, R.id.tv_fee_record_tax_heading, "field 'tv_fee_record_tax_heading'", TextView.class);
    target.tv_fee_record_discounted_amount = Utils.findRequiredViewAsType(source, R.id.tv_fee_record_discounted_amount, "field 'tv_fee_record_discounted_amount'", TextView.class);
    target.tv_fee_record_tax_value = Utils.findRequiredViewAsType(source, R.id.tv_fee_record_tax_value, "field 'tv_fee_record_tax_value'", TextView.class);
    target.tv_fee_record_amount_paid = Utils.findRequiredViewAsType(source, R.id.tv_fee_record_amount_paid, "field 'tv_fee_record_amount_paid'", TextView.class);
    target.tv_fee_record_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee_record_total_fee, "field 'tv_fee_record_total_fee'", TextView.class);
    target.tv_fee_record_total_structure_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee_record_total_structure_fee, "field 'tv_fee_record_total_structure_fee'", TextView.class);
    target.tv_fee_record_discount = Utils.findRequiredViewAsType(source, R.id.tv_fee_record_discount, "field 'tv_fee_record_discount'", TextView.class);
    target.rv_fee_record_instalments = Utils.findRequiredViewAsType(source, R.id.rv_fee_record_instalments, "field 'rv_fee_record_instalments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_installment_add, "method 'onAddInstalmentClicked'");
    addView = view;
    // The debouncing listener ignores clicks that arrive right after a handled one, so a quick
    // double tap calls onAddInstalmentClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddInstalmentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_instalments_list_save, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentsInstallmentsActivity target = this.target;
    // A second unbind fails here instead of touching the views of a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on any later call.
    this.target = null;

    target.tv_fee_record_student_name = null;
    target.tv_fee_record_name = null;
    target.tv_fee_record_tax_heading = null;
    target.tv_fee_record_discounted_amount = null;
    target.tv_fee_record_tax_value = null;
    target.tv_fee_record_amount_paid = null;
    target.tv_fee_record_total_fee = null;
    target.tv_fee_record_total_structure_fee = null;
    target.tv_fee_record_discount = null;
    target.rv_fee_record_instalments = null;

    // Removing the listeners drops the anonymous classes that capture target, so the activity is
    // no longer reachable from these views.
    addView.setOnClickListener(null);
    addView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
