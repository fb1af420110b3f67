/*
 * Links TaxDetailsActivity's five view fields to views found under a root view, and clears them
 * again on unbind. The constructor looks up each view by id and expected type. A lookup fails,
 * naming the quoted field, when a view is missing or has another type.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.taxdetails;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;

public class TaxDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, and unbind uses its null state to detect a second call.
     */
    public TaxDetailsActivity target;

    public TaxDetailsActivity_ViewBinding(TaxDetailsActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_billing_details = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_billing_details, "field 'et_billing_details'", EditText.class);
        target.et_tax = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_tax, "field 'et_tax'", EditText.class);
        target.et_gstin = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_gstin, "field 'et_gstin'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_address, "field 'et_address'", EditText.class);
    }

    @Override
    public void unbind() {
        TaxDetailsActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to its views.
        target.toolbar = null;
        target.et_billing_details = null;
        target.et_tax = null;
        target.et_gstin = null;
        target.et_address = null;
    }
}
