package co.valmera.app.ui.tutor.feemanagement.settings.taxdetails;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import co.valmera.pias.R;

import viewbinding.ViewFinder;

public class TaxDetailsActivity_ViewBinding implements Unbinder {
    public TaxDetailsActivity target;

    public TaxDetailsActivity_ViewBinding(TaxDetailsActivity target, View source) {
        this.target = target;
        // The toolbar id comes from a different R class than the other views.
        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_billing_details = ViewFinder.findViewAsType(source, co.valmera.app.R.id.et_billing_details, "field 'et_billing_details'", EditText.class);
        target.et_tax = ViewFinder.findViewAsType(source, co.valmera.app.R.id.et_tax, "field 'et_tax'", EditText.class);
        target.et_gstin = ViewFinder.findViewAsType(source, co.valmera.app.R.id.et_gstin, "field 'et_gstin'", EditText.class);
        target.et_address = ViewFinder.findViewAsType(source, co.valmera.app.R.id.et_address, "field 'et_address'", EditText.class);
    }

    @Override
    public void unbind() {
        TaxDetailsActivity target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means any later unbind call hits the check above.
        this.target = null;
        target.toolbar = null;
        target.et_billing_details = null;
        target.et_tax = null;
        target.et_gstin = null;
        target.et_address = null;
    }
}
