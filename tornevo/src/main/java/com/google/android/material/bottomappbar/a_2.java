package com.google.android.material.bottomappbar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The app's own obfuscated class in this library package (R8 merged several of the app's roles
 * into it). Here: the binding of the included footer of the player screen, whose views the code
 * does not look up, so it holds the root. Also: the app's analytics, made with l(context) (only when
 * the app's analytics keys are set), whose k(params, event) records an event. No analytics SDK is
 * in the build, so events go to the log.
 */
public class a_2 {
    @NonNull
    public final View rootView;

    public a_2(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static a_2 h(@NonNull View rootView) {
        return new a_2(rootView);
    }

    /** The analytics of the app's context. */
    public static a_2 l(Context context) {
        return new a_2(new View(context));
    }

    /** Records the event with its parameters. */
    public void k(Bundle params, String event) {
        Log.i("Analytics", event + " " + params);
    }
}
