package co.valmera.app.ui.common.chat.chatwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import k4.b_2;
import k4.c_2;

/**
 * Holds the views looked up from source and the click listeners attached to them. unbind clears
 * both.
 */
public class ChatWindowActivity_ViewBinding implements Unbinder {
  public ChatWindowActivity target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  public View layoutBackImageView;

  public View imageViewInfoView;

  public View layoutSendChatMessageView;

  public View dismissReplyLayoutView;

  public View scrollTopToBottomView;

  public View layoutSendVoiceNoteView;

  public View layoutAttachmentView;

  public ChatWindowActivity_ViewBinding(final ChatWindowActivity target, View source) {
    this.target = target;

    View view;
    // The same view is stored in the target field and given a click listener, so this id must
    // exist in the inflated layout.
    view = c_2.c(source, R.id.layoutBackImage, "field 'layoutBackImage' and method 'onBackClicked'");
    target.layoutBackImage = c_2.a(view, R.id.layoutBackImage, "field 'layoutBackImage'", LinearLayout.class);
    layoutBackImageView = view;
    // The listener captures target and keeps it reachable until unbind removes the listener.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onBackClicked();
      }
    });
    // This id, and several below, comes from the co.valmera.pias R class rather than the app's
    // R. The inflated layout must contain a view with exactly that id.
    target.imageViewProfile = c_2.d(source, co.valmera.pias.R.id.iv_user_image, "field 'imageViewProfile'", CircularImageView.class);
    target.textViewChatsTitle = c_2.d(source, R.id.textViewChatsTitle, "field 'textViewChatsTitle'", TextView.class);
    target.textViewChatsSubTitle = c_2.d(source, R.id.textViewChatsSubTitle, "field 'textViewChatsSubTitle'", TextView.class);
    target.ivOnlineStatus = c_2.d(source, R.id.iv_online_status, "field 'ivOnlineStatus'", ImageView.class);
    view = c_2.c(source, R.id.imageViewInfo, "field 'imageViewInfo' and method 'onChatInfoClicked'");
    target.imageViewInfo = c_2.a(view, R.id.imageViewInfo, "field 'imageViewInfo'", ImageView.class);
    imageViewInfoView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onChatInfoClicked();
      }
    });
    target.swipeRefreshLayoutChatWindow = c_2.d(source, R.id.swipeRefreshLayoutChatWindow, "field 'swipeRefreshLayoutChatWindow'", SwipeRefreshLayout.class);
    target.recyclerViewMessagesChat = c_2.d(source, R.id.recyclerViewMessagesChat, "field 'recyclerViewMessagesChat'", RecyclerView.class);
    target.progressBar = c_2.d(source, R.id.progressBarChat, "field 'progressBar'", ProgressBar.class);
    target.textViewInternetBanner = c_2.d(source, R.id.textViewInternetBanner, "field 'textViewInternetBanner'", TextView.class);
    target.editTextChatWindow = c_2.d(source, co.valmera.pias.R.id.editTextChatWindow, "field 'editTextChatWindow'", EditText.class);
    target.llMessageSend = c_2.d(source, R.id.layoutMessageEditor, "field 'llMessageSend'", LinearLayout.class);
    view = c_2.c(source, co.valmera.pias.R.id.layoutSendChatMessage, "field 'layoutSendChatMessage' and method 'onSendMessageClicked'");
    target.layoutSendChatMessage = c_2.a(view, co.valmera.pias.R.id.layoutSendChatMessage, "field 'layoutSendChatMessage'", LinearLayout.class);
    layoutSendChatMessageView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onSendMessageClicked();
      }
    });
    target.ivSendMessage = c_2.d(source, R.id.iv_send_message, "field 'ivSendMessage'", ImageView.class);
    target.layoutRepliesToggler = c_2.d(source, R.id.layoutRepliesToggler, "field 'layoutRepliesToggler'", LinearLayout.class);
    target.ll_message_editor = c_2.d(source, R.id.ll_message_editor, "field 'll_message_editor'", LinearLayout.class);
    target.rlNoMessages = c_2.d(source, R.id.rl_no_messages, "field 'rlNoMessages'", RelativeLayout.class);
    target.tvDisappearingGroupExpiresAtText = c_2.d(source, R.id.tvDisappearingGroupExpiresAtText, "field 'tvDisappearingGroupExpiresAtText'", TextView.class);
    target.llContent = c_2.d(source, co.valmera.pias.R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llHeaderContainer = c_2.d(source, R.id.llHeaderContainer, "field 'llHeaderContainer'", LinearLayout.class);
    target.layoutNameAndStatus = c_2.d(source, R.id.layoutNameAndStatus, "field 'layoutNameAndStatus'", RelativeLayout.class);
    target.replyLayout = c_2.d(source, R.id.replyLayout, "field 'replyLayout'", ConstraintLayout.class);
    target.parentUserText = c_2.d(source, R.id.parentTextUserName, "field 'parentUserText'", TextView.class);
    target.parentTextReplyingTo = c_2.d(source, R.id.parentTextReplyingTo, "field 'parentTextReplyingTo'", TextView.class);
    view = c_2.c(source, R.id.dismissReplyLayoutImage, "field 'dismissReplyLayoutImage' and method 'onDismissClick'");
    target.dismissReplyLayoutImage = c_2.a(view, R.id.dismissReplyLayoutImage, "field 'dismissReplyLayoutImage'", ImageView.class);
    dismissReplyLayoutView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onDismissClick();
      }
    });
    target.replyMetaImgaePreview = c_2.d(source, R.id.replyMetaImgaePreview, "field 'replyMetaImgaePreview'", ImageView.class);
    target.containerPinnedChats = c_2.d(source, R.id.containerPinnedChat, "field 'containerPinnedChats'", ConstraintLayout.class);
    target.tvPinnedMessageHeading = c_2.d(source, R.id.tvPinnedMessageHeading, "field 'tvPinnedMessageHeading'", TextView.class);
    target.tvReadMore = c_2.d(source, R.id.tvPinnedReadMore, "field 'tvReadMore'", TextView.class);
    target.pinnedMessageText = c_2.d(source, R.id.pinnedMessageText, "field 'pinnedMessageText'", TextView.class);
    target.icPinnedMessage = c_2.d(source, R.id.icPinnedMessage, "field 'icPinnedMessage'", ImageView.class);
    target.icClosePinnedMessage = c_2.d(source, R.id.icClosePinnedMessage, "field 'icClosePinnedMessage'", ImageView.class);
    target.pinnedMediaImageView = c_2.d(source, R.id.pinnedMediaImageView, "field 'pinnedMediaImageView'", ImageView.class);
    target.pinnedMediaDownload = c_2.d(source, R.id.pinnedMediaDownload, "field 'pinnedMediaDownload'", ImageView.class);
    target.pinnedMediaType = c_2.d(source, R.id.pinnedMediaType, "field 'pinnedMediaType'", TextView.class);
    target.pinnedMediaFileName = c_2.d(source, R.id.pinnedMediaFileName, "field 'pinnedMediaFileName'", TextView.class);
    view = c_2.c(source, R.id.scrollTopToBottom, "field 'scrollTopToBottom' and method 'scrollListToBottom'");
    target.scrollTopToBottom = c_2.a(view, R.id.scrollTopToBottom, "field 'scrollTopToBottom'", ImageView.class);
    scrollTopToBottomView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.scrollListToBottom();
      }
    });
    target.clPinnedMessageMediaView = c_2.d(source, R.id.clPinnedMessageMediaView, "field 'clPinnedMessageMediaView'", ConstraintLayout.class);
    target.llPinMessageForText = c_2.d(source, R.id.llPinMessageForText, "field 'llPinMessageForText'", LinearLayout.class);
    target.scrollViewForText = c_2.d(source, R.id.scrollViewForText, "field 'scrollViewForText'", NestedScrollView.class);
    // The voice-note and attachment views get a click handler but no field on the target. Only the
    // kept view reference lets unbind detach them.
    view = c_2.c(source, co.valmera.pias.R.id.layoutSendVoiceNote, "method 'recordAndSendAudio'");
    layoutSendVoiceNoteView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.recordAndSendAudio();
      }
    });
    view = c_2.c(source, co.valmera.pias.R.id.layoutAttachment, "method 'onAttachClicked'");
    layoutAttachmentView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onAttachClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatWindowActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is caught by the check above even if
    // a later step throws.
    this.target = null;

    // Nulling the target's fields drops its references to the views, so the old view hierarchy is
    // not held by the activity after unbinding.
    target.layoutBackImage = null;
    target.imageViewProfile = null;
    target.textViewChatsTitle = null;
    target.textViewChatsSubTitle = null;
    target.ivOnlineStatus = null;
    target.imageViewInfo = null;
    target.swipeRefreshLayoutChatWindow = null;
    target.recyclerViewMessagesChat = null;
    target.progressBar = null;
    target.textViewInternetBanner = null;
    target.editTextChatWindow = null;
    target.llMessageSend = null;
    target.layoutSendChatMessage = null;
    target.ivSendMessage = null;
    target.layoutRepliesToggler = null;
    target.ll_message_editor = null;
    target.rlNoMessages = null;
    target.tvDisappearingGroupExpiresAtText = null;
    target.llContent = null;
    target.llHeaderContainer = null;
    target.layoutNameAndStatus = null;
    target.replyLayout = null;
    target.parentUserText = null;
    target.parentTextReplyingTo = null;
    target.dismissReplyLayoutImage = null;
    target.replyMetaImgaePreview = null;
    target.containerPinnedChats = null;
    target.tvPinnedMessageHeading = null;
    target.tvReadMore = null;
    target.pinnedMessageText = null;
    target.icPinnedMessage = null;
    target.icClosePinnedMessage = null;
    target.pinnedMediaImageView = null;
    target.pinnedMediaDownload = null;
    target.pinnedMediaType = null;
    target.pinnedMediaFileName = null;
    target.scrollTopToBottom = null;
    target.clPinnedMessageMediaView = null;
    target.llPinMessageForText = null;
    target.scrollViewForText = null;

    // Each listener holds target. Clearing the listeners keeps the views from holding the
    // activity, and nulling the stored views drops this binding's own references to them.
    layoutBackImageView.setOnClickListener(null);
    layoutBackImageView = null;
    imageViewInfoView.setOnClickListener(null);
    imageViewInfoView = null;
    layoutSendChatMessageView.setOnClickListener(null);
    layoutSendChatMessageView = null;
    dismissReplyLayoutView.setOnClickListener(null);
    dismissReplyLayoutView = null;
    scrollTopToBottomView.setOnClickListener(null);
    scrollTopToBottomView = null;
    layoutSendVoiceNoteView.setOnClickListener(null);
    layoutSendVoiceNoteView = null;
    layoutAttachmentView.setOnClickListener(null);
    layoutAttachmentView = null;
  }
}
