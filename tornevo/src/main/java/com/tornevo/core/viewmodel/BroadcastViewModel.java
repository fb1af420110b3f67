/*
 * Connects one screen to a Firebase list. getBroadcastCount reads the child count once and records
 * the screen, and listenToBroadcast then pushes the whole list to that screen on every change.
 * onCleared detaches the listener and drops the screen.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.model.BroadcastModel;

import java.util.ArrayList;
import java.util.List;

import listeners.BroadcastView;

/**
 * The broadcast feed in Firebase ("broadcast", a path of ours: the first commit names none): its
 * messages, in order, handed to the screen on each change, their count, and messages sent to it.
 */
public class BroadcastViewModel extends AndroidViewModel {
    private final DatabaseReference broadcastRef = FirebaseDatabase.getInstance().getReference("broadcast");
    private BroadcastView view;
    private final ValueEventListener feedListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            List<BroadcastModel> messages = new ArrayList<>();
            for (DataSnapshot child : snapshot.getChildren()) {
                // Children arrive in key order, and push keys sort by time, so the list is in send
                // order.
                messages.add(child.getValue(BroadcastModel.class));
            }
            // Before any getBroadcastCount call, or after onCleared, there is no screen, and the
            // list that was built is dropped.
            if (view != null) {
                view.setBroadcastMessages(messages);
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    public BroadcastViewModel(@NonNull Application application) {
        super(application);
    }

    /** Starts following the feed; its messages go to the screen that asked for the count. */
    public void listenToBroadcast() {
        // Removing first makes a repeated call replace the listener instead of adding a second one
        // that would deliver every change twice.
        broadcastRef.removeEventListener(feedListener);
        broadcastRef.addValueEventListener(feedListener);
    }

    /** Tells the screen how many broadcast messages there are now, and keeps it as the feed's screen. */
    public void getBroadcastCount(BroadcastView view) {
        // The screen is stored before the one-time read, so the live listener can use it even
        // before the count comes back.
        this.view = view;
        broadcastRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                view.setBroadcastCount(snapshot.getChildrenCount());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** Adds the message to the feed under a new key. */
    public void sendMessage(BroadcastModel message) {
        // Writes under a new push key. An attached feed listener then delivers the whole list
        // again, with this message in it.
        broadcastRef.push().setValue(message);
    }

    @Override
    protected void onCleared() {
        // Dropping the screen reference lets the screen be garbage-collected after the view model
        // ends.
        broadcastRef.removeEventListener(feedListener);
        view = null;
    }
}
