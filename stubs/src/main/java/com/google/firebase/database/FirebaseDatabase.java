package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served): one
 * database tree held in this process, read and written through references, with value listeners
 * told of each change on the main thread.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Map<String, Object> root = new HashMap<>();
    final List<DatabaseReference.Watch> watches = new ArrayList<>();

    /**
     * Unlike Firebase, which needs an initialized FirebaseApp and keeps one instance per app, this
     * stub creates a single shared instance with no setup.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.clean(path));
    }
}
