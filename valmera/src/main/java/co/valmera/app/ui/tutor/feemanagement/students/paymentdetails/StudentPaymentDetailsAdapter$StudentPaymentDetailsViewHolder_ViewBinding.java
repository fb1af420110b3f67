/*
 * Connects one payment-detail row holder to the views in its item layout. The constructor finds
 * each required view in `source` by id, casts it to its widget type and stores it in the holder's
 * fields. It also attaches debounced click listeners to the card and the edit icon, which call the
 * holder's handlers. Those two views are also kept here so that `unbind` can detach their
 * listeners after it nulls the holder's fields. `unbind` may run only once, because it nulls
 * `target`, and a second call throws `IllegalStateException`.
 */
package co.valmera.app.ui.tutor.feemanagement.students.paymentdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class StudentPaymentDetailsAdapter$StudentPaymentDetailsViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. A null value means the bindings are already cleared, and `unbind`
     * uses this as its guard.
     */
    public StudentPaymentDetailsAdapter.StudentPaymentDetailsViewHolder target;

    /**
     * Kept apart from the holder's field because `unbind` nulls that field before it removes this
     * view's click listener.
     */
    public View cvInstalmentView;
    public View ivEditInstalmentView;
    public StudentPaymentDetailsAdapter$StudentPaymentDetailsViewHolder_ViewBinding(final StudentPaymentDetailsAdapter.StudentPaymentDetailsViewHolder target, View source) {
        this.target = target;

        View view;
        // Fails with an exception that includes this description if the layout has no view with
        // this id, so a missing id shows up at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.cv_instalment, "field 'cv_instalment' and method 'onInstalmentClicked'");
        target.cv_instalment = Utils.castView(view, R.id.cv_instalment, "field 'cv_instalment'", CardView.class);
        this.cvInstalmentView = view;
        // A debounced listener drops a second click that arrives before the current one has
        // finished dispatching, so a quick double tap opens the instalment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInstalmentClicked();
            }
        });
        // Views without click handlers are found and cast in one step, and they fail the same way
        // if missing.
        target.tv_installment_name = Utils.findRequiredViewAsType(source, R.id.tv_installment_name, "field 'tv_installment_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_installment, "field 'iv_edit_installment' and method 'onOptionsInstalmentClicked'");
        target.iv_edit_installment = Utils.castView(view, R.id.iv_edit_installment, "field 'iv_edit_installment'", ImageView.class);
        this.ivEditInstalmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionsInstalmentClicked();
            }
        });
        target.tv_instalment_status = Utils.findRequiredViewAsType(source, R.id.tv_instalment_status, "field 'tv_instalment_status'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        target.tv_date_heading = Utils.findRequiredViewAsType(source, R.id.tv_date_heading, "field 'tv_date_heading'", TextView.class);
        target.tv_receipt_date = Utils.findRequiredViewAsType(source, R.id.tv_receipt_date, "field 'tv_receipt_date'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentPaymentDetailsAdapter.StudentPaymentDetailsViewHolder target = this.target;
        // Guards against a second unbind, since every field and listener below has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cv_instalment = null;
        target.tv_installment_name = null;
        target.iv_edit_installment = null;
        target.tv_instalment_status = null;
        target.tv_total_amount = null;
        target.tv_date_heading = null;
        target.tv_receipt_date = null;

        // Listeners are removed so that the views no longer hold the anonymous listeners, which
        // reference the holder.
        this.cvInstalmentView.setOnClickListener(null);
        this.cvInstalmentView = null;
        this.ivEditInstalmentView.setOnClickListener(null);
        this.ivEditInstalmentView = null; }
}
