package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's DatabaseError (not served): why a read was refused. */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
