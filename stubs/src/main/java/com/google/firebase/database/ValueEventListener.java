package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's ValueEventListener (not served): told of a location's value and of each change. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
