/*
 * Binds an AttachmentViewHolder to the views inside its row layout. The constructor looks up each
 * required view by id in the source view, stores typed references in the holder's public fields,
 * and attaches debouncing click listeners that call the holder's click methods. The four clickable
 * views are also kept in fields of this binding, so unbind can detach their listeners after it
 * nulls the holder's fields. Construct the binding once per holder and unbind it at most once; a
 * second unbind throws.
 */
package co.valmera.app.ui.tutor.batchdetails.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeworkAttachmentAdapter$AttachmentViewHolder_ViewBinding implements Unbinder {
    public HomeworkAttachmentAdapter.AttachmentViewHolder target;

    public View attachmentView;

    public View optionsView;

    public View removeView;

    public View downloadView;

    public HomeworkAttachmentAdapter$AttachmentViewHolder_ViewBinding(HomeworkAttachmentAdapter.AttachmentViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, co.valmera.app.R.id.iv_attachment, "field 'iv_attachment' and method 'onAttachmentImageClicked'");
        target.iv_attachment = Utils.castView(view, co.valmera.app.R.id.iv_attachment, "field 'iv_attachment'", ImageView.class);
        // Kept here because unbind nulls the holder's field but still has to reach this view to
        // clear its listener.
        attachmentView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttachmentImageClicked();
            }
        });
        target.iv_attachment_type = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.iv_attachment_type, "field 'iv_attachment_type'", ImageView.class);
        target.tv_attachment = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_attachment, "field 'tv_attachment'", TextView.class);
        view = Utils.findRequiredView(source, co.valmera.app.R.id.iv_remove_attachment, "field 'iv_remove_attachment' and method 'onRemoveAttachmentClicked'");
        target.iv_remove_attachment = Utils.castView(view, co.valmera.app.R.id.iv_remove_attachment, "field 'iv_remove_attachment'", ImageView.class);
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveAttachmentClicked();
            }
        });
        // The download icon calls the same handler as the image, so either one opens the file or
        // downloads it.
        view = Utils.findRequiredView(source, co.valmera.app.R.id.iv_download_attachment, "field 'iv_download_attachment' and method 'onAttachmentImageClicked'");
        target.iv_download_attachment = Utils.castView(view, co.valmera.app.R.id.iv_download_attachment, "field 'iv_download_attachment'", ImageView.class);
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttachmentImageClicked();
            }
        });
        target.pb_downloading = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.pb_downloading, "field 'pb_downloading'", ProgressBar.class);
        target.tv_attachment_failed = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_attachment_failed, "field 'tv_attachment_failed'", TextView.class);

        // ll_options is bound only for its click and has no holder field, so optionsView is the
        // only reference to it.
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
        HomeworkAttachmentAdapter.AttachmentViewHolder target = this.target;
        // this.target is cleared right after this check, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_attachment = null;
        target.iv_attachment_type = null;
        target.tv_attachment = null;
        target.iv_remove_attachment = null;
        target.iv_download_attachment = null;
        target.pb_downloading = null;
        target.tv_attachment_failed = null;

        // Each anonymous listener holds a reference to the target, so clearing the listeners
        // releases the holder.
        attachmentView.setOnClickListener(null);
        attachmentView = null;
        removeView.setOnClickListener(null);
        removeView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;

        optionsView.setOnClickListener(null);
        optionsView = null;
    }
}
