/*
 * Wires FeeRecordActivity's view fields and tap handlers to an inflated view tree, in
 * ButterKnife's generated style. The constructor looks up each required id under source and stores
 * the view in the activity's public fields. For five tappable views it also keeps the view in this
 * object and attaches a listener that forwards the tap to a handler method on the activity. unbind
 * undoes this once: it clears the activity fields, then detaches and drops each kept listener.
 */
package co.valmera.app.ui.tutor.feemanagement.feerecord;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

/**
 * Implements Unbinder, so the activity can hold this object and call unbind when its views go
 * away; unbind reads the five kept views, so the constructor must have completed first.
 */
public class FeeRecordActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; unbind sets it to null, which is how a
     * second call is detected.
     */
    public FeeRecordActivity target;
    /**
     * The five fields below keep the tapped views themselves, because three of them have no field
     * on the activity, and unbind still needs them to remove their listeners.
     */
    public View viewSelectDate;
    public View viewGstType;
    public View viewSelectStudent;
    public View viewSelectFeeStructure;
    public View viewDone;

    /**
     * Each lookup searches under source and fails with the quoted description if the id is absent
     * or the view has the wrong type, so the inflated layout must contain every id bound here.
     */
    public FeeRecordActivity_ViewBinding(final FeeRecordActivity target, View source) {
        this.target = target;

        // Scratch variable for the views that get a click listener, some of which also get an
        // activity field.
        View view;
        target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        target.et_transaction_name = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.et_transaction_name, "field 'et_transaction_name'", EditText.class);
        // One lookup feeds the activity field, the kept reference and the listener, so all three
        // refer to the same View.
        view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'onSelectDateClicked'");
        target.tv_select_date = Utils.castView(view, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
        viewSelectDate = view;
        // DebouncingOnClickListener debounces repeated rapid taps, so a quick double tap does not
        // open the date picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onSelectDateClicked();
            }
        });
        view = Utils.findRequiredView(source, co.valmera.app.R.id.tv_gst_type, "field 'tv_gst_type' and method 'onSelectGstTypeClicked'");
        target.tv_gst_type = Utils.castView(view, co.valmera.app.R.id.tv_gst_type, "field 'tv_gst_type'", TextView.class);
        viewGstType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onSelectGstTypeClicked();
            }
        });
        target.tv_gst_label = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_gst_label, "field 'tv_gst_label'", TextView.class);
        target.tv_fee_structure = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_fee_structure, "field 'tv_fee_structure'", TextView.class);
        target.tvDiscountAdjustment = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvDiscountAdjustment, "field 'tvDiscountAdjustment'", TextView.class);
        target.et_discount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'et_discount'", EditText.class);
        target.spinner_handling_charge = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.spinner_handling_charge, "field 'spinner_handling_charge'", Spinner.class);

        // These views come from co.valmera.app.R while others use co.valmera.app.R; the ids
        // must resolve in whichever layout the activity inflates.
        target.llEzCreditLearnMore = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llEzCreditLearnMore, "field 'llEzCreditLearnMore'", LinearLayout.class);
        target.tvEzCreditLearnMore = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvEzCreditLearnMore, "field 'tvEzCreditLearnMore'", TextView.class);
        target.tvEzCredStatus = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvEzCredStatus, "field 'tvEzCredStatus'", TextView.class);
        target.llEzCreditContainer = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llEzCreditContainer, "field 'llEzCreditContainer'", LinearLayout.class);
        target.tvEmiSchemes = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tvEmiSchemes, "field 'tvEmiSchemes'", TextView.class);
        target.cbAllowEzCredit = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.cbAllowEzCredit, "field 'cbAllowEzCredit'", CheckBox.class);

        target.ll_help_videos = Utils.findRequiredViewAsType(source, R.id.ll_help_videos, "field 'll_help_videos'", LinearLayout.class);
        // Bound only for its tap: no activity field is set, so viewSelectStudent is the only
        // reference that lets unbind reach it.
        view = Utils.findRequiredView(source, co.valmera.app.R.id.ll_select_student, "method 'onSelectStudentClicked'");
        viewSelectStudent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onSelectStudentClicked();
            }
        });
        view = Utils.findRequiredView(source, co.valmera.app.R.id.ll_select_fee_structure, "method 'onSelectFeeStructureClicked'");
        viewSelectFeeStructure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onSelectFeeStructureClicked();
            }
        });
        // The done button's tap goes to onNextClicked, not to a method named after the button.
        view = Utils.findRequiredView(source, R.id.b_done, "method 'onNextClicked'");
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onNextClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the field clears below still reach the
        // activity.
        FeeRecordActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_student_name = null;
        target.et_transaction_name = null;
        target.tv_select_date = null;
        target.tv_gst_type = null;
        target.tv_gst_label = null;
        target.tv_fee_structure = null;
        target.tvDiscountAdjustment = null;
        target.et_discount = null;
        target.spinner_handling_charge = null;
        target.llEzCreditLearnMore = null;
        target.tvEzCreditLearnMore = null;
        target.tvEzCredStatus = null;
        target.llEzCreditContainer = null;
        target.tvEmiSchemes = null;
        target.cbAllowEzCredit = null;
        target.ll_help_videos = null;

        // Listeners are removed before the references are dropped; otherwise each view would keep
        // its anonymous listener, and through it the activity.
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
        viewGstType.setOnClickListener(null);
        viewGstType = null;
        viewSelectStudent.setOnClickListener(null);
        viewSelectStudent = null;
        viewSelectFeeStructure.setOnClickListener(null);
        viewSelectFeeStructure = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
