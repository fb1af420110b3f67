/*
 * Shows homework attachments as rows, each with a name, a file-type icon, a failed-upload label
 * and optional remove and download icons. Binding takes the name and type from the local path when
 * there is one, otherwise from the file name or the URL, and hides the download icon once the file
 * exists on disk. Tapping a row checks storage write permission. It then opens a local file, opens
 * an earlier download, or downloads through AttachmentDownloader while a progress bar shows. If
 * the download fails, PdfViewerActivity opens with the URL. Removal goes to OnRemoveListener, and
 * replaceAttachment swaps one entry in place.
 */
package co.valmera.app.ui.tutor.batchdetails.homework;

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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.common.pdfview.PdfViewerActivity;
import co.valmera.app.utils.FileUtils;

import h9.DownloadCallback;

import java.io.File;
import java.util.ArrayList;

import lg.AttachmentDownloader;
import lg.Logger;
import lg.PermissionUseCase;

import base.AttachmentHelper;
import base.BaseViewHolder;

public class HomeworkAttachmentAdapter extends RecyclerView.Adapter<HomeworkAttachmentAdapter.AttachmentViewHolder> {

    private Context context;
    /**
     * The caller's list is stored as given, so the caller's own changes show only after a notify
     * call.
     */
    private ArrayList<Attachment> attachments;
    private AttachmentHelper helper;
    private OnRemoveListener removeListener;
    /**
     * Applied once per holder in its constructor, not on each bind, so it fixes the remove icon
     * for every row.
     */
    private boolean canRemove;
    /**
     * Sets only the initial state of the download icon; onBindViewHolder then sets it from whether
     * the file exists.
     */
    private boolean canDownload;

    public HomeworkAttachmentAdapter(Context context, ArrayList<Attachment> attachments, AttachmentHelper helper, boolean canDownload, boolean canRemove) {
        this.context = context;
        this.attachments = attachments;
        this.helper = helper;
        this.canDownload = canDownload;
        this.canRemove = canRemove;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        Attachment attachment = attachments.get(position);
        // Name precedence: a non-empty local path gives its display name, then the stored file
        // name, then the display name of the URL. For example, with no local path and an empty
        // file name, the URL is used.
        if (TextUtils.isEmpty(attachment.getLocalPath())) {
            if (TextUtils.isEmpty(attachment.getFileName()))
                holder.tv_attachment.setText(helper.getDisplayName(attachment.getUrl()));
            else
                holder.tv_attachment.setText(attachment.getFileName());
        } else {
            holder.tv_attachment.setText(helper.getDisplayName(attachment.getLocalPath()));
        }

        // Only an isUploaded value of 2 shows the failure label; both branches set visibility
        // because holders are reused across rows.
        if(attachment.getIsUploaded() == 2){
            holder.tv_attachment_failed.setVisibility(View.VISIBLE);
        }else{
            holder.tv_attachment_failed.setVisibility(View.GONE);
        }

        // The type for the icon comes from the local path when set, otherwise from the URL.
        String fileType;
        if (TextUtils.isEmpty(attachment.getLocalPath()))
            fileType =  helper.getFileType(attachment.getUrl());
        else
            fileType = helper.getFileType(attachment.getLocalPath());
        holder.iv_attachment_type.setImageResource(FileUtils.getFileIcon(fileType));

        File attachmentFile;
        // A remote attachment is checked at its expected location under the download path; a null
        // or missing file leaves the download icon visible.
        if (TextUtils.isEmpty(attachment.getLocalPath()))
             attachmentFile = AttachmentDownloader.INSTANCE.getLocalFile(context, attachment, helper.getDownloadPath());
        else
            attachmentFile = new File(attachment.getLocalPath());
        if (attachmentFile != null && attachmentFile.exists())
            holder.iv_download_attachment.setVisibility(View.GONE);
        else
            holder.iv_download_attachment.setVisibility(View.VISIBLE);
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_homework_attachments, parent, false);
        return new AttachmentViewHolder(view);
    }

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

        @BindView(R.id.tv_attachment_failed)
        public TextView tv_attachment_failed;

        public AttachmentViewHolder(View itemView) {
            super(HomeworkAttachmentAdapter.this.context, itemView);
            // The @BindView fields are only filled after this call, so no field may be used before
            // it.
            ButterKnife.bind(this, itemView);
            // Starts hidden because downloadAttachment treats a visible progress bar as "download
            // in progress".
            pb_downloading.setVisibility(View.GONE);

            if (canRemove) {
                iv_remove_attachment.setVisibility(View.VISIBLE);
            } else {
                iv_remove_attachment.setVisibility(View.GONE);
            }

            if (canDownload) {
                iv_download_attachment.setVisibility(View.VISIBLE);
            } else {
                iv_download_attachment.setVisibility(View.GONE);
            }
        }

        @OnClick({R.id.iv_attachment, R.id.iv_download_attachment, R.id.ll_options})
        public void onAttachmentImageClicked() {
            // -1 means the holder is no longer at an adapter position, and attachments.get would
            // fail with it.
            if(getAbsoluteAdapterPosition() == -1){
                return;
            }
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadAttachment();
            } else {
                // Request code 1013; the flow continues in onPermissionResult once the user
                // answers.
                requestPermission(new PermissionUseCase.PermissionRequest(1013,
                        Logger.getPermissionEnumsList(Manifest.permission.WRITE_EXTERNAL_STORAGE)));
            }
        }

        @OnClick(R.id.iv_remove_attachment)
        public void onRemoveAttachmentClicked() {
            if (getAdapterPosition() == -1) {
                return;
            }
            String localPath = attachments.get(getAdapterPosition()).getLocalPath();
            // With no listener set the tap does nothing; the adapter never removes the item from
            // its own list.
            if (removeListener != null && getAdapterPosition()!=-1)
                removeListener.onRemove(attachments.get(getAdapterPosition()));
        }

        @Override
        public void onPermissionResult(PermissionUseCase permissionResult) {
            // Only PermissionRequest results are handled: granted resumes the download, denied
            // shows a toast. super runs in every case.
            if (permissionResult instanceof PermissionUseCase.PermissionRequest) {
                if (permissionResult.isGranted()) {
                    downloadAttachment();
                } else {
                    showToast(context.getString(R.string.storage_permission_required));
                }
            }
            super.onPermissionResult(permissionResult);
        }

        public final void downloadAttachment() {
            if (iv_download_attachment.getVisibility() == View.VISIBLE)
                iv_download_attachment.setVisibility(View.GONE);

            // A second tap during a download only shows a toast, so two downloads never start from
            // the same holder.
            if (pb_downloading.getVisibility() == View.VISIBLE) {
                Toast.makeText(context, R.string.downloading_please_wait, Toast.LENGTH_SHORT).show();
                return;
            }

            final Attachment attachment = attachments.get(getAbsoluteAdapterPosition());
            // An attachment with a local path is opened directly and is never downloaded.
            if(attachment.getLocalPath()!= null && !TextUtils.isEmpty(attachment.getLocalPath())){
                FileUtils.openFile(context, new File(attachment.getLocalPath()));
                return;
            }

            AttachmentDownloader attachmentDown = AttachmentDownloader.INSTANCE;
            // An earlier copy under the download path is opened again instead of downloaded again.
            if (attachmentDown.isDownloaded(context, attachment, helper.getDownloadPath()))
                FileUtils.openFile(context, attachmentDown.getLocalFile(context, attachment, helper.getDownloadPath()));
            else {
                // Shown before the download starts; the success and failure callbacks hide it
                // again.
                pb_downloading.setVisibility(View.VISIBLE);
                attachmentDown.download(context, attachment, helper.getDownloadPath(), new DownloadCallback() {
                    @Override
                    public void onError(String error) {
                        // Passes to onFailure, so both error paths share the toast, the progress
                        // reset and the viewer fallback.
                        onFailure(error);
                    }

                    @Override
                    public void onFailure(String error) {
                        Toast.makeText(context, R.string.downloading_failed_try_again, Toast.LENGTH_SHORT).show();
                        pb_downloading.setVisibility(View.GONE);
                        // Whatever the file type, the fallback opens PdfViewerActivity with the
                        // remote URL under "PARAM_DOC_URL".
                        Intent intent = new Intent(context, PdfViewerActivity.class);
                        intent.putExtra("PARAM_DOC_URL", attachment.getUrl());
                        context.startActivity(intent);
                    }

                    @Override
                    public void onSuccess(String path) {
                        FileUtils.openFile(context, new File(path));
                        pb_downloading.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * The owner implements this to remove an attachment; it must update the list and notify the
     * adapter itself.
     */
    public interface OnRemoveListener {
        void onRemove(Attachment attachment);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void replaceAttachment(int position, Attachment attachment){
        // A position at or past the end is ignored; otherwise only that row is rebound.
        if(position<attachments.size()) {
            attachments.set(position, attachment);
            notifyItemChanged(position);
        }
    }
}
