/*
 * Wires an EnquiriesViewHolder to its inflated row layout. The constructor looks up each required
 * child view by id, casts it to the holder field's type and stores it on the holder. It also
 * attaches debounced click listeners that forward to the holder's four click methods. The four
 * clickable views are kept in fields of this class so that unbind can detach their listeners
 * later. unbind nulls the holder's view fields and these stored views; a second call throws
 * because target is already null.
 */
package co.valmera.app.ui.tutor.enquiry.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnquiriesAdapter$EnquiriesViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public EnquiriesAdapter.EnquiriesViewHolder target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields do the
   * same for their own views.
   */
  public View followupStatusView;

  public View viewBatchesView;

  public View selectionView;

  public View enquiryItemView;

  public EnquiriesAdapter$EnquiriesViewHolder_ViewBinding(
      final EnquiriesAdapter.EnquiriesViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_enquiry_status = Utils.findRequiredViewAsType(source, R.id.tv_enquiry_status, "field 'tv_enquiry_status'", TextView.class);
    target.civ_enquiry_status = Utils.findRequiredViewAsType(source, R.id.civ_enquiry_status, "field 'civ_enquiry_status'", CircularImageView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    View view;
    // The view is looked up once and then used both for the field and for the click handler, so
    // the description names both, and a missing-id error mentions the field and the method.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.tv_followup_status_update, "field 'tv_followup_status_update' and method 'onUpdateFollowupStatusClicked'");
    target.tv_followup_status_update = Utils.castView(view, co.valmera.app.R.id.tv_followup_status_update, "field 'tv_followup_status_update'", TextView.class);
    followupStatusView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateFollowupStatusClicked();
      }
    });
    target.tv_date_time = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_date_time, "field 'tv_date_time'", TextView.class);
    target.tv_followup_type = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_followup_type, "field 'tv_followup_type'", TextView.class);
    target.view_divider = Utils.findRequiredView(source, co.valmera.app.R.id.view_divider, "field 'view_divider'");
    target.common_layout_footer = Utils.findRequiredView(source, co.valmera.app.R.id.common_layout_footer, "field 'common_layout_footer'");
    view = Utils.findRequiredView(source, co.valmera.app.R.id.tv_view_batches, "field 'tv_view_batches' and method 'onViewBatchesClicked'");
    target.tv_view_batches = Utils.castView(view, co.valmera.app.R.id.tv_view_batches, "field 'tv_view_batches'", TextView.class);
    viewBatchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBatchesClicked();
      }
    });
    view = Utils.findRequiredView(source, co.valmera.app.R.id.rl_selected, "field 'rl_selected' and method 'onSelectionClicked'");
    target.rl_selected = Utils.castView(view, co.valmera.app.R.id.rl_selected, "field 'rl_selected'", RelativeLayout.class);
    selectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectionClicked();
      }
    });
    target.ivSelected = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.v_enquiry_divider = Utils.findRequiredView(source, co.valmera.app.R.id.v_enquiry_divider, "field 'v_enquiry_divider'");
    // ll_item is found only to attach its click handler; no holder field receives this view.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.ll_item, "method 'onEnquiryClicked'");
    enquiryItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnquiryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnquiriesAdapter.EnquiriesViewHolder target = this.target;
    // Guards against a second unbind; the target is read into a local before the field is cleared
    // so the nulling below can still reach the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_enquiry_status = null;
    target.civ_enquiry_status = null;
    target.tv_subject = null;
    target.tv_followup_status_update = null;
    target.tv_date_time = null;
    target.tv_followup_type = null;
    target.view_divider = null;
    target.common_layout_footer = null;
    target.tv_view_batches = null;
    target.rl_selected = null;
    target.ivSelected = null;
    target.v_enquiry_divider = null;

    // The anonymous listeners capture the holder, so they are removed from each view before the
    // view references are dropped.
    followupStatusView.setOnClickListener(null);
    followupStatusView = null;
    viewBatchesView.setOnClickListener(null);
    viewBatchesView = null;
    selectionView.setOnClickListener(null);
    selectionView = null;
    enquiryItemView.setOnClickListener(null);
    enquiryItemView = null;
  }
}
