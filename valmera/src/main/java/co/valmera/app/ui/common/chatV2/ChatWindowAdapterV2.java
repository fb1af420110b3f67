package co.valmera.app.ui.common.chatV2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.chatV2.MessageStatus;
import co.valmera.app.data.model.chatV2.MessageV2;
import co.valmera.app.data.model.chatV2.ParentMessageDetails;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowView;
import co.valmera.app.ui.common.chat.chatwindow.Presenter;
import co.valmera.app.ui.common.pdfview.PdfViewerActivity;
import co.valmera.app.utils.AppConstants.ConversationType;
import co.valmera.app.utils.AppConstants.YesNo;
import co.valmera.app.utils.FileUtils;
import co.valmera.app.utils.ImageUtils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import d9.ViewUtils;

import h9.DownloadCallback;

import lg.AttachmentDownloader;
import lg.DeeplinkNavigator;
import lg.Logger;
import lg.PermissionUseCase;

import linkpreview.LinkPreviewLoader;

import base.BaseViewHolder;

public class ChatWindowAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TEXT = 1011;
    private static final int TYPE_MULTI_MEDIA = 1022;

    public BaseActivity activity;
    public ArrayList<MessageV2> messages;
    public Presenter<ChatWindowView> presenter;
    public ConversationType chatType;
    public int currentUserId;
    public List<String> selectedMessageIds = new ArrayList<>();
    public int unreadPosition;
    public int unreadCount = -1;
    public boolean unreadDividerShown = false;
    public int ownMessageCount;
    public boolean ignoreSourceEvents = false;

    public MessageV2 getMessage(int i) {
        if (messages.size() > i) {
            return messages.get(i);
        }

        return null;
    }

    public ArrayList<MessageV2> getMessages() {
        return messages;
    }

    public void markFirstMessageRead(String messageId) {
        if (messages != null && messages.size() > 0 && messages.get(0).getMessageId().equals(messageId)) {
            messages.get(0).setMessageStatus(MessageStatus.READ.getStatus());
            notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        this.selectedMessageIds.clear();
        notifyDataSetChanged();
    }

    public class ViewHolderText extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_unread_count)
        public TextView tv_unread_count;
        @BindView(R.id.message_layout_left)
        public LinearLayout message_layout_left;
        @BindView(R.id.message_left)
        public TextView message_left;
        @BindView(R.id.time_left)
        public TextView time_left;
        @BindView(R.id.sender_left)
        public TextView tvSenderLeft;

        @BindView(R.id.tvSeenRight)
        public TextView tvSeenRight;

        @BindView(co.valmera.app.R.id.iv_user_image)
        public CircularImageView ivUserImage;

        @BindView(R.id.rl_meta_layout_left)
        public RelativeLayout rl_meta_layout_left;
        @BindView(R.id.iv_meta_left)
        public ImageView iv_meta_left;
        @BindView(R.id.ll_meta_text_left)
        public LinearLayout ll_meta_text_left;
        @BindView(R.id.tv_meta_title_left)
        public TextView tv_meta_title_left;
        @BindView(R.id.tv_meta_description_left)
        public TextView tv_meta_description_left;
        @BindView(R.id.tv_meta_url_left)
        public TextView tv_meta_url_left;

        @BindView(R.id.delete_image_right)
        public ImageView delete_image_right;


        @BindView(R.id.ll_message_right)
        public LinearLayout ll_message_right;
        @BindView(R.id.message_layout_right)
        public RelativeLayout message_layout_right;
        @BindView(R.id.delete_image)
        public ImageView delete_image;
        @BindView(R.id.message_right)
        public TextView message_right;
        @BindView(R.id.time_right)
        public TextView time_right;
        @BindView(R.id.textViewTapToResend)
        public TextView textViewTapToResend;
        @BindView(R.id.message_container_right)
        public LinearLayout message_container_right;
        @BindView(R.id.imageSentStatus_right)
        public ImageView ivSentStatus;

        @BindView(R.id.rl_meta_layout_right)
        public RelativeLayout rl_meta_layout_right;
        @BindView(R.id.iv_meta_right)
        public ImageView iv_meta_right;
        @BindView(R.id.ll_meta_text_right)
        public LinearLayout ll_meta_text_right;
        @BindView(R.id.tv_meta_title_right)
        public TextView tv_meta_title_right;
        @BindView(R.id.tv_meta_description_right)
        public TextView tv_meta_description_right;
        @BindView(R.id.tv_meta_url_right)
        public TextView tv_meta_url_right;

        @BindView(R.id.image_text_container_right)
        public LinearLayout image_text_container_right;
        @BindView(R.id.image_text_container_left)
        public LinearLayout image_text_container_left;

        @BindView(R.id.date)
        public TextView date;

        public ViewHolderText(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.message_layout_left, R.id.message_layout_right})
        public void onMessageClicked() {
            try {
                if (messages.get(getAdapterPosition()).isDeleted() != YesNo.YES.getValue()) {
                    openDeeplink(messages.get(getAdapterPosition()).getDeeplink(), itemView.getContext());
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    public class ViewHolderMultimedia extends BaseViewHolder {

        @BindView(R.id.date)
        public TextView date;


        @BindView(R.id.tv_unread_count)
        public TextView tv_unread_count;
        @BindView(R.id.sender_left)
        public TextView tvSenderLeft;
        @BindView(co.valmera.app.R.id.iv_user_image)
        public CircularImageView ivUserImage;

        @BindView(R.id.tvSeenRight)
        public TextView tvSeenRight;

        @BindView(R.id.message_layout_left)
        public LinearLayout message_layout_left;
        @BindView(R.id.message_width_change_layout_left_outer)
        public LinearLayout message_width_change_layout_left_outer;
        @BindView(R.id.message_width_change_layout_left_inner)
        public RelativeLayout message_width_change_layout_left_inner;
        @BindView(R.id.imageView_message_left)
        public ImageView imageView_message_left;
        @BindView(R.id.progress_bar_left)
        public ProgressBar progress_bar_left;
        @BindView(R.id.imageView_download_left)
        public ImageView imageView_download_left;
        @BindView(R.id.message_left)
        public TextView message_left;
        @BindView(R.id.time_left)
        public TextView time_left;

        @BindView(R.id.fabDoodleLeft)
        public FloatingActionButton fab_doodle_left;

        @BindView(R.id.message_layout_right)
        public RelativeLayout message_layout_right;
        @BindView(R.id.message_width_change_layout_right_outer)
        public LinearLayout message_width_change_layout_right_outer;
        @BindView(R.id.message_width_change_layout_right_inner)
        public RelativeLayout message_width_change_layout_right_inner;
        @BindView(R.id.imageView_message_right)
        public ImageView imageView_message_right;
        @BindView(R.id.progress_bar_right)
        public ProgressBar progress_bar_right;
        @BindView(R.id.imageView_download_right)
        public ImageView imageView_download_right;
        @BindView(R.id.message_right)
        public TextView message_right;
        @BindView(R.id.time_right)
        public TextView time_right;
        @BindView(R.id.textViewTapToResend)
        public TextView textViewTapToResend;
        @BindView(R.id.message_layout_resend_click_right)
        public LinearLayout message_layout_resend_click_right;

        @BindView(R.id.fabDoodleRight)
        public FloatingActionButton fab_doodle_right;

        //for deleted Messages
        @BindView(R.id.deletedMsgRight)
        public TextView deletedMsgRight;
        @BindView(R.id.deletedMsgLeft)
        public TextView deletedMsgLeft;

        @BindView(R.id.llReplyLayout)
        public ConstraintLayout llReplyLayoutLeft;
        @BindView(R.id.llReplyLayoutRight)
        public ConstraintLayout llReplyLayoutRight;
        @BindView(R.id.tvMetaTitle)
        public TextView tvMetaTitleLeft;
        @BindView(R.id.tvMetaTitleRight)
        public TextView tvMetaTitleRight;
        @BindView(R.id.ivReplyImage)
        public ImageView ivReplyImageLeft;
        @BindView(R.id.ivReplyImageRight)
        public ImageView ivReplyImageRight;
        @BindView(R.id.tvParentTextUserName)
        public TextView tvParentTextUserNameLeft;
        @BindView(R.id.tvParentTextUserNameRight)
        public TextView tvParentTextUserNameRight;
        @BindView(R.id.tvParentUserText)
        public TextView tvParentUserTextLeft;
        @BindView(R.id.tvParentUserTextRight)
        public TextView tvParentUserTextRight;

        public ViewHolderMultimedia(View itemView) {
            super(ChatWindowAdapterV2.this.activity, itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.message_layout_left, R.id.message_layout_right,
                R.id.message_layout_resend_click_right, R.id.message_layout_resend_click_left})
        public void onMessageClicked() {
            try {
                if (messages.get(getAdapterPosition()).isDeleted() != YesNo.YES.getValue()) {
                    DeeplinkModel model = messages.get(getAdapterPosition()).getDeeplink();
                    openDeeplink(model, itemView.getContext());
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        @OnClick({R.id.message_width_change_layout_left_inner, R.id.imageView_download_left})
        public void onImageDownloadLeftClicked() {
            int i = getAbsoluteAdapterPosition();
            if (i == -1) {
                return;
            }

            if (messages.get(i).isDeleted() == YesNo.YES.getValue()) {
                return;
            }

            if (imageView_download_left.getVisibility() == View.VISIBLE) {

                if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    downloadLeftAttachment(i);
                } else {
                    requestPermission(new PermissionUseCase.StoragePermissionResult(1004, Logger.getPermissions("android.permission.WRITE_EXTERNAL_STORAGE")));
                }

            } else {

                if (progress_bar_left.getVisibility() == View.VISIBLE) {
                    Toast.makeText(activity, R.string.downloading, Toast.LENGTH_SHORT).show();
                } else {
                    presenter.openAttachment(messages.get(i));
                }
            }
        }


        @OnClick({R.id.message_width_change_layout_right_inner, R.id.imageView_download_right})
        public void onImageDownloadRightClicked() {

            int i = getAbsoluteAdapterPosition();
            if (i == -1) {
                return;
            }

            if (messages.get(i).isDeleted() == YesNo.YES.getValue()) {
                return;
            }

            if (imageView_download_right.getVisibility() == View.VISIBLE) {

                if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    downloadRightAttachment(i);
                } else {
                    requestPermission(new PermissionUseCase.StorageRightPermissionResult(1011, Logger.getPermissions("android.permission.WRITE_EXTERNAL_STORAGE")));
                }
            } else {
                if (progress_bar_right.getVisibility() == View.VISIBLE) {
                    Toast.makeText(activity, R.string.downloading, Toast.LENGTH_SHORT).show();
                } else {
                    presenter.openAttachment(messages.get(i));
                }
            }
        }

        @Override
        public void onPermissionResult(PermissionUseCase permissionUseCase) {
            if (permissionUseCase instanceof PermissionUseCase.StoragePermissionResult) {
                if (permissionUseCase.isGranted()) {
                    downloadLeftAttachment(getAbsoluteAdapterPosition());
                } else {
                    showToast(activity.getString(R.string.storage_permission_required));
                }
            } else if (permissionUseCase instanceof PermissionUseCase.StorageRightPermissionResult) {
                if (permissionUseCase.isGranted()) {
                    downloadRightAttachment(getAbsoluteAdapterPosition());
                } else {
                    showToast(activity.getString(R.string.storage_permission_required));
                }
            }
            super.onPermissionResult(permissionUseCase);
        }

        public final void downloadLeftAttachment(int i) {

            String url = messages.get(i).getMessageAttachmentUrl();

            presenter.downloadAttachment(url, new DownloadCallback() {

                @Override
                public void onError(String path) {
                    onFailure(path);
                }

                @Override
                public void onSuccess(String path) {
                    {
                        String mimeType = presenter.getAttachmentMimeType(messages.get(i));
                        if (mimeType != null && FileUtils.isImage(mimeType)) {
                            ImageUtils.loadLocalImage(imageView_message_left, path);
                        }
                        presenter.saveAttachmentPath(messages.get(i).getMessageId(), path);
                        progress_bar_left.setVisibility(View.GONE);
                        notifyItemChanged(i);
                    }
                }

                @Override
                public void onFailure(String path) {
                    progress_bar_left.setVisibility(View.GONE);
                    imageView_download_left.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(activity, PdfViewerActivity.class);
                    intent.putExtra("PARAM_DOC_URL", url);
                    activity.startActivity(intent);
                }
            });

            progress_bar_left.setVisibility(View.VISIBLE);
            imageView_download_left.setVisibility(View.GONE);
        }

        public final void downloadRightAttachment(int i) {

            String url = messages.get(i).getMessageAttachmentUrl();

            presenter.downloadAttachment(url, new DownloadCallback() {
                @Override
                public void onError(String path) {
                    onFailure(path);
                }

                @Override
                public void onFailure(String path) {
                    progress_bar_right.setVisibility(View.GONE);
                    imageView_download_right.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(String path) {
                    {
                        String mimeType = presenter.getAttachmentMimeType(messages.get(i));
                        if (mimeType != null && FileUtils.isImage(mimeType)) {
                            ImageUtils.loadLocalImage(imageView_message_right, path);
                        }
                        progress_bar_right.setVisibility(View.GONE);
                        presenter.saveAttachmentPath(messages.get(i).getMessageId(), path);
                        notifyItemChanged(i);
                    }
                }
            });
            progress_bar_right.setVisibility(View.VISIBLE);
            imageView_download_right.setVisibility(View.GONE);
        }

        @OnClick({R.id.fabDoodleLeft, R.id.fabDoodleRight})
        public void onDoodleOptionClicked() {

            int adapterPosition = getAdapterPosition();

            if (adapterPosition == -1) {
                return;
            }

            if (this.progress_bar_left.getVisibility() == View.VISIBLE || this.progress_bar_right.getVisibility() == View.VISIBLE) {
                Toast.makeText(activity, R.string.in_progress_with_dots, Toast.LENGTH_SHORT).show();
                return;
            }

            String attachmentUrl = messages.get(adapterPosition).getMessageAttachmentUrl();
            String localUrl = messages.get(adapterPosition).getMessageAttachmentLocalPath();
            String cachedPath = presenter.getSavedAttachmentPath(messages.get(adapterPosition).getMessageId());

            if (localUrl != null && !TextUtils.isEmpty(localUrl) && new File(localUrl).exists()) {
                presenter.openDoodle(localUrl);
            } else if (cachedPath != null && !TextUtils.isEmpty(cachedPath) && new File(cachedPath).exists()) {
                presenter.openDoodle(cachedPath);
            } else if (attachmentUrl != null && !TextUtils.isEmpty(attachmentUrl)) {
                Attachment attachment = new Attachment();
                attachment.setUrl(attachmentUrl);
                File file = AttachmentDownloader.INSTANCE.getLocalFile(activity, attachment);
                if (file != null) {
                    presenter.openDoodle(file.getAbsolutePath());
                }
            }
        }
    }

    public ChatWindowAdapterV2() {
    }

    public ChatWindowAdapterV2(BaseActivity activity, ArrayList<MessageV2> messages, ConversationType chatType, Presenter<ChatWindowView> presenter) {
        this.activity = activity;
        this.messages = messages;
        new LinkPreviewLoader();
        this.chatType = chatType;
        this.presenter = presenter;
        currentUserId = presenter.getCurrentUserId();
    }

    public void setChatType(int chatType) {
        switch (chatType) {
            case 1:
                this.chatType = ConversationType.ONE_2_ONE;
                break;
            case 2:
                this.chatType = ConversationType.GROUP;
                break;
        }
        notifyDataSetChanged();
    }

    public void setMessagesWithUnread(ArrayList<MessageV2> messages, int unreadCount) {
        this.messages.clear();
        this.messages.addAll(messages);

        if (unreadCount > 0) {
            this.unreadCount = unreadCount;
            unreadPosition = unreadCount;
        }
        notifyDataSetChanged();
    }

    public void setSelectedIds(List<String> messageIds) {
        selectedMessageIds = messageIds;

        notifyDataSetChanged();

    }

    public void setIgnoreSourceEvents(boolean ignoreSourceEvents) {
        this.ignoreSourceEvents = ignoreSourceEvents;
    }

    public void markMessagesDeleted(List<String> messageIds) {
        if (messageIds == null || messageIds.isEmpty() || messages == null || messages.isEmpty()) {
            return;
        }

        for (String messageId : messageIds) {
            for (int j = 0; j < messages.size(); j++) {
                if (messageId.equals(messages.get(j).getMessageId())) {
                    messages.get(j).setDeleted(1);
                    messages.get(j).setMessageText(activity.getString(R.string.this_message_was_deleted));
                }
            }
        }
        if (messageIds.size() > 0)
            notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (messages.get(position).getMessageType() == 1 || messages.get(position).getMessageType() == -1)
            return TYPE_TEXT;
        else
            return TYPE_MULTI_MEDIA;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_TEXT) {
            bindTextHolder(holder, position);
        } else {
            bindMultimediaHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TEXT:
                View v1 = inflater.inflate(R.layout.layout_chat_message_item, parent, false);
                viewHolder = new ViewHolderText(v1);
                break;
            default:
                View v3 = inflater.inflate(R.layout.layout_chat_message_multimedia_item, parent, false);
                viewHolder = new ViewHolderMultimedia(v3);
                break;
        }
        return viewHolder;
    }

    public final void bindTextHolder(final RecyclerView.ViewHolder holder, final int position) {

        ViewHolderText viewHolderText = (ViewHolderText) holder;
        MessageV2 message = messages.get(position);

        if (message.getUserId() == currentUserId) {

            if (!unreadDividerShown) {
                unreadPosition += 1;
                ownMessageCount += 1;
            }

            viewHolderText.message_layout_left.setVisibility(View.GONE);
            viewHolderText.message_right.setOnClickListener(null);
            viewHolderText.message_right.setClickable(false);
            if (!TextUtils.isEmpty(message.getMessageText()) && message.isDeleted() != YesNo.YES.getValue()) {
                viewHolderText.message_right.setText(message.getMessageText().trim());
                viewHolderText.ll_message_right.setBackground(ContextCompat.getDrawable(activity, R.drawable.chat_message_shape_right));

                viewHolderText.time_right.setTextColor(ContextCompat.getColor(activity, R.color.white));
                viewHolderText.message_right.setTextColor(ContextCompat.getColor(activity, R.color.white));

                viewHolderText.delete_image.setVisibility(View.GONE);
                if (message.getDeeplink() != null) {
                    viewHolderText.message_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDeeplink(message.getDeeplink(), ChatWindowAdapterV2.this.activity);
                        }
                    });
                }
            }

            ParentMessageDetails messageParentDetails = message.getParentMessageDetails();
            if (messageParentDetails != null && ViewUtils.isNotEmpty(messageParentDetails.get_messageId()) && !ViewUtils.isYes(message.isDeleted())) {
                viewHolderText.tv_meta_title_right.setVisibility(View.GONE);
                viewHolderText.rl_meta_layout_right.setVisibility(View.VISIBLE);
                viewHolderText.image_text_container_right.setVisibility(View.VISIBLE);

                if (messageParentDetails.getSenderUserId() != null && messageParentDetails.getSenderUserId().intValue() == message.getUserId()) {
                    viewHolderText.tv_meta_url_right.setText(activity.getString(R.string.reply_you));
                } else {
                    viewHolderText.tv_meta_url_right.setText(messageParentDetails.getSenderUserName());
                }
                viewHolderText.tv_meta_description_right.setText(messageParentDetails.getMessageText());
                if (ViewUtils.isNotEmpty(messageParentDetails.getMessageAttachmentUrl())) {
                    viewHolderText.iv_meta_right.setVisibility(View.VISIBLE);
                    String mimeType = presenter.getMimeType(messageParentDetails.getMessageAttachmentUrl());
                    viewHolderText.iv_meta_right.setImageResource(FileUtils.getAttachmentIcon(mimeType));
                } else {
                    viewHolderText.iv_meta_right.setVisibility(View.GONE);
                }
                viewHolderText.rl_meta_layout_right.setOnClickListener(view -> onMetaRightClicked(position, messageParentDetails, message, view));

            } else if (ViewUtils.isNotEmpty(message.getTitle())
                    && ViewUtils.isNotEmpty(message.getDescription())
                    && message.getParentMessageDetails() == null) {

                viewHolderText.rl_meta_layout_right.setVisibility(View.VISIBLE);
                viewHolderText.image_text_container_right.setVisibility(View.VISIBLE);

                if (ViewUtils.isNotEmpty(message.getImageUrl())) {
                    viewHolderText.iv_meta_right.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(viewHolderText.iv_meta_right, message.getImageUrl(), (String) null);
                } else {
                    viewHolderText.iv_meta_right.setVisibility(View.GONE);
                }

                viewHolderText.tv_meta_url_right.setText(message.getMessageText());
                viewHolderText.tv_meta_description_right.setText(message.getDescription());
                viewHolderText.tv_meta_title_right.setVisibility(View.VISIBLE);
                viewHolderText.tv_meta_title_right.setText(message.getTitle());
            } else {
                viewHolderText.rl_meta_layout_right.setVisibility(View.GONE);
                viewHolderText.image_text_container_right.setVisibility(View.GONE);
                viewHolderText.tv_meta_title_right.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(message.getMessageText()) && message.isDeleted() == YesNo.YES.getValue()) {
                viewHolderText.ll_message_right.setBackground(ContextCompat.getDrawable(activity, R.drawable.chat_message_shape_left));

                SpannableString content = new SpannableString(message.getMessageText().trim());
                content.setSpan(new StyleSpan(Typeface.ITALIC), 0, content.length(), 0);
                viewHolderText.message_right.setText(content);
                viewHolderText.time_right.setTextColor(ContextCompat.getColor(activity, R.color.black));
                viewHolderText.message_right.setTextColor(ContextCompat.getColor(activity, R.color.black));

                viewHolderText.delete_image.setVisibility(View.VISIBLE);
                viewHolderText.rl_meta_layout_right.setVisibility(View.GONE);
            }
            viewHolderText.time_right.setText(presenter.formatTime(message.getMessageTime()));
            viewHolderText.message_layout_right.setVisibility(View.VISIBLE);
            if (message.getMessageStatus() == MessageStatus.NOT_SENT.getStatus()) {
                viewHolderText.ivSentStatus.setVisibility(View.VISIBLE);
            } else {
                viewHolderText.ivSentStatus.setVisibility(View.GONE);
            }
            if (position == 0 && message.getMessageStatus() == MessageStatus.READ.getStatus()) {
                viewHolderText.tvSeenRight.setVisibility(View.VISIBLE);
            } else {
                viewHolderText.tvSeenRight.setVisibility(View.GONE);
            }

        } else {
            viewHolderText.message_layout_right.setVisibility(View.GONE);

            ImageUtils.loadUserImage(viewHolderText.ivUserImage, message.getUserImageUrl(), message.getUserName());
            if (!TextUtils.isEmpty(message.getUserName())) {
                viewHolderText.tvSenderLeft.setVisibility(View.VISIBLE);
                viewHolderText.tvSenderLeft.setText(message.getUserName());
            } else {
                viewHolderText.tvSenderLeft.setVisibility(View.GONE);
            }

            viewHolderText.message_left.setOnClickListener(null);
            viewHolderText.message_left.setClickable(false);
            if (!TextUtils.isEmpty(message.getMessageText()) && message.isDeleted() != YesNo.YES.getValue()) {
                viewHolderText.message_left.setText(message.getMessageText().trim());
                viewHolderText.delete_image_right.setVisibility(View.GONE);
                if (message.getDeeplink() != null) {
                    viewHolderText.message_left.setOnClickListener(view -> onLeftTextClicked(message, view));
                }
            }

            viewHolderText.time_left.setText(presenter.formatTime(message.getMessageTime()));

            ParentMessageDetails messageParentDetails = message.getParentMessageDetails();
            if (messageParentDetails != null && ViewUtils.isNotEmpty(messageParentDetails.get_messageId())
                    && !ViewUtils.isYes(message.isDeleted())) {
                viewHolderText.tv_meta_title_left.setVisibility(View.GONE);
                viewHolderText.rl_meta_layout_left.setVisibility(View.VISIBLE);
                viewHolderText.image_text_container_left.setVisibility(View.VISIBLE);


                if (messageParentDetails.getSenderUserId() != null && currentUserId == messageParentDetails.getSenderUserId().intValue()) {
                    viewHolderText.tv_meta_url_left.setText(activity.getString(R.string.reply_you));
                } else {
                    viewHolderText.tv_meta_url_left.setText(messageParentDetails.getSenderUserName());
                }
                viewHolderText.tv_meta_description_left.setText(messageParentDetails.getMessageText());
                if (ViewUtils.isNotEmpty(messageParentDetails.getMessageAttachmentUrl())) {
                    viewHolderText.iv_meta_left.setVisibility(View.VISIBLE);
                    String mimeType = presenter.getMimeType(messageParentDetails.getMessageAttachmentUrl());
                    viewHolderText.iv_meta_left.setImageResource(FileUtils.getAttachmentIcon(mimeType));
                } else {
                    viewHolderText.iv_meta_left.setVisibility(View.GONE);
                }
                viewHolderText.rl_meta_layout_left.setOnClickListener(view -> onMetaLeftClicked(position, messageParentDetails, message, view));

            } else if (ViewUtils.isNotEmpty(message.getTitle())
                    && ViewUtils.isNotEmpty(message.getDescription())
                    && message.getParentMessageDetails() == null) {

                viewHolderText.rl_meta_layout_left.setVisibility(View.VISIBLE);
                viewHolderText.image_text_container_left.setVisibility(View.VISIBLE);
                if (ViewUtils.isNotEmpty(message.getImageUrl())) {
                    viewHolderText.iv_meta_left.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(viewHolderText.iv_meta_left, message.getImageUrl(), (String) null);
                } else {
                    viewHolderText.iv_meta_left.setVisibility(View.GONE);
                }
                viewHolderText.tv_meta_url_left.setText(message.getMessageText());
                viewHolderText.tv_meta_description_left.setText(message.getDescription());
                viewHolderText.tv_meta_title_left.setVisibility(View.VISIBLE);
                viewHolderText.tv_meta_title_left.setText(message.getTitle());
            } else {
                viewHolderText.rl_meta_layout_left.setVisibility(View.GONE);
                viewHolderText.image_text_container_left.setVisibility(View.GONE);
                viewHolderText.iv_meta_left.setVisibility(View.GONE);
                viewHolderText.tv_meta_title_left.setVisibility(View.GONE);
            }


            viewHolderText.message_layout_left.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message.getMessageText()) && message.isDeleted() == YesNo.YES.getValue()) {
                SpannableString content = new SpannableString(message.getMessageText().trim());
                content.setSpan(new StyleSpan(Typeface.ITALIC), 0, content.length(), 0);
                viewHolderText.message_left.setText(content);
                viewHolderText.delete_image_right.setVisibility(View.VISIBLE);
                viewHolderText.rl_meta_layout_left.setVisibility(View.GONE);
            }
            if (message.getParentMessageDetails() == null
                    && (ViewUtils.isEmpty(message.getTitle()) || ViewUtils.isEmpty(message.getDescription()))) {
                viewHolderText.rl_meta_layout_left.setVisibility(View.GONE);
                viewHolderText.iv_meta_left.setVisibility(View.GONE);
                viewHolderText.tv_meta_title_left.setVisibility(View.GONE);
            }

        }

        if (this.unreadCount > 0 && unreadPosition - 1 == position) {
            unreadDividerShown = true;
            viewHolderText.tv_unread_count.setText(activity.getResources().getQuantityString(R.plurals.x_unread_messages, unreadCount, unreadCount));
            viewHolderText.tv_unread_count.setVisibility(View.VISIBLE);
        } else {
            viewHolderText.tv_unread_count.setVisibility(View.GONE);
        }

        viewHolderText.date.setText(presenter.formatDate(message.getMessageTime()));

        if (position != messages.size() - 1) {
            MessageV2 newMessage = messages.get(position + 1);
            if (presenter.getDay(message.getMessageTime()).equals(presenter.getDay(newMessage.getMessageTime()))) {
                viewHolderText.date.setVisibility(View.GONE);
            } else {
                viewHolderText.date.setVisibility(View.VISIBLE);
            }

            if (newMessage.getUserId() == message.getUserId() && message.getUserId() != currentUserId) {
                if (chatType == ConversationType.ONE_2_ONE) {
                    viewHolderText.ivUserImage.setVisibility(View.GONE);
                } else {
                    viewHolderText.ivUserImage.setVisibility(View.INVISIBLE);
                }
                viewHolderText.tvSenderLeft.setVisibility(View.GONE);
            } else {
                if (chatType == ConversationType.ONE_2_ONE) {
                    viewHolderText.tvSenderLeft.setVisibility(View.GONE);
                    viewHolderText.ivUserImage.setVisibility(View.GONE);
                } else {
                    viewHolderText.tvSenderLeft.setVisibility(View.VISIBLE);
                    viewHolderText.ivUserImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (chatType == ConversationType.ONE_2_ONE) {
                viewHolderText.tvSenderLeft.setVisibility(View.GONE);
                viewHolderText.ivUserImage.setVisibility(View.GONE);
            } else {
                viewHolderText.tvSenderLeft.setVisibility(View.VISIBLE);
                viewHolderText.ivUserImage.setVisibility(View.VISIBLE);
            }
            viewHolderText.date.setVisibility(View.VISIBLE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (selectedMessageIds.contains(message.getMessageId())) {
                viewHolderText.itemView.setForeground(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorControlActivated)));
            } else {
                viewHolderText.itemView.setForeground(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));
            }
        } else {
            if (selectedMessageIds.contains(message.getMessageId())) {
                viewHolderText.itemView.setBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorControlActivated)));
            } else {
                viewHolderText.itemView.setBackground(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));
            }
        }
    }

    private void onMetaRightClicked(int position, ParentMessageDetails messageParentDetails, MessageV2 message, View view) {
        presenter.onParentMessageClicked(position, messageParentDetails.get_messageId(), message.getMessageId());
    }

    private void onMetaLeftClicked(int position, ParentMessageDetails messageParentDetails, MessageV2 message, View view) {
        presenter.onParentMessageClicked(position, messageParentDetails.get_messageId(), message.getMessageId());
    }

    private void onLeftTextClicked(MessageV2 message, View view) {
        openDeeplink(message.getDeeplink(), activity);
    }

    @SuppressLint({"RestrictedApi", "NewApi"})
    public final void bindMultimediaHolder(final RecyclerView.ViewHolder holder, final int position) {

        ViewHolderMultimedia viewHolderMultimedia = (ViewHolderMultimedia) holder;
        MessageV2 message = messages.get(position);

        if (message.getUserId() == currentUserId) {

            if (!unreadDividerShown) {
                unreadPosition += 1;
                ownMessageCount += 1;
            }

            viewHolderMultimedia.message_layout_left.setVisibility(View.GONE);
            if (message.getMessageStatus() == MessageStatus.NOT_SENT.getStatus())
                viewHolderMultimedia.progress_bar_right.setVisibility(View.VISIBLE);
            else
                viewHolderMultimedia.progress_bar_right.setVisibility(View.GONE);

            viewHolderMultimedia.fab_doodle_right.setVisibility(View.GONE);

            if (position == 0 && message.getMessageStatus() == MessageStatus.READ.getStatus()) {
                viewHolderMultimedia.tvSeenRight.setVisibility(View.VISIBLE);
            } else {
                viewHolderMultimedia.tvSeenRight.setVisibility(View.GONE);
            }

            if (presenter.hasLocalAttachment(message)) {
                String path = presenter.getSavedAttachmentPath(message.getMessageId());
                if (TextUtils.isEmpty(path)) {
                    path = message.getMessageAttachmentLocalPath();
                }
                String mimeType = presenter.getMimeType(path);
                if (FileUtils.isImage(mimeType)) {
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderMultimedia.imageView_message_right.setPadding(0, 0, 0, 0);
                    ImageUtils.loadLocalImage(viewHolderMultimedia.imageView_message_right, new File(path).getAbsolutePath());
                    viewHolderMultimedia.fab_doodle_right.setVisibility(View.VISIBLE);
                } else if (FileUtils.isDocument(mimeType) || FileUtils.isAudio(mimeType)) {
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.imageView_message_right.setPadding(20, 20, 20, 20);
                    viewHolderMultimedia.imageView_message_right.setImageResource(FileUtils.getFileIcon(mimeType));
                } else if (FileUtils.isVideo(mimeType)) {
                    LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
                            ImageUtils.dpToPx(240.0F), ImageUtils.dpToPx(125.0F)
                    );
                    viewHolderMultimedia.message_width_change_layout_right_inner.setLayoutParams(imageViewLayoutParams);
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderMultimedia.imageView_message_right.setPadding(0, 0, 0, 0);
                    ImageUtils.loadThumbnail(viewHolderMultimedia.imageView_message_right, message.getMessageAttachmentUrl(), null);
                    viewHolderMultimedia.imageView_download_right.setVisibility(View.GONE);
                } else {
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.imageView_message_right.setPadding(20, 20, 20, 20);
                    viewHolderMultimedia.imageView_message_right.setImageResource(R.drawable.ic_unknown_file);
                }
                viewHolderMultimedia.message_width_change_layout_right_inner.setVisibility(View.VISIBLE);
                viewHolderMultimedia.imageView_download_right.setVisibility(View.GONE);
            } else if (presenter.hasAttachment(message)) {

                String url = message.getMessageAttachmentUrl();
                String mimeType = presenter.getAttachmentMimeType(message);
                Attachment attachment = new Attachment();
                attachment.setUrl(url);
                File file = AttachmentDownloader.INSTANCE.getLocalFile(activity, attachment);
                if (mimeType != null && FileUtils.isImage(mimeType)) {
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderMultimedia.imageView_message_right.setPadding(0, 0, 0, 0);

                    if (file != null && file.exists()) {
                        ImageUtils.loadLocalImage(viewHolderMultimedia.imageView_message_right, file.getAbsolutePath());
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.GONE);
                        viewHolderMultimedia.fab_doodle_right.setVisibility(View.VISIBLE);
                    } else {
                        String blueTickUrl = presenter.getPreviewUrl(url);
                        ImageUtils.loadImageWithPlaceholder(
                                viewHolderMultimedia.imageView_message_right,
                                blueTickUrl,
                                ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.notification_placeholder)
                        );
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.VISIBLE);
                    }

                } else if (mimeType != null && (FileUtils.isDocument(mimeType) || FileUtils.isAudio(mimeType))) {
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.imageView_message_right.setPadding(20, 20, 20, 20);
                    viewHolderMultimedia.imageView_message_right.setImageResource(FileUtils.getFileIcon(mimeType));
                    if (file != null && file.exists()) {
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.GONE);
                    } else {
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.VISIBLE);
                    }
                } else if (mimeType != null && FileUtils.isVideo(mimeType)) {
                    LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
                            ImageUtils.dpToPx(240.0F), ImageUtils.dpToPx(125.0F)
                    );
                    viewHolderMultimedia.message_width_change_layout_right_inner.setLayoutParams(imageViewLayoutParams);
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderMultimedia.imageView_message_right.setPadding(0, 0, 0, 0);
                    ImageUtils.loadThumbnail(viewHolderMultimedia.imageView_message_right, url, null);
                    viewHolderMultimedia.imageView_download_right.setVisibility(View.GONE);
                } else {
                    viewHolderMultimedia.imageView_message_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.imageView_message_right.setPadding(20, 20, 20, 20);
                    viewHolderMultimedia.imageView_message_right.setImageResource(R.drawable.ic_unknown_file);
                    if (file != null && file.exists()) {
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.GONE);
                    } else {
                        viewHolderMultimedia.imageView_download_right.setVisibility(View.VISIBLE);
                    }
                }
                viewHolderMultimedia.message_width_change_layout_right_inner.setVisibility(View.VISIBLE);
            } else {
                viewHolderMultimedia.message_width_change_layout_right_inner.setVisibility(View.GONE);
            }

            if (!(message.getMessageText() == null || TextUtils.isEmpty(String.valueOf(message.getMessageText())))) {
                viewHolderMultimedia.message_right.setText(message.getMessageText().trim());
                viewHolderMultimedia.message_right.setVisibility(View.VISIBLE);
                if (message.getDeeplink() != null && message.isDeleted() != YesNo.YES.getValue()) {
                    viewHolderMultimedia.message_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDeeplink(message.getDeeplink(), activity);
                        }
                    });
                } else {
                    viewHolderMultimedia.message_right.setOnClickListener(null);
                    viewHolderMultimedia.message_right.setClickable(false);
                }
            } else {
                viewHolderMultimedia.message_right.setVisibility(View.GONE);
            }

            viewHolderMultimedia.time_right.setText(presenter.formatTime(message.getMessageTime()));

            if (message.isDeleted() == YesNo.YES.getValue()) {
                viewHolderMultimedia.message_layout_right.setVisibility(View.GONE);
                viewHolderMultimedia.deletedMsgRight.setVisibility(View.VISIBLE);
                viewHolderMultimedia.deletedMsgRight.setText(message.getMessageText().trim());
            } else {
                viewHolderMultimedia.deletedMsgRight.setVisibility(View.GONE);
                viewHolderMultimedia.message_layout_right.setVisibility(View.VISIBLE);
            }

            ParentMessageDetails messageParentDetails = message.getParentMessageDetails();
            if (messageParentDetails != null && ViewUtils.isNotEmpty(messageParentDetails.get_messageId()) && message.isDeleted() != YesNo.YES.getValue()) {
                viewHolderMultimedia.llReplyLayoutRight.setVisibility(View.VISIBLE);

                if (ViewUtils.isNotEmpty(messageParentDetails.getMessageAttachmentUrl())) {
                    viewHolderMultimedia.ivReplyImageRight.setVisibility(View.VISIBLE);
                    String mimeType = presenter.getMimeType(messageParentDetails.getMessageAttachmentUrl());
                    viewHolderMultimedia.ivReplyImageRight.setImageResource(FileUtils.getAttachmentIcon(mimeType));
                } else {
                    viewHolderMultimedia.ivReplyImageRight.setVisibility(View.GONE);
                }

                if (messageParentDetails.getSenderUserId().equals(message.getUserId())) {
                    viewHolderMultimedia.tvParentTextUserNameRight.setText(activity.getString(R.string.reply_you));
                } else {
                    viewHolderMultimedia.tvParentTextUserNameRight.setText(messageParentDetails.getSenderUserName());
                }
                viewHolderMultimedia.tvParentUserTextRight.setText(messageParentDetails.getMessageText());
                viewHolderMultimedia.llReplyLayoutRight.setOnClickListener(view -> onReplyRightClicked(position, messageParentDetails, message, view));
            } else {
                viewHolderMultimedia.llReplyLayoutRight.setVisibility(View.GONE);
            }
        } else {
            viewHolderMultimedia.message_layout_right.setVisibility(View.GONE);
            viewHolderMultimedia.fab_doodle_left.setVisibility(View.GONE);

            if (presenter.hasAttachment(message)) {

                String url = message.getMessageAttachmentUrl();
                String mimeType = presenter.getAttachmentMimeType(message);

                Attachment attachment = new Attachment();
                attachment.setUrl(url);
                File file = AttachmentDownloader.INSTANCE.getLocalFile(activity, attachment);
                if (mimeType != null && FileUtils.isImage(mimeType)) {
                    viewHolderMultimedia.imageView_message_left.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderMultimedia.imageView_message_left.setPadding(0, 0, 0, 0);
                    viewHolderMultimedia.progress_bar_left.setVisibility(View.GONE);

                    if (file != null && file.exists()) {
                        ImageUtils.loadLocalImage(viewHolderMultimedia.imageView_message_left, file.getAbsolutePath());
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.GONE);
                        viewHolderMultimedia.fab_doodle_left.setVisibility(View.VISIBLE);
                    } else {
                        String blueTickUrl = presenter.getPreviewUrl(url);
                        ImageUtils.loadImageWithPlaceholder(
                                viewHolderMultimedia.imageView_message_left,
                                blueTickUrl,
                                ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.notification_placeholder)
                        );
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.VISIBLE);
                    }
                } else if (mimeType != null && (FileUtils.isDocument(mimeType) || FileUtils.isAudio(mimeType))) {
                    viewHolderMultimedia.imageView_message_left.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.imageView_message_left.setPadding(20, 20, 20, 20);
                    viewHolderMultimedia.imageView_message_left.setImageResource(FileUtils.getFileIcon(mimeType));
                    if (file != null && file.exists()) {
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.GONE);
                    } else {
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.VISIBLE);
                    }
                } else if (mimeType != null && FileUtils.isVideo(mimeType)) {
                    LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
                            ImageUtils.dpToPx(240.0F), ImageUtils.dpToPx(125.0F)
                    );
                    viewHolderMultimedia.message_width_change_layout_left_inner.setLayoutParams(imageViewLayoutParams);
                    viewHolderMultimedia.imageView_message_left.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderMultimedia.imageView_message_left.setPadding(0, 0, 0, 0);
                    ImageUtils.loadThumbnail(viewHolderMultimedia.imageView_message_left, url, null);
                    viewHolderMultimedia.imageView_download_left.setVisibility(View.GONE);
                } else {
                    viewHolderMultimedia.imageView_message_left.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    viewHolderMultimedia.imageView_message_left.setPadding(20, 20, 20, 20);
                    viewHolderMultimedia.progress_bar_left.setVisibility(View.GONE);
                    viewHolderMultimedia.imageView_message_left.setImageResource(R.drawable.ic_unknown_file);
                    if (file != null && file.exists()) {
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.GONE);
                    } else {
                        viewHolderMultimedia.imageView_download_left.setVisibility(View.VISIBLE);
                    }
                }
                viewHolderMultimedia.message_width_change_layout_left_inner.setVisibility(View.VISIBLE);
            } else {
                viewHolderMultimedia.message_width_change_layout_left_inner.setVisibility(View.GONE);
            }
            viewHolderMultimedia.tvSenderLeft.setText(presenter.formatUserName(message.getUserName()));
            if (chatType == ConversationType.GROUP) {
                viewHolderMultimedia.tvSenderLeft.setVisibility(View.VISIBLE);
            } else {
                viewHolderMultimedia.tvSenderLeft.setVisibility(View.GONE);
            }

            if (!(message.getMessageText() == null || TextUtils.isEmpty(String.valueOf(message.getMessageText())))) {
                viewHolderMultimedia.message_left.setText(message.getMessageText().trim());
                viewHolderMultimedia.message_left.setVisibility(View.VISIBLE);
                if (message.getDeeplink() != null && message.isDeleted() != YesNo.YES.getValue()) {
                    viewHolderMultimedia.message_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDeeplink(message.getDeeplink(), activity);
                        }
                    });
                } else {
                    viewHolderMultimedia.message_left.setOnClickListener(null);
                    viewHolderMultimedia.message_left.setClickable(false);
                }
            } else {
                viewHolderMultimedia.message_left.setVisibility(View.GONE);
            }

            viewHolderMultimedia.time_left.setText(presenter.formatTime(message.getMessageTime()));

            if (message.isDeleted() == YesNo.YES.getValue()) {
                viewHolderMultimedia.message_layout_left.setVisibility(View.GONE);
                viewHolderMultimedia.deletedMsgLeft.setVisibility(View.VISIBLE);
                viewHolderMultimedia.deletedMsgLeft.setText(message.getMessageText().trim());
            } else {
                viewHolderMultimedia.deletedMsgLeft.setVisibility(View.GONE);
                viewHolderMultimedia.message_layout_left.setVisibility(View.VISIBLE);
            }

            ParentMessageDetails messageParentDetails = message.getParentMessageDetails();
            if (messageParentDetails != null && ViewUtils.isNotEmpty(messageParentDetails.get_messageId()) && message.isDeleted() != YesNo.YES.getValue()) {
                viewHolderMultimedia.llReplyLayoutLeft.setVisibility(View.VISIBLE);

                if (ViewUtils.isNotEmpty(messageParentDetails.getMessageAttachmentUrl())) {
                    viewHolderMultimedia.ivReplyImageLeft.setVisibility(View.VISIBLE);
                    String mimeType = presenter.getMimeType(messageParentDetails.getMessageAttachmentUrl());
                    viewHolderMultimedia.ivReplyImageLeft.setImageResource(FileUtils.getAttachmentIcon(mimeType));
                } else {
                    viewHolderMultimedia.ivReplyImageLeft.setVisibility(View.GONE);
                }

                if (messageParentDetails.getSenderUserId().equals(currentUserId)) {
                    viewHolderMultimedia.tvParentTextUserNameLeft.setText(activity.getString(R.string.reply_you));
                } else {
                    viewHolderMultimedia.tvParentTextUserNameLeft.setText(messageParentDetails.getSenderUserName());
                }
                viewHolderMultimedia.tvParentUserTextLeft.setText(messageParentDetails.getMessageText());
                viewHolderMultimedia.llReplyLayoutLeft.setOnClickListener(view -> onReplyLeftClicked(position, messageParentDetails, message, view));
            } else {
                viewHolderMultimedia.llReplyLayoutLeft.setVisibility(View.GONE);
            }
        }

        if (this.unreadCount > 0 && unreadPosition - 1 == position) {
            unreadDividerShown = true;
            viewHolderMultimedia.tv_unread_count.setText(activity.getResources().getQuantityString(R.plurals.x_unread_messages, unreadCount, unreadCount));
            viewHolderMultimedia.tv_unread_count.setVisibility(View.VISIBLE);
        } else {
            viewHolderMultimedia.tv_unread_count.setVisibility(View.GONE);
        }

        viewHolderMultimedia.date.setText(presenter.formatDate(message.getMessageTime()));

        if (position != messages.size() - 1) {
            MessageV2 newMessage = messages.get(position + 1);
            if (presenter.getDay(message.getMessageTime()).equals(presenter.getDay(newMessage.getMessageTime())))
                viewHolderMultimedia.date.setVisibility(View.GONE);
            else
                viewHolderMultimedia.date.setVisibility(View.VISIBLE);

            if (newMessage.getUserId() == message.getUserId() && message.getUserId() != currentUserId) {
                if (chatType == ConversationType.ONE_2_ONE) {
                    viewHolderMultimedia.ivUserImage.setVisibility(View.GONE);
                } else {
                    viewHolderMultimedia.ivUserImage.setVisibility(View.INVISIBLE);
                }
                viewHolderMultimedia.tvSenderLeft.setVisibility(View.GONE);
            } else {
                if (chatType == ConversationType.ONE_2_ONE) {
                    viewHolderMultimedia.tvSenderLeft.setVisibility(View.GONE);
                    viewHolderMultimedia.ivUserImage.setVisibility(View.GONE);
                } else {
                    viewHolderMultimedia.tvSenderLeft.setVisibility(View.VISIBLE);
                    viewHolderMultimedia.ivUserImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (chatType == ConversationType.ONE_2_ONE) {
                viewHolderMultimedia.tvSenderLeft.setVisibility(View.GONE);
                viewHolderMultimedia.ivUserImage.setVisibility(View.GONE);
            } else {
                viewHolderMultimedia.tvSenderLeft.setVisibility(View.VISIBLE);
                viewHolderMultimedia.ivUserImage.setVisibility(View.VISIBLE);
            }
            viewHolderMultimedia.date.setVisibility(View.VISIBLE);
        }
        ImageUtils.loadUserImage(viewHolderMultimedia.ivUserImage, message.getUserImageUrl(), message.getUserName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (selectedMessageIds.contains(message.getMessageId())) {
                viewHolderMultimedia.itemView.setForeground(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorControlActivated)));
            } else {
                viewHolderMultimedia.itemView.setForeground(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));
            }
        } else {
            if (selectedMessageIds.contains(message.getMessageId())) {
                viewHolderMultimedia.itemView.setBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorControlActivated)));
            } else {
                viewHolderMultimedia.itemView.setBackground(new ColorDrawable(ContextCompat.getColor(activity, android.R.color.transparent)));
            }
        }
    }

    private void onReplyLeftClicked(int position, ParentMessageDetails messageParentDetails, MessageV2 message, View view) {
        presenter.onParentMessageClicked(position, messageParentDetails.get_messageId(), message.getMessageId());
    }

    private void onReplyRightClicked(int position, ParentMessageDetails messageParentDetails, MessageV2 message, View view) {
        presenter.onParentMessageClicked(position, messageParentDetails.get_messageId(), message.getMessageId());
    }

    public final void openDeeplink(DeeplinkModel deeplink, Context context) {
        if (deeplink != null)
            DeeplinkNavigator.INSTANCE.handleDeeplink(context, deeplink, null);
    }

    public void addMessageAtTop(MessageV2 messageV2, String event) {
        messages.add(0, messageV2);
        if (!ignoreSourceEvents || !event.equals("SOURCE_MESSAGE_RECIEVED")) {
            notifyDataSetChanged();
        }
    }

    public void addMessages(ArrayList<MessageV2> messageList) {
        messages.addAll(messageList);
        notifyDataSetChanged();
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    public void removeMessagesById(List<String> deletedMsgIds) {
        List<MessageV2> deletedMessages = new ArrayList<>();
        for (String id : deletedMsgIds) {
            for (MessageV2 messageV2 : messages) {
                if (id.equals(messageV2.getMessageId())) {
                    deletedMessages.add(messageV2);
                }
            }
        }
        messages.removeAll(deletedMessages);
        if (deletedMessages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public void trimMessagesAfter(int position) {
        if (position > -1) {
            messages.subList(position + 1, messages.size()).clear();
        }
    }

    public void updateSentMessage(MessageV2 messageV2) {
        for (int i = 0; i < messages.size(); i++) {
            MessageV2 sentMessage = messages.get(i);

            if (sentMessage.getMessageIdentifierKey() != null && (messageV2.getMessageIdentifierKey() != null
                    && sentMessage.getMessageIdentifierKey().equalsIgnoreCase(messageV2.getMessageIdentifierKey()))) {
                sentMessage.setMessageId(messageV2.getMessageId());
                sentMessage.setMessageStatus(MessageStatus.SENT.getStatus());
                sentMessage.setMessageTime(messageV2.getMessageTime());
                if (sentMessage.getMessageType() == 2 && !TextUtils.isEmpty(messageV2.getMessageAttachmentUrl())) {
                    sentMessage.setMessageAttachmentUrl(messageV2.getMessageAttachmentUrl());
                    if (sentMessage.getMessageAttachmentLocalPath() != null && !TextUtils.isEmpty(sentMessage.getMessageAttachmentLocalPath())) {
                        presenter.saveAttachmentPath(sentMessage.getMessageId(), sentMessage.getMessageAttachmentLocalPath());
                    }
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void updateUnreadCount(boolean isSelf) {
        if (!isSelf && unreadCount != 0) {
            unreadCount += 1;
            unreadPosition = unreadCount;
            if (unreadDividerShown) {
                unreadPosition += ownMessageCount;
            }
        } else {
            unreadCount = 0;
        }
        if (!ignoreSourceEvents) {
            notifyDataSetChanged();
        }
    }
}
