/*
 * Shared entry point for writing doubts and support chat messages to Firebase Realtime Database.
 * It holds references to fixed top-level nodes, along with the storage root and app preferences.
 * Chat writes go under helpChats/<chatId>: the message is appended under chats, and the unread
 * counter and last-message fields are updated only for messages other than the auto-reply text.
 * The chatListener field is shared state that removeChatListener detaches and clears.
 */
package app.doubts;

import android.content.Context;
import android.content.SharedPreferences;

import app.notifications.IncludedLayoutBinding;

import com.google.firebase.database.ValueEventListener;

import com.tornevo.core.R;
import com.tornevo.core.activity.SignOutCompleteListener;
import com.tornevo.core.fragment.PostCompleteListener;
import com.tornevo.core.model.AdminUserChatModel;
import com.tornevo.core.model.DoubtsModel;
import com.tornevo.core.utils.AppUtils;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import java.lang.reflect.Type;
import java.util.ArrayList;

import listeners.DoubtReplyView;
import logging.ErrorLogger;

public final class DoubtRepository {
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    public static DoubtRepository instance;
    public final DatabaseReference allCommentsRef;
    public final DatabaseReference allDoubtsRef;
    /**
     * Listener that removeChatListener detaches from a chat's chats node; null when none is held.
     */
    public ValueEventListener chatListener;
    public final DatabaseReference courseInteractiveRef;
    public final DatabaseReference examsRef;
    public final DatabaseReference helpChatsRef;
    public final SharedPreferences prefs;
    public final StorageReference storage;
    public IncludedLayoutBinding sessionCache;
    public final DatabaseReference userDetailsRef;

    public DoubtRepository(Context context) {
        SharedPreferences sharedPreferences;
        // Each reference below is a child of the database root. The string is the literal node
        // key, so changing it changes the path that is read and written.
        FirebaseDatabase hub = FirebaseDatabase.getInstance();
        this.storage = FirebaseStorage.getInstance().getReference();
        sharedPreferences = AppUtils.getPrefs(context);
        this.prefs = sharedPreferences;
        sharedPreferences.edit();
        this.allDoubtsRef = hub.getReference().child("allDoubts");
        hub.getReference().child("userDoubts");
        this.userDetailsRef = hub.getReference().child("userDetails");
        this.allCommentsRef = hub.getReference().child("allComments");
        this.examsRef = hub.getReference().child("exams");
        hub.getReference().child("youtubedata");
        hub.getReference().child("pinnedMessages");
        this.helpChatsRef = hub.getReference().child("helpChats");
        hub.getReference().child("LiveViewData");
        this.courseInteractiveRef = hub.getReference().child("CourseInteractive");
    }

    /**
     * Only the first caller's context builds the repository; contexts passed later are ignored.
     */
    public static DoubtRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DoubtRepository(context);
        }
        return instance;
    }

    /**
     * getString returns null when COMMENT_LIST is absent, and Gson yields null for null input, so
     * a missing list counts as 0.
     */
    public int getCommentCount() {
        // The TypeToken subclass keeps the generic element type, which a plain class literal loses
        // to erasure.
        Type type = new LiveChatListToken().getType();
        ArrayList arrayList = (ArrayList) new Gson().fromJson(this.prefs.getString("COMMENT_LIST", null), type);
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        return arrayList.size();
    }

    public void sendChatMessage(AdminUserChatModel adminUserChatModel, String chatId) {
        adminUserChatModel.toString();
        ErrorLogger.log();
        DatabaseReference helpChats = this.helpChatsRef;
        // push() creates a new unique child key, so each message is appended rather than
        // overwriting an earlier one.
        helpChats.child(chatId).child("chats").push().setValue(adminUserChatModel).addOnCompleteListener(new SignOutCompleteListener(10));
        // A message whose text equals the localized auto-reply string is only appended; the unread
        // count and last-message fields stay as they were.
        if (!adminUserChatModel.getUserComment().equals(AppUtils.getResString(R.string.doubt_auto_reply_comment))) {
            // ServerValue.increment adds 1 on the server, so concurrent senders do not overwrite
            // each other's count.
            helpChats.child(chatId).child("unread").child("admin").setValue(ServerValue.increment(1L)).addOnCompleteListener(new SignOutCompleteListener(11));
            helpChats.child(chatId).child("unread").child("lastMessageTime").setValue(adminUserChatModel.getPostedAt()).addOnCompleteListener(new SignOutCompleteListener(12));
            helpChats.child(chatId).child("unread").child("lastMessage").setValue(adminUserChatModel.getUserComment()).addOnCompleteListener(new SignOutCompleteListener(13));
        }
    }

    public void postDoubt(DoubtsModel doubtsModel, DoubtReplyView doubtReplyView) {
        String doubtId;
        // Reusing an existing id makes a repeated post overwrite the same node under allDoubts.
        if (doubtsModel.getDoubtId() != null) {
            doubtId = doubtsModel.getDoubtId();
        } else {
            // push().getKey() only generates a unique key on the client; nothing is written under
            // userDetails.
            doubtId = this.userDetailsRef.push().getKey();
        }
        doubtsModel.setDoubtId(doubtId);
        // setValue replaces the whole node at allDoubts/<doubtId>, and completion is reported to
        // the given view through PostCompleteListener.
        this.allDoubtsRef.child(doubtId).setValue(doubtsModel).addOnCompleteListener(new PostCompleteListener(doubtReplyView, 2));
    }

    public void removeChatListener(String chatId) {
        // Does nothing when no listener is held; clearing the field afterwards makes a repeated
        // call a no-op.
        if (this.chatListener != null) {
            this.helpChatsRef.child(chatId).child("chats").removeEventListener(this.chatListener);
            this.chatListener = null;
        }
    }
}
