/*
 * Binds the conversation screen to the Presenter, which fetches and sends messages and reports
 * back through ChatWindowView. The activity's own state is conversationId, the adapter's message
 * list and the messageSent flag. The first page is fetched in onCreate when an id is known,
 * pulling down fetches the page before the oldest message, and a socket event for this
 * conversation refetches the latest page. In a new chat the first send supplies the conversation
 * id, and only then do the fetch, socket and result paths start using it. onDestroy disposes the
 * socket subscription and then detaches the presenter.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.ButterKnife;
import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.chat.DbParticipant;
import co.valmera.app.data.model.chatV2.Conversation;
import co.valmera.app.data.model.chatV2.ConversationMessagesResponse;
import co.valmera.app.data.model.chatV2.MessageV2;
import co.valmera.app.data.model.chatV2.events.MessageSocketEvent;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.chatV2.ChatWindowAdapterV2;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.ImageUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.xprep.library.doodling.DoodleActivity;
import com.xprep.library.doodling.models.SelectedFile;

/**
 * One conversation: its header (name, picture, online), its messages (pull down for older ones)
 * and the editor to send a text message. Started with the conversation (Conversation_Parcel and/or
 * PARAM_CONVERSATION_ID) or, for a new chat, with the other user (Participant_Parcel), optionally
 * with where the chat started from (CONVERSATION_SOURCE, CONVERSATION_SOURCE_ID). When a message
 * was sent, the result asks the chats list to refresh this conversation.
 */
public class ChatWindowActivity extends BaseActivity implements ChatWindowView {

    /**
     * Injected in onCreate, so it is null before getActivityComponent().inject runs.
     */
    @Inject
    public Presenter<ChatWindowView> presenter;

    public LinearLayout layoutBackImage;
    public CircularImageView imageViewProfile;
    public TextView textViewChatsTitle;
    public TextView textViewChatsSubTitle;
    public ImageView ivOnlineStatus;
    public ImageView imageViewInfo;
    public SwipeRefreshLayout swipeRefreshLayoutChatWindow;
    public RecyclerView recyclerViewMessagesChat;
    public ProgressBar progressBar;
    public TextView textViewInternetBanner;
    public EditText editTextChatWindow;
    public LinearLayout llMessageSend;
    public LinearLayout layoutSendChatMessage;
    public ImageView ivSendMessage;
    public LinearLayout layoutRepliesToggler;
    public LinearLayout ll_message_editor;
    public RelativeLayout rlNoMessages;
    public TextView tvDisappearingGroupExpiresAtText;
    public LinearLayout llContent;
    public LinearLayout llHeaderContainer;
    public RelativeLayout layoutNameAndStatus;
    public ConstraintLayout replyLayout;
    public TextView parentUserText;
    public TextView parentTextReplyingTo;
    public ImageView dismissReplyLayoutImage;
    public ImageView replyMetaImgaePreview;
    public ConstraintLayout containerPinnedChats;
    public TextView tvPinnedMessageHeading;
    public TextView tvReadMore;
    public TextView pinnedMessageText;
    public ImageView icPinnedMessage;
    public ImageView icClosePinnedMessage;
    public ImageView pinnedMediaImageView;
    public ImageView pinnedMediaDownload;
    public TextView pinnedMediaType;
    public TextView pinnedMediaFileName;
    public ImageView scrollTopToBottom;
    public ConstraintLayout clPinnedMessageMediaView;
    public LinearLayout llPinMessageForText;
    public NestedScrollView scrollViewForText;

    /**
     * Null for a new chat until the first send's response supplies it. Fetching, pull-to-refresh
     * and socket matching all skip while it is null.
     */
    public String conversationId;
    /**
     * The other user; null when the screen was opened from a conversation alone.
     */
    public DbParticipant participant;
    /** The messages, newest first (the list is laid out from the bottom). */
    public ChatWindowAdapterV2 adapter;
    /**
     * Set by onMessageSent and read in finish to decide the result.
     */
    public boolean messageSent;
    /**
     * The chat socket subscription, disposed in onDestroy.
     */
    private Disposable socketEvents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_window);
        setUnbinder(ButterKnife.bind(this));
        // Injection must come before attachView and every later presenter call.
        getActivityComponent().inject(this);
        presenter.attachView(this);

        Conversation conversation = getIntent().getParcelableExtra("Conversation_Parcel");
        participant = getIntent().getParcelableExtra("Participant_Parcel");
        // An explicit id extra wins; the parcel's id is used only when the extra is absent.
        conversationId = getIntent().getStringExtra("PARAM_CONVERSATION_ID");
        if (conversationId == null && conversation != null) conversationId = conversation.getConversationId();

        // The title comes from the participant's name, else from the conversation's name. If both
        // are empty it stays blank until onMessagesLoaded fills it.
        String name = participant != null ? participant.getName() : null;
        if (TextUtils.isEmpty(name) && conversation != null) name = conversation.getConversationName();
        textViewChatsTitle.setText(name);
        // Only a participant supplies the image URL; a screen opened from a conversation passes
        // null here.
        ImageUtils.loadProfileImage(imageViewProfile, participant != null ? participant.getImageUrl() : null, name);
        // The online state comes only from the extra and defaults to offline with an empty
        // subtitle.
        boolean online = getIntent().getBooleanExtra("PARAM_IS_ONLINE", false);
        ivOnlineStatus.setVisibility(online ? View.VISIBLE : View.GONE);
        textViewChatsSubTitle.setText(online ? getString(R.string.chat_online) : "");

        // The adapter starts empty as a one-to-one chat; the conversation's own type replaces that
        // when known.
        adapter = new ChatWindowAdapterV2(this, new ArrayList<>(), AppConstants.ConversationType.ONE_2_ONE, presenter);
        if (conversation != null) adapter.setChatType(conversation.getConversationType());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout puts adapter position 0 at the bottom. Together with the newest-first
        // list, the newest message appears at the bottom and the oldest at the top.
        layoutManager.setReverseLayout(true);
        recyclerViewMessagesChat.setLayoutManager(layoutManager);
        recyclerViewMessagesChat.setAdapter(adapter);
        // Pulling down loads the messages before the oldest one shown.
        swipeRefreshLayoutChatWindow.setOnRefreshListener(() -> {
            // With no id or no messages there is nothing older to ask for. The spinner is stopped
            // here, since no fetch will reach hideProgress.
            if (conversationId != null && oldestMessageId() != null) {
                presenter.fetchMessages(conversationId, oldestMessageId());
            } else {
                swipeRefreshLayoutChatWindow.setRefreshing(false);
            }
        });

        // Without an id there is nothing to fetch yet, so the empty state is shown straight away.
        if (conversationId != null) {
            presenter.fetchMessages(conversationId, null);
        } else {
            rlNoMessages.setVisibility(View.VISIBLE);
        }

        // A new message in this conversation (from the chat socket) reloads the latest messages.
        socketEvents = ((ValmeraApplication) getApplication()).getSocketRxBus().toObservable()
                .ofType(MessageSocketEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Events for other conversations are ignored, and so are all events while
                    // conversationId is null. A match refetches the whole latest page instead of
                    // inserting the event's message.
                    if (conversationId != null && conversationId.equals(event.getConversationId())) {
                        presenter.fetchMessages(conversationId, null);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroy() {
        // Disposing releases the app-wide bus's reference to this activity, whose lambda captures
        // it.
        if (socketEvents != null) socketEvents.dispose();
        // Detaching also clears the presenter's pending requests, so no callback arrives after
        // destruction.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Both the first load and pull-to-refresh end here, so both indicators are stopped.
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayoutChatWindow.setRefreshing(false);
    }

    @Override
    public void onMessagesLoaded(boolean older, ConversationMessagesResponse response) {
        Conversation conversation = response.getData().getConversation();
        // The title is filled only while still empty, so a name taken from the intent is kept.
        if (conversation != null && TextUtils.isEmpty(textViewChatsTitle.getText())) {
            textViewChatsTitle.setText(conversation.getConversationName());
        }
        // The expiry text is shown when present and is not hidden again by a later response.
        if (conversation != null && !TextUtils.isEmpty(conversation.getExpiresAtText())) {
            tvDisappearingGroupExpiresAtText.setVisibility(View.VISIBLE);
            tvDisappearingGroupExpiresAtText.setText(conversation.getExpiresAtText());
        }
        // A type of 0 or less leaves the adapter's current chat type unchanged.
        if (conversation != null && conversation.getConversationType() > 0) adapter.setChatType(conversation.getConversationType());
        // The server sends messages newest first; older ones go after those shown.
        if (older) {
            // An older page is appended after the shown messages. With reverse layout that is
            // above them on screen.
            adapter.addMessages(response.getData().getMessages());
        } else {
            // The latest page replaces the whole list, and the unread count, 0 without a
            // conversation, is handed along.
            adapter.setMessagesWithUnread(response.getData().getMessages(), conversation != null ? conversation.getUnreadMessageCount() : 0);
        }
        rlNoMessages.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Only the latest page jumps to the newest message; loading older pages keeps the scroll
        // position.
        if (!older) scrollListToBottom();
        ValmeraApplication application = (ValmeraApplication) getApplication();
        ArrayList<MessageV2> messages = response.getData().getMessages();
        // The newest message shown is acknowledged as read on the chat socket.
        if (!older && !messages.isEmpty() && application.getApiHelper() != null) {
            application.getApiHelper().sendMessageStatus(conversationId, messages.get(0).getMessageId(), "read");
        }
    }

    @Override
    public void onMessageSent(ConversationMessagesResponse response) {
        messageSent = true;
        Conversation conversation = response.getData().getConversation();
        // A new chat learns its id from the first send's response. Later pulls, socket matching
        // and the finish result then use it.
        if (conversationId == null && conversation != null) conversationId = conversation.getConversationId();
        // Every message in the response is inserted through addMessageAtTop with the MESSAGE_SENT
        // tag.
        for (MessageV2 message : response.getData().getMessages()) adapter.addMessageAtTop(message, "MESSAGE_SENT");
        rlNoMessages.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Jumps to the newest message, which now includes the one just sent.
        scrollListToBottom();
    }

    @Override
    public void finish() {
        // A result is set only after a send. Otherwise the activity finishes with the default
        // canceled result and the chats list gets no refresh request.
        if (messageSent) {
            setResult(RESULT_OK, new Intent().putExtra("EXT_TO_UPDATE_CONVERSTAION", true)
                    .putExtra("PARAM_CONVERSATION_ID", conversationId));
        }
        super.finish();
    }

    public void onBackClicked() {
        // Going through finish ensures the result above is set on back as well.
        finish();
    }

    /** The conversation's details screen is not in the first commit; the header shows what is known. */
    public void onChatInfoClicked() {
    }

    public void onSendMessageClicked() {
        // The text is trimmed, so an editor holding only spaces sends nothing.
        String text = editTextChatWindow.getText().toString().trim();
        if (text.isEmpty()) return;
        editTextChatWindow.setText("");
        // The participant's user id matters only while conversationId is null. Source extras
        // default to -1, which makes the presenter leave out both source fields.
        presenter.sendMessage(conversationId, participant != null ? participant.getUserId() : null,
                getIntent().getIntExtra("CONVERSATION_SOURCE", -1),
                getIntent().getIntExtra("CONVERSATION_SOURCE_ID", -1), text);
    }

    public void onDismissClick() {
        replyLayout.setVisibility(View.GONE);
    }

    public void scrollListToBottom() {
        // Position 0 is the newest message at the bottom, because of the reverse layout; the jump
        // button is hidden either way.
        if (adapter.getItemCount() > 0) recyclerViewMessagesChat.scrollToPosition(0);
        scrollTopToBottom.setVisibility(View.GONE);
    }

    /** The oldest message shown, before which the older ones are asked for. */
    private String oldestMessageId() {
        // The list is newest first, so its last item is the oldest. An empty list gives null, and
        // so does a message without an id.
        ArrayList<MessageV2> messages = adapter.getMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).getMessageId();
    }

    @Override
    public void openDoodle(String path) {
        // The doodle screen takes a list, so the single local path is wrapped as one SelectedFile
        // with its file Uri.
        ArrayList<SelectedFile> files = new ArrayList<>();
        files.add(new SelectedFile(path, android.net.Uri.fromFile(new java.io.File(path))));
        startActivity(new Intent(this, DoodleActivity.class).putParcelableArrayListExtra("FILE_PATHS_LIST", files));
    }

    @Override
    public void showParentMessage(int position, String parentMessageId) {
        // A linear search by message id, scrolling to that index in the adapter's list. With a
        // null id or no match nothing happens.
        ArrayList<MessageV2> messages = adapter.getMessages();
        for (int i = 0; i < messages.size(); i++) {
            if (parentMessageId != null && parentMessageId.equals(messages.get(i).getMessageId())) {
                recyclerViewMessagesChat.scrollToPosition(i);
                return;
            }
        }
    }

    /** Voice notes need the recorder, which is not in the first commit. */
    public void recordAndSendAudio() {
    }

    /** Attachments need the upload flow, which is not in the first commit. */
    public void onAttachClicked() {
    }
}
