/*
 * Shows homework attachments in a RecyclerView and names each row by its local path, stored file
 * name or URL. The download icon is hidden once a local copy is found. Unless expanded, at most
 * two rows are shown; setRemovable expands the list and shows the remove icons. Tapping a row
 * checks storage permission, then opens the local file or downloads it through
 * AttachmentDownloader, using per-source file locations once setSourceInfo has turned on
 * extendedMode. The attachments list is the caller's own list, changed in place by add, clear,
 * replace and remove.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

import base.BaseViewHolder;

public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.ViewHolder> {

    public Context context;
    public ArrayList<Attachment> attachments;
    public LayoutInflater inflater;
    /**
     * When true, each bound row shows its remove icon.
     */
    public boolean removable;
    public AttachmentRemoveListener removeListener;

    /**
     * Passed to every AttachmentDownloader call to locate or fetch an attachment's local copy.
     */
    public String contentId;
    /**
     * sourceKey and sourceSuffix are read only when extendedMode is true.
     */
    public String sourceKey;
    public String sourceSuffix = "";
    public boolean extendedMode = false;
    /**
     * When false, getItemCount caps the visible rows at two.
     */
    public boolean expanded = false;

    /**
     * The list is stored by reference, not copied, so later edits here change the caller's list
     * too; rows start collapsed and not removable.
     */
    public AttachmentsAdapter(Context context, ArrayList<Attachment> attachments, String contentId, AttachmentRemoveListener removeListener) {
        this.context = context;
        this.contentId = contentId;
        this.attachments = attachments;
        inflater = LayoutInflater.from(context);
        this.removeListener = removeListener;
        this.removable = false;
    }

    /**
     * Turning removal on also expands the list so every item can be removed; passing false does
     * not collapse it again.
     */
    public void setRemovable(boolean removable) {
        this.removable = removable;
        expanded = true;
        notifyDataSetChanged();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    /**
     * An index at or past the end is ignored without notice, and only that one row is redrawn.
     */
    public void replaceAttachment(int index, Attachment attachment){
        if(index < attachments.size()){
            attachments.set(index, attachment);
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        // Worked cases: 0 items gives 0, 1 item gives 1, 5 items collapsed gives 2, and 5 items
        // expanded gives 5.
        if(attachments.size() > 0 && !expanded){
            if(attachments.size() > 1){
                return 2;
            }else {
                return attachments.size();
            }
        }else{
            return attachments.size();
        }
    }

    /**
     * Appends to the shared list and redraws every row.
     */
    public void addAttachments(ArrayList<Attachment> attachments){
        this.attachments.addAll(attachments);
        notifyDataSetChanged();
    }

    public void clearAttachments(){
        attachments.clear();
        notifyDataSetChanged();
    }

    public ArrayList<Attachment> getAttachmentList(){
        return attachments;
    }

    /**
     * Returns the text from the last dot of the last segment on, dot included: "a/b.pdf" gives
     * ".pdf". A last segment with no dot gives an empty string.
     */
    public String getFileExtension(String path){
        String name = getFileName(path);
        int dot = name.lastIndexOf(".");
        return dot == -1 ? "" : name.substring(dot);
    }

    /**
     * Returns the text after the last slash: "a/b.pdf" gives "b.pdf". With no slash, lastIndexOf
     * returns -1, so the whole string is returned.
     */
    public String getFileName(String path){
        return path.substring(path.lastIndexOf("/") + 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_homework_attachment_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Attachment attachment = this.attachments.get(position);

        // The name comes from the local path if set, else the stored file name, else the last
        // segment of the URL.
        if(TextUtils.isEmpty(attachment.getLocalPath())){
            if(TextUtils.isEmpty(attachment.getFileName())){
                holder.tv_attachment_name.setText(getFileName(attachment.getUrl()));
            }
            else {
                holder.tv_attachment_name.setText(attachment.getFileName());
            }
        }else{
            holder.tv_attachment_name.setText(getFileName(attachment.getLocalPath()));
        }

        // Only an upload state of 2 shows the failed label; any other value hides it.
        if(attachment.getIsUploaded() == 2){
            holder.tv_attachment_failed.setVisibility(View.VISIBLE);
        }else{
            holder.tv_attachment_failed.setVisibility(View.GONE);
        }

        // The icon uses the same source as the file lookup below: the local path when present,
        // otherwise the URL.
        String extension = "";
        if(TextUtils.isEmpty(attachment.getLocalPath())){
            extension = getFileExtension(attachment.getUrl());
        }else {
            extension = getFileExtension(attachment.getLocalPath());
        }
        holder.iv_attachment_icon.setImageResource(FileUtils.getFileIcon(extension));
        //check if the file downloaded exists;
        File downloadFile;
        // The choice between getSourceLocalFile and getLocalFile matches downloadAttachment, so
        // the icon's state agrees with what a tap will do.
        if(TextUtils.isEmpty(attachment.getLocalPath())){
            if(extendedMode) {
                downloadFile = AttachmentDownloader.INSTANCE.getSourceLocalFile(context, attachment, contentId, sourceKey, sourceSuffix);
            }else {
                downloadFile = AttachmentDownloader.INSTANCE.getLocalFile(context, attachment, contentId);
            }
        }else{
            downloadFile = new File(attachment.getLocalPath());
        }

        // A null file or a missing file both keep the download icon visible.
        if(downloadFile != null && downloadFile.exists()) {
            holder.iv_download_attachment.setVisibility(View.GONE);
        }else{
            holder.iv_download_attachment.setVisibility(View.VISIBLE);
        }

        if(removable) {
            holder.iv_remove.setVisibility(View.VISIBLE);
        }else {
            holder.iv_remove.setVisibility(View.GONE);
        }

    }


    /**
     * Binds one row and handles its remove, open and download actions, reading and changing the
     * adapter's list by position.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_attachment_icon)
        public ImageView iv_attachment_icon;
        @BindView(R.id.tv_attachment_name)
        public TextView tv_attachment_name;
        @BindView(R.id.rl_attachment_item)
        public RelativeLayout rl_attachment_item;
        @BindView(R.id.progress_bar)
        public ProgressBar progressBar;
        @BindView(co.valmera.app.R.id.iv_remove)
        public ImageView iv_remove;
        @BindView(R.id.tv_attachment_failed)
        public TextView tv_attachment_failed;
        @BindView(co.valmera.app.R.id.iv_download_attachment)
        public ImageView iv_download_attachment;

        public ViewHolder(View itemView) {
            super(AttachmentsAdapter.this.context, itemView);
            ButterKnife.bind(this, itemView);


            // The remove icon is wired by hand here, not through the binder's click bindings.
            iv_remove.setOnClickListener(v -> onRemoveClicked(v));
        }

        /**
         * A position of -1 means the row is no longer bound to an item, so nothing is removed.
         */
        private void onRemoveClicked(View v) {
            if(getAdapterPosition() == -1){
                return;
            }
            attachments.get(getAdapterPosition()).getLocalPath();
            // The listener is called before the item leaves the list, so it still receives the
            // removed attachment.
            if(removeListener != null){
                removeListener.onAttachmentRemoved(attachments.get(getAdapterPosition()));
            }
            attachments.remove(getAdapterPosition());
            notifyItemRemoved(getAdapterPosition());
        }

        @OnClick({R.id.rl_attachment_item, co.valmera.app.R.id.iv_download_attachment})
        public void onAttachmentClicked() {
            if(getAbsoluteAdapterPosition() == -1){
                return;
            }

            if(hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")){
                downloadAttachment();
            }else {
                requestPermission(new PermissionUseCase.PermissionRequest(1013, Logger.getPermissionEnumsList("android.permission.WRITE_EXTERNAL_STORAGE")));
            }
        }

        /**
         * Hides the download icon and then opens the file, starting a download first if no local
         * copy exists.
         */
        public final void downloadAttachment() {
            if(iv_download_attachment.getVisibility() == View.VISIBLE){
                iv_download_attachment.setVisibility(View.GONE);
            }
            // A visible progress bar means this row's download is still running, so a second one
            // is not started.
            if(progressBar.getVisibility() == View.VISIBLE){
                Toast.makeText(context, R.string.downloading_please_wait, Toast.LENGTH_SHORT).show();
            }else {
                Attachment attachment = attachments.get(getAbsoluteAdapterPosition());
                // A local path means the file is already on the device and is opened directly.
                if (attachment.getLocalPath() == null || TextUtils.isEmpty(attachment.getLocalPath())) {
                    if(extendedMode){
                        boolean isDownloaded = AttachmentDownloader.INSTANCE.isSourceDownloaded(context, attachment, contentId, sourceKey, sourceSuffix);
                        if(isDownloaded){
                            //already downloaded
                            FileUtils.openFile(context, AttachmentDownloader.INSTANCE.getSourceLocalFile(context, attachment, contentId, sourceKey, sourceSuffix));
                        }else {
                            progressBar.setVisibility(View.VISIBLE);
                            // onError passes to onFailed. On failure the progress bar is hidden
                            // and the URL opens in PdfViewerActivity. On completion the file at
                            // the returned path is opened.
                            AttachmentDownloader.INSTANCE.downloadFromSource(context, attachment, contentId, sourceKey, sourceSuffix, new DownloadCallback() {
                                @Override
                                public void onError(String path) {
                                    onFailed(path);
                                }

                                @Override
                                public void onFailed(String message) {
                                    Toast.makeText(context, R.string.downloading_failed_try_again, Toast.LENGTH_SHORT).show();
                                    progressBar.setVisibility(View.GONE);
                                    Intent intent = new Intent(context, PdfViewerActivity.class);
                                    intent.putExtra("PARAM_DOC_URL", attachment.getUrl());
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onCompleted(String path) {
                                    FileUtils.openFile(context, new File(path));
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                            // This toast shows right after the download starts; the callbacks may
                            // run later.
                            Toast.makeText(context, R.string.downloading, Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        boolean isDownloaded = AttachmentDownloader.INSTANCE.isDownloaded(context, attachment, contentId);
                        if (isDownloaded) {
                            //already downloaded
                            FileUtils.openFile(context, AttachmentDownloader.INSTANCE.getLocalFile(context, attachment, contentId));
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            // Same flow as the extended branch, but using the file location based
                            // only on contentId.
                            AttachmentDownloader.INSTANCE.download(context, attachment, contentId, new DownloadCallback() {
                                @Override
                                public void onError(String path) {
                                    onFailed(path);
                                }

                                @Override
                                public void onFailed(String message) {
                                    Toast.makeText(context, R.string.downloading_failed_try_again, Toast.LENGTH_SHORT).show();
                                    progressBar.setVisibility(View.GONE);
                                    Intent intent = new Intent(context, PdfViewerActivity.class);
                                    intent.putExtra("PARAM_DOC_URL", attachment.getUrl());
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onCompleted(String path) {
                                    FileUtils.openFile(context, new File(path));
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                            Toast.makeText(context, R.string.downloading, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    FileUtils.openFile(context, new File(attachment.getLocalPath()));
                }
            }
        }

        @Override
        public void onPermissionResult(PermissionUseCase permissionUseCase) {
            // Only PermissionRequest results trigger the retry or the refusal message; every
            // result is still passed to super afterwards.
            if(permissionUseCase instanceof PermissionUseCase.PermissionRequest) {
                if (permissionUseCase.isGranted()) {
                    downloadAttachment();
                }else{
                    showMessage(context.getString(R.string.storage_permission_required));
                }
            }
            super.onPermissionResult(permissionUseCase);
        }
    }

    /**
     * Switches all later lookups and downloads to the source-based file locations. A null suffix
     * keeps the previous value, which starts as "". Rows already bound are not redrawn, so their
     * download icons update only when rebound.
     */
    public void setSourceInfo(String sourceKey, String sourceSuffix){
        this.sourceKey = sourceKey;
        if(sourceSuffix != null){
            this.sourceSuffix = sourceSuffix;
        }
        this.extendedMode = true;
    }

    /**
     * Replaces the listener given to the constructor; null turns off removal callbacks without
     * blocking removal itself.
     */
    public void setRemoveListener(AttachmentRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface AttachmentRemoveListener{
        void onAttachmentRemoved(Attachment attachment);
    }
}
