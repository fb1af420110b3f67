package com.google.firebase.auth.internal;

/** Stand-in for Firebase Auth's internal reCAPTCHA error (com.google.firebase:firebase-auth, not served). */
public class zzbu extends Exception {
    public zzbu(String message) {
        super(message);
    }
}
