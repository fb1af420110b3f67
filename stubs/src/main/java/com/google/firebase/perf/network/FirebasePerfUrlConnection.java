package com.google.firebase.perf.network;

import java.io.IOException;

/**
 * Stand-in for Firebase Performance's FirebasePerfUrlConnection (com.google.firebase:firebase-perf,
 * not served): instrument hands back the connection it is given, unmeasured.
 */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        // Returns the same object, unmeasured, unlike Firebase Performance, which wraps the
        // connection to time the request.
        return connection;
    }
}
