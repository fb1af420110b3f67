// Stand-in for the Freshchat SDK (com.github.freshdesk:freshchat-android, not served): keeps the user
// state and the push token the app hands it, on this device only; no chat service is reached.
package com.freshchat.consumer.sdk;

import android.content.Context;

public class Freshchat {
    private static Freshchat instance;
    private String pushRegistrationToken;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    /** Forgets the user: the push token goes with it. */
    public static void resetUser(Context context) {
        getInstance(context).pushRegistrationToken = null;
    }

    public void setPushRegistrationToken(String token) {
        this.pushRegistrationToken = token;
    }

    public String getPushRegistrationToken() {
        return pushRegistrationToken;
    }

    /** Would open the support conversations with these filters; the stand-in has no chat service to show. */
    public static void showConversations(Context context, ConversationOptions options) {
    }
}
