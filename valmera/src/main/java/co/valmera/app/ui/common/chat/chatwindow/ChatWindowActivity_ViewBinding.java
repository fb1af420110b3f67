/*
 * Connects a ChatWindowActivity to the views of its inflated layout and later undoes that link.
 * The constructor looks up each view by id inside source, casts it to the declared type and stores
 * it in a field of target. Seven of these views also get a DebouncingOnClickListener that forwards
 * the tap to a method on target, and those seven views are also kept in this object's own fields.
 * unbind may be called once, after construction: it nulls the target's view fields, removes the
 * seven listeners and drops the kept views. If any id is missing from source, or its view has the
 * wrong type, the constructor throws, and fields assigned before that point stay set on target.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the views looked up from source and the click listeners attached to them. unbind clears
 * both.
 */
public class ChatWindowActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is how a second unbind call
   * is detected.
   */
  public ChatWindowActivity target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  public View layoutBackImageView;

  /**
   * The same view as target.imageViewInfo. It is kept here as well because unbind nulls the
   * target's field before it removes the listener.
   */
  public View imageViewInfoView;

  public View layoutSendChatMessageView;

  public View dismissReplyLayoutView;

  public View scrollTopToBottomView;

  public View layoutSendVoiceNoteView;

  public View layoutAttachmentView;

  /**
   * source must be the root of a hierarchy that holds every id used below. Each lookup searches
   * under source, and the first failed lookup or cast throws, so later fields are left unset and
   * later listeners are never attached.
   */
  public ChatWindowActivity_ViewBinding(final ChatWindowActivity target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a listener. It is reassigned just before each
    // setOnClickListener, so every listener goes onto the view that was just found.
    View view;
    // The same view is stored in the target field and given a click listener, so this id must
    // exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.layoutBackImage, "field 'layoutBackImage' and method 'onBackClicked'");
    target.layoutBackImage = Utils.castView(view, R.id.layoutBackImage, "field 'layoutBackImage'", LinearLayout.class);
    layoutBackImageView = view;
    // The listener captures target and keeps it reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops further clicks until the main thread runs a posted
      // re-enable, so a fast double tap calls onBackClicked only once.
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    // This id, and several below, comes from the co.valmera.pias R class rather than the app's
    // R. The inflated layout must contain a view with exactly that id.
    target.imageViewProfile = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.iv_user_image, "field 'imageViewProfile'", CircularImageView.class);
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // need a field but no listener.
    target.textViewChatsTitle = Utils.findRequiredViewAsType(source, R.id.textViewChatsTitle, "field 'textViewChatsTitle'", TextView.class);
    target.textViewChatsSubTitle = Utils.findRequiredViewAsType(source, R.id.textViewChatsSubTitle, "field 'textViewChatsSubTitle'", TextView.class);
    target.ivOnlineStatus = Utils.findRequiredViewAsType(source, R.id.iv_online_status, "field 'ivOnlineStatus'", ImageView.class);
    // imageViewInfo needs both a field and a click handler, so it takes the two-step path:
    // findRequiredView first, then castView.
    view = Utils.findRequiredView(source, R.id.imageViewInfo, "field 'imageViewInfo' and method 'onChatInfoClicked'");
    target.imageViewInfo = Utils.castView(view, R.id.imageViewInfo, "field 'imageViewInfo'", ImageView.class);
    imageViewInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChatInfoClicked();
      }
    });
    target.swipeRefreshLayoutChatWindow = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutChatWindow, "field 'swipeRefreshLayoutChatWindow'", SwipeRefreshLayout.class);
    target.recyclerViewMessagesChat = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessagesChat, "field 'recyclerViewMessagesChat'", RecyclerView.class);
    // The field name progressBar differs from the id progressBarChat. Renaming either one means
    // this lookup must change with it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarChat, "field 'progressBar'", ProgressBar.class);
    target.textViewInternetBanner = Utils.findRequiredViewAsType(source, R.id.textViewInternetBanner, "field 'textViewInternetBanner'", TextView.class);
    // co.valmera.app.R is the same class that is imported as R, so these fully qualified ids
    // resolve exactly as the short form would.
    target.editTextChatWindow = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.editTextChatWindow, "field 'editTextChatWindow'", EditText.class);
    // llMessageSend is bound to id layoutMessageEditor, while ll_message_editor below uses a
    // different id. The two fields hold separate views.
    target.llMessageSend = Utils.findRequiredViewAsType(source, R.id.layoutMessageEditor, "field 'llMessageSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, co.valmera.app.R.id.layoutSendChatMessage, "field 'layoutSendChatMessage' and method 'onSendMessageClicked'");
    target.layoutSendChatMessage = Utils.castView(view, co.valmera.app.R.id.layoutSendChatMessage, "field 'layoutSendChatMessage'", LinearLayout.class);
    layoutSendChatMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onSendMessageClicked is reached from this tap only through this listener. Nothing else
        // in this class calls it.
        target.onSendMessageClicked();
      }
    });
    target.ivSendMessage = Utils.findRequiredViewAsType(source, R.id.iv_send_message, "field 'ivSendMessage'", ImageView.class);
    target.layoutRepliesToggler = Utils.findRequiredViewAsType(source, R.id.layoutRepliesToggler, "field 'layoutRepliesToggler'", LinearLayout.class);
    target.ll_message_editor = Utils.findRequiredViewAsType(source, R.id.ll_message_editor, "field 'll_message_editor'", LinearLayout.class);
    target.rlNoMessages = Utils.findRequiredViewAsType(source, R.id.rl_no_messages, "field 'rlNoMessages'", RelativeLayout.class);
    target.tvDisappearingGroupExpiresAtText = Utils.findRequiredViewAsType(source, R.id.tvDisappearingGroupExpiresAtText, "field 'tvDisappearingGroupExpiresAtText'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llHeaderContainer = Utils.findRequiredViewAsType(source, R.id.llHeaderContainer, "field 'llHeaderContainer'", LinearLayout.class);
    target.layoutNameAndStatus = Utils.findRequiredViewAsType(source, R.id.layoutNameAndStatus, "field 'layoutNameAndStatus'", RelativeLayout.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'replyLayout'", ConstraintLayout.class);
    // The field parentUserText maps to the id parentTextUserName, so searching for the field name
    // will not find the layout id.
    target.parentUserText = Utils.findRequiredViewAsType(source, R.id.parentTextUserName, "field 'parentUserText'", TextView.class);
    target.parentTextReplyingTo = Utils.findRequiredViewAsType(source, R.id.parentTextReplyingTo, "field 'parentTextReplyingTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dismissReplyLayoutImage, "field 'dismissReplyLayoutImage' and method 'onDismissClick'");
    target.dismissReplyLayoutImage = Utils.castView(view, R.id.dismissReplyLayoutImage, "field 'dismissReplyLayoutImage'", ImageView.class);
    dismissReplyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDismissClick();
      }
    });
    target.replyMetaImgaePreview = Utils.findRequiredViewAsType(source, R.id.replyMetaImgaePreview, "field 'replyMetaImgaePreview'", ImageView.class);
    // containerPinnedChats maps to the singular id containerPinnedChat. In the same way,
    // tvReadMore below maps to tvPinnedReadMore.
    target.containerPinnedChats = Utils.findRequiredViewAsType(source, R.id.containerPinnedChat, "field 'containerPinnedChats'", ConstraintLayout.class);
    target.tvPinnedMessageHeading = Utils.findRequiredViewAsType(source, R.id.tvPinnedMessageHeading, "field 'tvPinnedMessageHeading'", TextView.class);
    target.tvReadMore = Utils.findRequiredViewAsType(source, R.id.tvPinnedReadMore, "field 'tvReadMore'", TextView.class);
    target.pinnedMessageText = Utils.findRequiredViewAsType(source, R.id.pinnedMessageText, "field 'pinnedMessageText'", TextView.class);
    target.icPinnedMessage = Utils.findRequiredViewAsType(source, R.id.icPinnedMessage, "field 'icPinnedMessage'", ImageView.class);
    target.icClosePinnedMessage = Utils.findRequiredViewAsType(source, R.id.icClosePinnedMessage, "field 'icClosePinnedMessage'", ImageView.class);
    target.pinnedMediaImageView = Utils.findRequiredViewAsType(source, R.id.pinnedMediaImageView, "field 'pinnedMediaImageView'", ImageView.class);
    target.pinnedMediaDownload = Utils.findRequiredViewAsType(source, R.id.pinnedMediaDownload, "field 'pinnedMediaDownload'", ImageView.class);
    target.pinnedMediaType = Utils.findRequiredViewAsType(source, R.id.pinnedMediaType, "field 'pinnedMediaType'", TextView.class);
    target.pinnedMediaFileName = Utils.findRequiredViewAsType(source, R.id.pinnedMediaFileName, "field 'pinnedMediaFileName'", TextView.class);
    // The click handler for this view is scrollListToBottom, not a method named after the field.
    view = Utils.findRequiredView(source, R.id.scrollTopToBottom, "field 'scrollTopToBottom' and method 'scrollListToBottom'");
    target.scrollTopToBottom = Utils.castView(view, R.id.scrollTopToBottom, "field 'scrollTopToBottom'", ImageView.class);
    scrollTopToBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.scrollListToBottom();
      }
    });
    target.clPinnedMessageMediaView = Utils.findRequiredViewAsType(source, R.id.clPinnedMessageMediaView, "field 'clPinnedMessageMediaView'", ConstraintLayout.class);
    target.llPinMessageForText = Utils.findRequiredViewAsType(source, R.id.llPinMessageForText, "field 'llPinMessageForText'", LinearLayout.class);
    target.scrollViewForText = Utils.findRequiredViewAsType(source, R.id.scrollViewForText, "field 'scrollViewForText'", NestedScrollView.class);
    // The voice-note and attachment views get a click handler but no field on the target. Only the
    // kept view reference lets unbind detach them.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.layoutSendVoiceNote, "method 'recordAndSendAudio'");
    // Kept so that unbind can remove this listener. No other reference to this view exists here.
    layoutSendVoiceNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.recordAndSendAudio();
      }
    });
    // The description string names only the method. That text is what the thrown exception reports
    // if the id is absent from source.
    view = Utils.findRequiredView(source, co.valmera.app.R.id.layoutAttachment, "method 'onAttachClicked'");
    layoutAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAttachClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared at once while the target's view fields below are
    // still reached through this reference.
    ChatWindowActivity target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call is caught by the check above even if
    // a later step throws.
    this.target = null;

    // Nulling the target's fields drops its references to the views, so the old view hierarchy is
    // not held by the activity after unbinding.
    target.layoutBackImage = null;
    // Each assignment mirrors one assignment made in the constructor. A field added there must
    // also be nulled here, or the activity keeps that view after unbinding.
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
    // From this point the activity holds no view references set by this binding. Only the
    // listeners, which live on the views, still point at it.
    target.scrollViewForText = null;

    // Each listener holds target. Clearing the listeners keeps the views from holding the
    // activity, and nulling the stored views drops this binding's own references to them.
    layoutBackImageView.setOnClickListener(null);
    // For each of the seven views, the listener is removed first and then the stored reference is
    // dropped. Reversing the order would call setOnClickListener on null.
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
    // After this line every field of this object is null, so keeping this binding holds neither
    // the views nor the activity.
    layoutAttachmentView = null;
  }
}
