/*
 * Wires the fee structure screen's views into FeeStructureActivity's fields and sends clicks on
 * three of them to the activity's handlers. The constructor looks up each view by id under the
 * given source view and keeps the three clickable views in its own fields. unbind() reverses this.
 * It clears the activity's view fields and detaches the three listeners. It can run only once per
 * binding.
 */
package co.valmera.app.ui.tutor.feemanagement.structure;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity until unbind(); a null target marks the binding as already cleared.
 */
public class FeeStructureActivity_ViewBinding implements Unbinder {
  public FeeStructureActivity target;

  /**
   * Kept apart from target.ll_tax_option so unbind() can still reach the view to drop its listener
   * after the activity's fields are nulled.
   */
  public View taxOptionView;

  public View batchesView;

  public View createInstallmentsView;

  /**
   * Each required lookup throws if its id is missing from source, and the quoted description names
   * the field or method in that error, so a layout lacking any of these ids fails here rather than
   * later.
   */
  public FeeStructureActivity_ViewBinding(final FeeStructureActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar id is looked up in co.valmera.app.R while every other id comes from
    // co.valmera.app.R, so both resource classes must carry matching ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_template_name = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_template_name, "field 'et_template_name'", EditText.class);
    target.et_fee_amount = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_fee_amount, "field 'et_fee_amount'", EditText.class);
    // findRequiredView returns a plain View; ll_tax_option is stored untyped, and the description
    // names both the field and the handler because this one view serves both.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.ll_tax_option, "field 'll_tax_option' and method 'onTaxOptionClicked'");
    target.ll_tax_option = view;
    taxOptionView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has
    // finished, so a double tap calls onTaxOptionClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaxOptionClicked();
      }
    });
    target.tv_tax_option = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_tax_option, "field 'tv_tax_option'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.et_num_installments = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_num_installments, "field 'et_num_installments'", EditText.class);
    target.sw_auto_fee_structure = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.sw_auto_fee_structure, "field 'sw_auto_fee_structure'", SwitchCompat.class);
    // Same pattern as the tax option row: untyped field, saved view for unbind(), debounced call
    // to onBatchesListClicked.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.ll_batches, "field 'll_batches' and method 'onBatchesListClicked'");
    target.ll_batches = view;
    batchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBatchesListClicked();
      }
    });
    target.tv_batches = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_batches, "field 'tv_batches'", TextView.class);
    target.tv_installment_number_label = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_installment_number_label, "field 'tv_installment_number_label'", TextView.class);
    target.spinner_installment_number = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.spinner_installment_number, "field 'spinner_installment_number'", Spinner.class);
    view = Utils.findRequiredView(source, co.valmera.app.R.id.btn_create_installments, "field 'btn_create_installments' and method 'onCreateInstallmentClicked'");
    // Unlike the two rows above, this view is cast to Button, and castView throws if the layout
    // gives this id to another widget type.
    target.btn_create_installments = Utils.castView(view, co.valmera.app.R.id.btn_create_installments, "field 'btn_create_installments'", Button.class);
    createInstallmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateInstallmentClicked();
      }
    });
    // The remaining views are bound as fields only and get no click handling here.
    target.llEzCreditLearnMore = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llEzCreditLearnMore, "field 'llEzCreditLearnMore'", LinearLayout.class);
    target.tvEzCreditLearnMore = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvEzCreditLearnMore, "field 'tvEzCreditLearnMore'", TextView.class);
    target.tvEzCredStatus = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvEzCredStatus, "field 'tvEzCredStatus'", TextView.class);
    target.llEzCreditContainer = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llEzCreditContainer, "field 'llEzCreditContainer'", LinearLayout.class);
    target.tvEmiSchemes = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvEmiSchemes, "field 'tvEmiSchemes'", TextView.class);
    target.cbAllowEzCred = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.cbAllowEzCred, "field 'cbAllowEzCred'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be nulled first while the old activity's fields are still
    // cleared below.
    FeeStructureActivity target = this.target;
    // A second unbind() on the same binding ends here with an exception instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_template_name = null;
    target.et_fee_amount = null;
    target.ll_tax_option = null;
    target.tv_tax_option = null;
    target.tv_total_amount = null;
    target.et_num_installments = null;
    target.sw_auto_fee_structure = null;
    target.ll_batches = null;
    target.tv_batches = null;
    target.tv_installment_number_label = null;
    target.spinner_installment_number = null;
    target.btn_create_installments = null;
    target.llEzCreditLearnMore = null;
    target.tvEzCreditLearnMore = null;
    target.tvEzCredStatus = null;
    target.llEzCreditContainer = null;
    target.tvEmiSchemes = null;
    target.cbAllowEzCred = null;

    // Listeners are removed through the saved views, since the activity's matching fields were
    // just set to null.
    taxOptionView.setOnClickListener(null);
    taxOptionView = null;
    batchesView.setOnClickListener(null);
    batchesView = null;
    createInstallmentsView.setOnClickListener(null);
    createInstallmentsView = null;
  }
}
