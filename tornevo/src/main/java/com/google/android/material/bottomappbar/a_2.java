package com.google.android.material.bottomappbar;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The app's own obfuscated class in this library package (R8 merged several of the app's roles
 * into it). Here: the binding of the included footer of the player screen, whose views the code
 * does not look up, so it holds the root.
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
}
