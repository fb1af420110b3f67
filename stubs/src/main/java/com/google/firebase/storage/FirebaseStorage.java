package com.google.firebase.storage;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served): one bucket kept on
 * the device, under the running app's files dir (firebase-storage/), reached through references.
 */
public class FirebaseStorage {
    private static FirebaseStorage instance;

    /**
     * Unlike Firebase, this needs no initialized FirebaseApp or bucket setting, and one instance
     * serves all callers.
     */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    /** The running application (the one Firebase would hold). */
    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    File root() {
        return new File(app().getFilesDir(), "firebase-storage");
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
