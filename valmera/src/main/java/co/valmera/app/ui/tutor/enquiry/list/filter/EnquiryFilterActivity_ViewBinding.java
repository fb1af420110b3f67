/*
 * Binds the filter activity's layout views to its public fields and wires three click targets to
 * its handlers, using ButterKnife's internal helpers. The constructor does all lookups against the
 * given root view and keeps the three clicked views. unbind reverses it once: it nulls every bound
 * field and removes the listeners.
 */
package co.valmera.app.ui.tutor.enquiry.list.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects the layout views to the activity fields and sends clicks on the two view-more toggles
 * and the done button to their handlers.
 */
public class EnquiryFilterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind is detected.
     */
    public EnquiryFilterActivity target;

    public View viewMoreView;
    public View viewMoreAssignedView;
    public View doneView;

    public EnquiryFilterActivity_ViewBinding(EnquiryFilterActivity target, View view) {
        this.target = target;

        View view1;
        // Each lookup requires the view to exist with the right type; the string names the field
        // in the error raised when it does not.
        target.rv_status = Utils.findRequiredViewAsType(view, R.id.rv_status, "field 'rv_status'", RecyclerView.class);
        target.rv_followup = Utils.findRequiredViewAsType(view, R.id.rv_followup, "field 'rv_followup'", RecyclerView.class);
        target.rv_date = Utils.findRequiredViewAsType(view, R.id.rv_date, "field 'rv_date'", RecyclerView.class);
        target.rv_activity_status = Utils.findRequiredViewAsType(view, R.id.rv_activity_status, "field 'rv_activity_status'", RecyclerView.class);
        target.rv_assigned_to = Utils.findRequiredViewAsType(view, R.id.rv_assigned_to, "field 'rv_assigned_to'", RecyclerView.class);
        target.rv_sources = Utils.findRequiredViewAsType(view, R.id.rv_sources, "field 'rv_sources'", RecyclerView.class);
        target.rv_class_sub = Utils.findRequiredViewAsType(view, R.id.rv_class_sub, "field 'rv_class_sub'", RecyclerView.class);
        target.ll_btn_done = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.ll_btn_done, "field 'll_btn_done'", LinearLayout.class);
        target.tv_class_sub = Utils.findRequiredViewAsType(view, R.id.tv_class_sub, "field 'tv_class_sub'", TextView.class);
        target.tv_sources = Utils.findRequiredViewAsType(view, R.id.tv_sources, "field 'tv_sources'", TextView.class);
        target.tv_assigned_to = Utils.findRequiredViewAsType(view, R.id.tv_assigned_to, "field 'tv_assigned_to'", TextView.class);
        // One lookup serves both the field and the click listener, so the message names both.
        view1 = Utils.findRequiredView(view, R.id.tv_view_more, "field 'tv_view_more' and method 'onViewMoreCLicked'");
        target.tv_view_more = Utils.castView(view1, R.id.tv_view_more, "field 'tv_view_more'", TextView.class);
        // The click views are kept so that unbind can remove their listeners.
        viewMoreView = view1;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs the
        // handler once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewMoreCLicked();
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_view_more_assigned, "field 'tv_view_more_assigned' and method 'onAssignViewMoreCLicked'");
        target.tv_view_more_assigned = Utils.castView(view1, R.id.tv_view_more_assigned, "field 'tv_view_more_assigned'", TextView.class);
        viewMoreAssignedView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAssignViewMoreCLicked();
            }
        });
        // The done button is bound only for its click; the activity has no field for it.
        view1 = Utils.findRequiredView(view, co.valmera.app.R.id.b_done, "method 'onDoneClicked'");
        this.doneView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EnquiryFilterActivity target = this.target;
        // Unbinding twice throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Nulling the view fields leaves the activity holding no view references after unbind.
            target.rv_status = null;
            target.rv_followup = null;
            target.rv_date = null;
            target.rv_activity_status = null;
            target.rv_assigned_to = null;
            target.rv_sources = null;
            target.rv_class_sub = null;
            target.ll_btn_done = null;
            target.tv_class_sub = null;
            target.tv_sources = null;
            target.tv_assigned_to = null;
            target.tv_view_more = null;
            target.tv_view_more_assigned = null;

            // The listeners hold the target through their inner classes, so removing them drops
            // that link too.
            this.viewMoreView.setOnClickListener(null);
            this.viewMoreView = null;

            this.viewMoreAssignedView.setOnClickListener(null);
            this.viewMoreAssignedView = null;

            this.doneView.setOnClickListener(null);
            this.doneView = null;
        }
    }
}
