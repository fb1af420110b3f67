/*
 * Shows a list of message attachments, one row each, with a name, a type icon, an optional image
 * thumbnail and remove or download icons. onBindViewHolder picks each row's label and icon, and
 * shows the download icon only when no local copy exists. The view holder then reads that icon's
 * visibility, and the progress bar's, as the row's download state. A download goes through
 * AttachmentDownloader, is retried under a new file name on failure, and rebinds the row when it
 * finishes. Removal is handed to an AttachmentRemoveListener, and the presenter supplies names,
 * extensions, URLs and the download folder.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.common.pdfview.PdfViewerActivity;
import co.valmera.app.utils.EntityTypeMapper;
import co.valmera.app.utils.FileUtils;
import co.valmera.app.utils.ImageUtils;

import h9.DownloadCallback;

import java.io.File;
import java.util.ArrayList;

import lg.AttachmentDownloader;
import lg.Logger;
import lg.PermissionUseCase;

import base.BaseViewHolder;
import s5.MvpView;
import s5.Presenter;

import androidx.core.content.ContextCompat;

/**
 * Rows are read from the shared attachments list, which the adapter never adds to or removes from,
 * so callers that change it must notify the adapter themselves.
 */
public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder> {

    public Context context;
    public ArrayList<Attachment> attachments;
    public AttachmentRemoveListener listener;
    /**
     * Boxed flag that binding and click handling unbox, so it must not be set to null. When true,
     * images load straight from the URL and rows offer no download or open action.
     */
    public Boolean previewMode;
    public Presenter<? extends MvpView> presenter;
    /**
     * These two flags only set the first visibility of the remove and download icons when a view
     * holder is created.
     */
    public boolean allowDownload;
    public boolean allowRemove;

    /**
     * Preview mode starts off, and remove taps do nothing until setListener is called.
     */
    public AttachmentsAdapter(Context context, ArrayList<Attachment> attachments, Presenter<? extends MvpView> presenter, boolean allowDownload, boolean allowRemove) {
        this.previewMode = false;
        this.context = context;
        this.attachments = attachments;
        this.presenter = presenter;
        this.allowDownload = allowDownload;
        this.allowRemove = allowRemove;
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_attachments, parent, false);
        return new AttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        // The label comes from the local path when one is set, else from the stored file name,
        // else from the name the presenter derives from the URL.
        Attachment a = attachments.get(position);
        String fileName;
        String format;
        File file;

//choose file names to display
        if (TextUtils.isEmpty(a.getLocalPath())) {
            //local path not selected
            if (TextUtils.isEmpty(a.getFileName())) {
                //file name empty, get name from url
                fileName = presenter.getFileNameFromPath(a.getUrl());
                holder.tv_attachment.setText(fileName);
            } else {
                holder.tv_attachment.setText(a.getFileName());
            }
        } else {
            //local path of file selected from local storage
            String displayName = presenter.getFileNameFromPath(a.getLocalPath());
            holder.tv_attachment.setText(displayName);
        }

        //choose image to display
        if (!previewMode) {
            // The extension, and so the icon, comes from the same source as the file: the local
            // path for a file picked on the device, the URL for one from the server.
            if (TextUtils.isEmpty(a.getLocalPath())) {
                //file from server
                format = presenter.getFileExtension(a.getUrl());
            } else {
                //local file added
                format = presenter.getFileExtension(a.getLocalPath());
            }
            holder.iv_attachment_type.setImageResource(FileUtils.getFileIcon(format));

            // For a server file the downloader reports where its copy would sit in the download
            // folder, which may be null or a file that does not exist yet.
            if (TextUtils.isEmpty(a.getLocalPath())) {
                //pic file from server
                file = AttachmentDownloader.INSTANCE.getLocalFile(context, a, presenter.getDownloadPath());
            } else {
                //pic file local on device
                file = new File(a.getLocalPath());
            }

            if (FileUtils.isImageFile(format)) {
                //show image

                holder.iv_attachment.setVisibility(View.VISIBLE);
                // With a local copy the image loads from disk and the download icon is hidden.
                // Without one the remote image is shown with a placeholder and the icon stays
                // visible, which openAttachment later reads as not downloaded.
                if (file != null && file.exists()) {
                    //file exist in local storage
                    ImageUtils.loadLocalImage(holder.iv_attachment, file.getAbsolutePath());
                    holder.iv_download_attachment.setVisibility(View.GONE);
                } else {
                    //file does not exist in local storage
                    ImageUtils.loadImage(holder.iv_attachment, presenter.getFullUrl(a.getUrl()), ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.notification_placeholder));
                    holder.iv_download_attachment.setVisibility(View.VISIBLE);
                }
            } else {
                //hide image view
                holder.iv_attachment.setVisibility(View.GONE);
                // Non-image rows get the same download-icon state, so taps behave alike for
                // documents.
                if (file != null && file.exists()) {
                    holder.iv_download_attachment.setVisibility(View.GONE);
                } else {
                    holder.iv_download_attachment.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //preview mode, attachment loaded from remote url
            holder.iv_download_attachment.setVisibility(View.GONE);
            // In preview mode a stored format wins over the URL's extension, and no local file is
            // checked.
            if (TextUtils.isEmpty(a.getFormat())) {
                //get format from url
                format = presenter.getFileExtension(a.getUrl());
            } else {
                //format already initialised
                format = a.getFormat();
            }

            if (FileUtils.isImageFile(format)) {
                holder.iv_attachment.setVisibility(View.VISIBLE);
                // The cast selects the Drawable overload of loadImage, so preview thumbnails get
                // no placeholder.
                ImageUtils.loadImage(holder.iv_attachment, presenter.getFullUrl(a.getUrl()), (android.graphics.drawable.Drawable) null);
                holder.iv_download_attachment.setVisibility(View.GONE);
            } else {
                //hide image view
                holder.iv_attachment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.attachments.size();
    }

    public void setListener(AttachmentRemoveListener listener) {
        this.listener = listener;
    }

    /**
     * Rows already on screen keep their old binding until the adapter is notified of a change.
     */
    public void setPreviewMode(Boolean previewMode) {
        this.previewMode = previewMode;
    }

    public interface AttachmentRemoveListener {
        public void onRemove(Attachment attachment);
    }


    /**
     * Inner class, so it reads the adapter's list, presenter and flags directly.
     */
    public class AttachmentViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_attachment)
        public ImageView iv_attachment;

        @BindView(R.id.iv_attachment_type)
        public ImageView iv_attachment_type;

        @BindView(R.id.tv_attachment)
        public TextView tv_attachment;

        @BindView(R.id.iv_remove_attachment)
        public ImageView iv_remove_attachment;

        @BindView(R.id.iv_download_attachment)
        public ImageView iv_download_attachment;

        @BindView(R.id.pb_downloading)
        public ProgressBar pb_downloading;

        /**
         * The progress bar always starts hidden. The download icon follows allowDownload only
         * until onBindViewHolder sets it from the local file.
         */
        public AttachmentViewHolder(View itemView) {
            super(AttachmentsAdapter.this.context, itemView);
            ButterKnife.bind(this, itemView);
            pb_downloading.setVisibility(View.GONE);
            if (allowRemove)
                iv_remove_attachment.setVisibility(View.VISIBLE);
            else
                iv_remove_attachment.setVisibility(View.GONE);
            if (allowDownload)
                iv_download_attachment.setVisibility(View.VISIBLE);
            else
                iv_download_attachment.setVisibility(View.GONE);
        }

        @OnClick(R.id.iv_remove_attachment)
        public void onRemoveAttachmentClicked() {
            // NO_POSITION occurs when the row was removed or is not laid out yet. The attachment
            // is handed to the listener, not removed here.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onRemove(attachments.get(getAdapterPosition()));
            }
        }

        @OnClick(R.id.iv_download_attachment)
        public void onAttachmentDownloadClicked() {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                Attachment a = attachments.get(adapterPosition);
                // Hiding the icon and showing the progress bar marks the download as running, so a
                // second tap in openAttachment shows a message instead.
                iv_download_attachment.setVisibility(View.GONE);
                pb_downloading.setVisibility(View.VISIBLE);
                downloadAttachment(a, 0, adapterPosition);
            }
        }

        @OnClick({R.id.iv_attachment, R.id.ll_options})
        public void onAttachmentImageClicked() {
            // Opening needs write-storage permission. Without it a request is made, and opening
            // continues in onPermissionResult if it is granted.
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!previewMode) {
                    openAttachment();
                }
            } else {
                requestPermission(new PermissionUseCase.PermissionRequest(1012, Logger.getPermissionSet(Manifest.permission.WRITE_EXTERNAL_STORAGE)));
            }
        }

        @Override
        public void onPermissionResult(PermissionUseCase permissionUseCase) {
            // Only PermissionRequest results are acted on, and a grant opens the attachment
            // without the previewMode check a direct tap makes.
            if (permissionUseCase instanceof PermissionUseCase.PermissionRequest) {
                if (permissionUseCase.isGranted()) {
                    openAttachment();
                } else {
                    showToast(context.getString(R.string.storage_permission_required));
                }
            }
            super.onPermissionResult(permissionUseCase);
        }

        /**
         * attempt counts the earlier tries and position is the row captured at the first tap.
         * Nothing is downloaded in preview mode.
         */
        public final void downloadAttachment(final Attachment attachment, final int attempt, final int position) {
            if (!previewMode) {
                AttachmentDownloader.INSTANCE.download(context, attachment, presenter.getDownloadPath(), new DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        showMessageRes(R.string.downloaded_successfully);
                        // Reads the attachment argument, so the list may shift while the download
                        // runs.
                        if (FileUtils.isImageFile(presenter.getFileExtension(attachment.getUrl()))) {
                            ImageUtils.loadLocalImage(iv_attachment, filePath);
                        }
                        pb_downloading.setVisibility(View.GONE);
                        // Rebinding the captured position recomputes the row from the file that
                        // now exists, which hides the download icon.
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure(String error) {
                        //retry with a unique file name before giving up
                        if (attempt < 3) {
                            // Attempts 0 to 2 retry, so a file is tried at most four times before
                            // onError runs. Each retry stores a modified file name built from the
                            // presenter's unique name for the original.
                            String name = attachment.getFileName();
                            presenter.setSelectedFileName(name);
                            attachment.setModifiedFileName(EntityTypeMapper.Companion.getInstance().map(name, presenter.getUniqueFileName(name)));
                            downloadAttachment(attachment, attempt + 1, position);
                        } else {
                            onError(error);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showMessageSnackbar(context.getString(R.string.error_downloading) + error);
                        // Showing the download icon again lets the user retry, because
                        // openAttachment treats a visible icon as not downloaded.
                        pb_downloading.setVisibility(View.GONE);
                        iv_download_attachment.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(context, PdfViewerActivity.class);
                        intent.putExtra("PARAM_DOC_URL", attachment.getUrl());
                        context.startActivity(intent);
                    }
                });
            }
        }

        public final void openAttachment() {
            // Visible download icon means no local copy, visible progress bar means a download is
            // running, and neither means the file can be opened.
            if (iv_download_attachment.getVisibility() == View.VISIBLE) {
                //call download method
                onAttachmentDownloadClicked();
            } else if (pb_downloading.getVisibility() == View.VISIBLE) {
                //show alert message
                showMessageSnackbar(context.getResources().getString(R.string.attachment_downloading_msg));
            } else {
                //open the downloaded or local file
                int adapterPosition = getAbsoluteAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    //open file locally if exists
                    Attachment a = attachments.get(adapterPosition);

                    // The file is located the same way as in onBindViewHolder, so the file that
                    // binding found is the one opened here.
                    File file;
                    if (TextUtils.isEmpty(a.getLocalPath())) {
                        //pic file from server
                        file = AttachmentDownloader.INSTANCE.getLocalFile(context, a, presenter.getDownloadPath());
                    } else {
                        //pic file local on device
                        file = new File(a.getLocalPath());
                    }

                    // If the file has gone since binding, the tap does nothing.
                    if (file != null && file.exists()) {
                        //file open intent
                        FileUtils.openFile(context, file);
                    }
                }
            }
        }
    }
}
