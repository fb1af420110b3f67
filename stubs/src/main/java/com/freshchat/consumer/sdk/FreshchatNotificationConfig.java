// Stand-in for the Freshchat SDK's FreshchatNotificationConfig (com.github.freshdesk:freshchat-android,
// not served): how Freshchat's notifications would look.
package com.freshchat.consumer.sdk;

public class FreshchatNotificationConfig {
    private boolean soundEnabled;
    private int smallIcon;
    private int largeIcon;
    private int priority;

    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean enabled) { this.soundEnabled = enabled; return this; }
    public FreshchatNotificationConfig setSmallIcon(int icon) { this.smallIcon = icon; return this; }
    public FreshchatNotificationConfig setLargeIcon(int icon) { this.largeIcon = icon; return this; }
    public FreshchatNotificationConfig setPriority(int priority) { this.priority = priority; return this; }
    public boolean isNotificationSoundEnabled() { return soundEnabled; }
    public int getSmallIcon() { return smallIcon; }
    public int getLargeIcon() { return largeIcon; }
    public int getPriority() { return priority; }
}
