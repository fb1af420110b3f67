/*
 * Binds the add/edit instalment screen's views to its fields and routes clicks on the date text
 * and the Done button to their handler methods. The constructor looks up each view from the given
 * root. The two clickable views are kept in fields so that unbind can detach their listeners,
 * after it has nulled every bound field on the activity.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord.installments.addedit;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class AddEditInstallmentActivity_ViewBinding implements Unbinder {
    public AddEditInstallmentActivity target;

    public View viewSelectDate;

    public View viewDone;

    public AddEditInstallmentActivity_ViewBinding(final AddEditInstallmentActivity target, View view) {
        this.target = target;

        // Each lookup throws, naming the field in the message, if the layout lacks the view or it
        // has the wrong type. A missing view therefore fails fast at bind time.
        target.et_fee_amount = Utils.findRequiredViewAsType(view, R.id.et_fee_amount, "field 'et_fee_amount'", EditText.class);
        target.tv_tax_amount_heading = Utils.findRequiredViewAsType(view, R.id.tv_tax_amount_heading, "field 'tv_tax_amount_heading'", TextView.class);
        target.tv_tax_amount = Utils.findRequiredViewAsType(view, R.id.tv_tax_amount, "field 'tv_tax_amount'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(view, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        View selectDateView = Utils.findRequiredView(view, co.valmera.app.R.id.tv_select_date, "field 'tv_select_date' and method 'onSelectDateTimeClicked'");
        target.tv_select_date = Utils.castView(selectDateView, co.valmera.app.R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
        viewSelectDate = selectDateView;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot open two date
        // pickers or submit twice.
        selectDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectDateTimeClicked();
            }
        });
        target.et_notes = Utils.findRequiredViewAsType(view, R.id.et_notes, "field 'et_notes'", EditText.class);
        target.spinner_status = Utils.findRequiredViewAsType(view, R.id.spinner_status, "field 'spinner_status'", Spinner.class);
        View doneView = Utils.findRequiredView(view, co.valmera.app.R.id.b_done, "method 'onDoneClicked'");
        viewDone = doneView;
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddEditInstallmentActivity target = this.target;
        // target is cleared before the views, so a second unbind call throws instead of touching
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_fee_amount = null;
        target.tv_tax_amount_heading = null;
        target.tv_tax_amount = null;
        target.tv_total_amount = null;
        target.tv_select_date = null;
        target.et_notes = null;
        target.spinner_status = null;

        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
