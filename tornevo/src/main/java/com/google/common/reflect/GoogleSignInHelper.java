/*
 * Wraps two static GoogleSignIn calls. One builds a sign-in client from the given options. The
 * other turns the Intent that a finished sign-in returns into a Task that completes with the
 * account or fails with an ApiException.
 */
package com.google.common.reflect;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

/** The app's entry to Google Sign-In: the client for the options asked, and the account a sign-in hands back. */
public final class GoogleSignInHelper {
    private GoogleSignInHelper() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The client's behaviour, such as the scopes and the id token asked for, comes wholly from
        // the options passed in.
        return GoogleSignIn.getClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Check the task for failure before calling getResult, for example after the user cancels
        // the sign-in.
        return GoogleSignIn.getSignedInAccountFromIntent(data);
    }
}
