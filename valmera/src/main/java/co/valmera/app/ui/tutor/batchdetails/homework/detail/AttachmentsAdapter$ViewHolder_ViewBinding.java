/*
 * Looks up each view of an attachment row in the given source view and stores it in the matching
 * field of the holder. It makes both the row container and the download icon call the holder's
 * onAttachmentClicked through a debouncing click listener. Those two clickable views are also kept
 * here so that unbind can detach their listeners. unbind clears every bound field and may run only
 * once.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AttachmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AttachmentsAdapter.ViewHolder target;

  public View attachmentItemView;

  public View downloadView;

  public AttachmentsAdapter$ViewHolder_ViewBinding(AttachmentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_attachment_icon = Utils.findRequiredViewAsType(source, R.id.iv_attachment_icon, "field 'iv_attachment_icon'", ImageView.class);
    target.tv_attachment_name = Utils.findRequiredViewAsType(source, R.id.tv_attachment_name, "field 'tv_attachment_name'", TextView.class);
    // The row is fetched once and used twice: as the typed field and as the click source.
    // findRequiredView fails at bind time if the layout lacks this id.
    View view = Utils.findRequiredView(source, R.id.rl_attachment_item, "field 'rl_attachment_item' and method 'onAttachmentClicked'");
    target.rl_attachment_item = Utils.castView(view, R.id.rl_attachment_item, "field 'rl_attachment_item'", RelativeLayout.class);
    // This reference outlives the holder's field, because unbind nulls the field and still needs
    // the view to remove its listener.
    attachmentItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachmentClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.iv_remove, "field 'iv_remove'", ImageView.class);
    target.tv_attachment_failed = Utils.findRequiredViewAsType(source, R.id.tv_attachment_failed, "field 'tv_attachment_failed'", TextView.class);
    // The download icon is bound the same way as the row and leads to the same handler, so tapping
    // either one behaves the same.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.iv_download_attachment, "field 'iv_download_attachment' and method 'onAttachmentClicked'");
    target.iv_download_attachment = Utils.castView(view, co.valmera.app.R.id.iv_download_attachment, "field 'iv_download_attachment'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachmentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttachmentsAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here instead of
    // silently repeating the work.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_attachment_icon = null;
    target.tv_attachment_name = null;
    target.rl_attachment_item = null;
    target.progressBar = null;
    target.iv_remove = null;
    target.tv_attachment_failed = null;
    target.iv_download_attachment = null;

    // Listeners are removed after the holder's fields are nulled, through the references kept in
    // this object.
    attachmentItemView.setOnClickListener(null);
    attachmentItemView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
