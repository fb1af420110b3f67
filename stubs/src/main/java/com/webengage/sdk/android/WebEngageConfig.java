// Stand-in for the WebEngage SDK's WebEngageConfig (not served): holds the settings it is given.
package com.webengage.sdk.android;

public class WebEngageConfig {
    public final String webEngageKey;
    public final int pushSmallIcon;
    public final boolean debugMode;

    WebEngageConfig(Builder b) {
        webEngageKey = b.key;
        pushSmallIcon = b.icon;
        debugMode = b.debug;
    }

    public static class Builder {
        String key;
        int icon;
        boolean debug;

        public Builder setWebEngageKey(String v) { key = v; return this; }
        public Builder setPushSmallIcon(int v) { icon = v; return this; }
        public Builder setDebugMode(boolean v) { debug = v; return this; }
        public WebEngageConfig build() { return new WebEngageConfig(this); }
    }
}
