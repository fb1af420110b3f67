/*
 * Connects UpgradeProTutorFragment's view fields and click handlers to the inflated layout. The
 * constructor looks up each required view by id, casts it, and assigns it to the target's field.
 * It also installs debouncing click listeners that forward to onContactSales and onDoLaterClicked.
 * unbind reverses all of this, and it can run only once.
 */
package co.valmera.app.ui.tutor.upgradepro;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpgradeProTutorFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its null value is how a second unbind is detected.
     */
    public UpgradeProTutorFragment target;

    /**
     * These views are kept so unbind can remove their listeners after the target's fields are
     * nulled.
     */
    public View viewContactSales;
    public View viewDoLater;

    public UpgradeProTutorFragment_ViewBinding(final UpgradeProTutorFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.ll_pro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'll_pro'", LinearLayout.class);
        target.ll_container_pro = Utils.findRequiredViewAsType(source, R.id.ll_container_pro, "field 'll_container_pro'", LinearLayout.class);
        target.backView = Utils.findRequiredViewAsType(source, R.id.backView, "field 'backView'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        // The view is found and then cast in separate steps so an error names both the field and
        // the click method bound to it.
        View contactSales = Utils.findRequiredView(source, R.id.b_contact_sales, "field 'b_contact_sales' and method 'onContactSales'");
        target.b_contact_sales = Utils.castView(contactSales, R.id.b_contact_sales, "field 'b_contact_sales'", Button.class);
        viewContactSales = contactSales;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not fire the handler twice.
        contactSales.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContactSales();
            }
        });
        View doLater = Utils.findRequiredView(source, R.id.tv_do_later, "field 'tv_do_later' and method 'onDoLaterClicked'");
        target.tv_do_later = Utils.castView(doLater, R.id.tv_do_later, "field 'tv_do_later'", TextView.class);
        viewDoLater = doLater;
        doLater.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoLaterClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpgradeProTutorFragment target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_pro = null;
        target.ll_container_pro = null;
        target.backView = null;
        target.title = null;
        target.desc = null;
        target.b_contact_sales = null;
        target.tv_do_later = null;

        // Removing the listeners drops the views' references back to the fragment.
        viewContactSales.setOnClickListener(null);
        viewContactSales = null;
        viewDoLater.setOnClickListener(null);
        viewDoLater = null;
    }
}
