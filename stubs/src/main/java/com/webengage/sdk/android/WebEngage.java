// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk, not served): keeps the calls
// the app makes and sends nothing anywhere.
package com.webengage.sdk.android;

import com.webengage.sdk.android.callbacks.LifeCycleCallbacks;
import com.webengage.sdk.android.callbacks.StateChangeCallbacks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private static final List<LifeCycleCallbacks> lifeCycleCallbacks = new ArrayList<>();
    private static final List<StateChangeCallbacks> stateChangeCallbacks = new ArrayList<>();
    private final User user = new User();
    private String registrationId;

    public static WebEngage get() {
        return INSTANCE;
    }

    public static void registerLifeCycleCallback(LifeCycleCallbacks callbacks) {
        lifeCycleCallbacks.add(callbacks);
    }

    public static void registerStateChangeCallback(StateChangeCallbacks callbacks) {
        stateChangeCallbacks.add(callbacks);
    }

    public void setRegistrationID(String token) {
        registrationId = token;
    }

    public String getRegistrationID() {
        return registrationId;
    }

    /**
     * This stub ignores the push data, unlike the WebEngage SDK, which builds and shows its
     * notifications from it.
     */
    public void receive(Map<String, String> data) {
    }

    public User user() {
        return user;
    }
}
