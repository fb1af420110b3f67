/*
 * Binds one user's chat node, found under the chat database root by the logged-in user id, for the
 * life of the view model. The constructor starts a listener on the chats child that republishes
 * each full snapshot through LiveData, and onCleared removes it. Writes go to sibling children of
 * the node: userDetails for a new chat, the unread counters of both sides, and each message's
 * readStatus.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.model.AdminUserChatModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.TimeUtils;

import chat.ChatDatabase;

/**
 * The user's chat with the admin in Firebase (helpChats/{user}): its messages as they change, the
 * user's details, the sent messages with the admin's unread count, and the read marks.
 */
public class AdminUserChatViewModel extends AndroidViewModel {
    private final LoginManager loginManager;
    private final DatabaseReference chatRef;
    private final MutableLiveData<DataSnapshot> previousChats = new MutableLiveData<>();
    /**
     * Each change delivers the whole chats subtree, not only the changed message, so the screen
     * redraws from the latest snapshot. setValue works here because Firebase calls back on the
     * main thread, and after an error the last value stays.
     */
    private final ValueEventListener chatsListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            previousChats.setValue(snapshot);
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    public AdminUserChatViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
        // All reads and writes below are relative to this node, so the user id read here decides
        // whose chat the whole view model uses.
        chatRef = ChatDatabase.getInstance(application).rootReference.child(loginManager.getUserId());
        chatRef.child("chats").addValueEventListener(chatsListener);
    }

    /** The chat's messages, again on each change. */
    public LiveData<DataSnapshot> getPreviousChats() {
        return previousChats;
    }

    /** A new chat (no message yet) is given the user's details for the admin's list. */
    public void initializeUser(boolean isNew) {
        // Details are written only for a new chat, so reopening the screen does not rewrite them.
        // The four fields are four separate writes, not one update.
        if (!isNew) {
            return;
        }
        chatRef.child("userDetails").child("userId").setValue(loginManager.getUserId());
        chatRef.child("userDetails").child("userName").setValue(loginManager.getName());
        chatRef.child("userDetails").child("userEmail").setValue(loginManager.getEmail());
        chatRef.child("userDetails").child("userPhone").setValue(loginManager.getPhone());
    }

    /** The user has read the admin's messages: the user's unread count goes back to 0. */
    public void setReadStatus() {
        // Resets only the user's side; sendMessage raises the admin's side, which sits beside it
        // under unread.
        chatRef.child("unread").child("user").setValue(0L);
    }

    /** Marks the message under the key as read. */
    public void updateReadStatus(String key) {
        // The key is the push key the message was stored under, and readStatus is stored as the
        // string "1".
        chatRef.child("chats").child(key).child("readStatus").setValue("1");
    }

    /**
     * Reads a flag kept in the app's preferences, false when it was never set; postMessage copies
     * it into each message as "1" or "0".
     */
    public boolean isUserBlocked() {
        return AppUtils.getPrefs(getApplication()).getBoolean("USER_BLOCKED", false);
    }

    /** Sends a text from the user. */
    public void postMessage(String text) {
        // The message carries the trimmed name, a formatted local time string and
        // ServerValue.TIMESTAMP, a placeholder the database replaces with its own time when it
        // writes the message.
        sendMessage(new AdminUserChatModel(loginManager.getUserId(), loginManager.getName().trim(), text, isUserBlocked() ? "1" : "0",
                TimeUtils.formatTime(System.currentTimeMillis()), ServerValue.TIMESTAMP, loginManager.getEmail(), loginManager.getPhone(),
                "0", "", "", ""));
    }

    /** Adds the message under a new key and tells the admin: one more unread, the last message and its time. */
    public void sendMessage(AdminUserChatModel message) {
        // push() creates a unique key that sorts by creation time, so messages list in send order.
        // The four writes are separate, and increment adds on the server, so two sends at once
        // both count for the admin.
        chatRef.child("chats").push().setValue(message);
        chatRef.child("unread").child("admin").setValue(ServerValue.increment(1L));
        chatRef.child("unread").child("lastMessageTime").setValue(message.getPostedAt());
        chatRef.child("unread").child("lastMessage").setValue(message.getUserComment());
    }

    @Override
    protected void onCleared() {
        // Detaching here stops snapshots from going to a LiveData that nothing observes any more.
        chatRef.child("chats").removeEventListener(chatsListener);
    }
}
