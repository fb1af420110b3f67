// Stand-in for the WebEngage SDK's user object (not served): keeps the user id, profile and attributes locally.
package com.webengage.sdk.android;

import java.util.HashMap;
import java.util.Map;

public class User {
    private String userId;
    private UserProfile profile;
    private final Map<String, Object> attributes = new HashMap<>();

    public void login(String id) {
        userId = id;
    }

    public void logout() {
        userId = null;
        profile = null;
        attributes.clear();
    }

    public void setUserProfile(UserProfile userProfile) {
        profile = userProfile;
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public String getUserId() {
        return userId;
    }
}
