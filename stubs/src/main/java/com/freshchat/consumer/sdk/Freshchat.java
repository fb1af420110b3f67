// Stand-in for the Freshchat SDK (com.github.freshdesk:freshchat-android, not served): keeps the user
// state and the push token the app hands it, on this device only; no chat service is reached.
package com.freshchat.consumer.sdk;

import android.content.Context;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import java.util.HashMap;
import java.util.Map;

public class Freshchat {
    private static Freshchat instance;
    private String pushRegistrationToken;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private FreshchatNotificationConfig notificationConfig;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    /** Forgets the user: the push token goes with it. */
    public static void resetUser(Context context) {
        // Only the push token is cleared; the user, properties and config stay, unlike the SDK,
        // whose resetUser clears the user's data too.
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

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    /** The user can be set only once Freshchat has been initialised. */
    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        if (config == null) throw new MethodNotAllowedException("Freshchat is not initialised");
        this.user = user;
    }

    public void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        if (config == null) throw new MethodNotAllowedException("Freshchat is not initialised");
        userProperties.putAll(properties);
    }

    public Map<String, String> getUserProperties() {
        return userProperties;
    }

    public void setNotificationConfig(FreshchatNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    /** Whether a push came from the chat service: its pushes carry source "freshchat_user". */
    public static boolean isFreshchatNotification(com.google.firebase.messaging.RemoteMessage message) {
        return "freshchat_user".equals(message.getData().get("source"));
    }

    /** Would show the chat service's push; the stand-in has no chat service to show it in. */
    public static void handleFcmMessage(Context context, com.google.firebase.messaging.RemoteMessage message) {
    }
}
