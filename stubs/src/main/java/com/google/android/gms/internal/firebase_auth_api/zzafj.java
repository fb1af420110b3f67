package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for Firebase Auth's internal reCAPTCHA config response (com.google.firebase:firebase-auth, not served): zza() is the site key. */
public class zzafj {
    private final String siteKey;

    public zzafj(String siteKey) {
        this.siteKey = siteKey;
    }

    public String zza() {
        return siteKey;
    }
}
