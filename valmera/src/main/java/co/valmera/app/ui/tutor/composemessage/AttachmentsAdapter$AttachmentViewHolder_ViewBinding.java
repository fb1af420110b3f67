/*
 * Looks up each view of an attachment row inside the given source view, stores the typed views on
 * the holder, and routes clicks on four views to the holder's handlers. All lookups happen in the
 * constructor, and Butter Knife throws there if a required view is missing or has the wrong type.
 * Views that received a listener are also kept in this binding's own fields. That way unbind can
 * detach the listeners after clearing the holder's fields.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the row views and sends their clicks to the holder.
 */
public class AttachmentsAdapter$AttachmentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  public AttachmentsAdapter.AttachmentViewHolder target;

  /**
   * These four fields hold only the views given listeners, so unbind can reach them after the
   * holder's fields are cleared.
   */
  public View attachmentView;

  public View removeAttachmentView;

  public View downloadAttachmentView;

  public View optionsView;

  public AttachmentsAdapter$AttachmentViewHolder_ViewBinding(final AttachmentsAdapter.AttachmentViewHolder target,
      View source) {
    this.target = target;

    View view;
    // This view is both a bound field and a click target, so it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_attachment, "field 'iv_attachment' and method 'onAttachmentImageClicked'");
    target.iv_attachment = Utils.castView(view, R.id.iv_attachment, "field 'iv_attachment'", ImageView.class);
    attachmentView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentImageClicked();
      }
    });
    // The type icon, label and progress bar get no listener, so only the holder refers to them.
    target.iv_attachment_type = Utils.findRequiredViewAsType(source, R.id.iv_attachment_type, "field 'iv_attachment_type'", ImageView.class);
    target.tv_attachment = Utils.findRequiredViewAsType(source, R.id.tv_attachment, "field 'tv_attachment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove_attachment, "field 'iv_remove_attachment' and method 'onRemoveAttachmentClicked'");
    target.iv_remove_attachment = Utils.castView(view, R.id.iv_remove_attachment, "field 'iv_remove_attachment'", ImageView.class);
    removeAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveAttachmentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download_attachment, "field 'iv_download_attachment' and method 'onAttachmentDownloadClicked'");
    target.iv_download_attachment = Utils.castView(view, R.id.iv_download_attachment, "field 'iv_download_attachment'", ImageView.class);
    downloadAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentDownloadClicked();
      }
    });
    target.pb_downloading = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'pb_downloading'", ProgressBar.class);
    // ll_options is only a click target and is given no field, yet it also opens the attachment.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.ll_options, "method 'onAttachmentImageClicked'");
    optionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttachmentImageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The holder is read into a local before this.target is cleared, so its fields can still be
    // nulled below.
    AttachmentsAdapter.AttachmentViewHolder target = this.target;
    // unbind can run only once; a second call throws rather than dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields keeps the old views from staying reachable through it.
    target.iv_attachment = null;
    target.iv_attachment_type = null;
    target.tv_attachment = null;
    target.iv_remove_attachment = null;
    target.iv_download_attachment = null;
    target.pb_downloading = null;

    // Clearing the listeners drops their captured reference to the holder.
    attachmentView.setOnClickListener(null);
    attachmentView = null;
    removeAttachmentView.setOnClickListener(null);
    removeAttachmentView = null;
    downloadAttachmentView.setOnClickListener(null);
    downloadAttachmentView = null;
    optionsView.setOnClickListener(null);
    optionsView = null;
  }
}
