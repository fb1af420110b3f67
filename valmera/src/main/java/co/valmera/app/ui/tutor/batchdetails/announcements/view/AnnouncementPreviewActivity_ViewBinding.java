/*
 * Binds AnnouncementPreviewActivity's annotated view fields to views found by id in a source view,
 * and clears them again on unbind. unbind may run only once per binding; a second call throws.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valmera.app.R;

public class AnnouncementPreviewActivity_ViewBinding implements Unbinder {
  public AnnouncementPreviewActivity activity;

  public AnnouncementPreviewActivity_ViewBinding(AnnouncementPreviewActivity activity, View source) {
    this.activity = activity;

    // Each required lookup fails at bind time if the layout lacks the id or the view has another
    // type.
    activity.rv_attachments = Utils.findRequiredViewAsType(source, R.id.rv_attachments, "field 'rv_attachments'", RecyclerView.class);
    activity.tv_no_attachments = Utils.findRequiredViewAsType(source, R.id.tv_no_attachments, "field 'tv_no_attachments'", TextView.class);
    activity.ll_item_announcement = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_item_announcement, "field 'll_item_announcement'", LinearLayout.class);
    activity.tv_announcement_text = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_announcement_text, "field 'tv_announcement_text'", TextView.class);
    activity.tv_announcement_details = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_announcement_details, "field 'tv_announcement_details'", TextView.class);
    activity.ll_attachment_status = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_attachment_status, "field 'll_attachment_status'", LinearLayout.class);
    // Only the footer is looked up as a plain View, matching its field type.
    activity.common_layout_footer = Utils.findRequiredView(source, co.valmera.app.R.id.common_layout_footer, "field 'common_layout_footer'");
  }

  @Override
  public void unbind() {
    AnnouncementPreviewActivity target = this.activity;
    // The activity reference is nulled after the first unbind, so it doubles as the "already
    // cleared" marker.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.activity = null;

    target.rv_attachments = null;
    target.tv_no_attachments = null;
    target.ll_item_announcement = null;
    target.tv_announcement_text = null;
    target.tv_announcement_details = null;
    target.ll_attachment_status = null;
    target.common_layout_footer = null;
  }
}
