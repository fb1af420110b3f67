package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for Firebase Auth's internal string helper (com.google.firebase:firebase-auth, not served): zzc is "null or empty". */
public final class zzah {
    private zzah() {
    }

    public static boolean zzc(String s) {
        return s == null || s.isEmpty();
    }
}
