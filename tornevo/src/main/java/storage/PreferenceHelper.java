/*
 * Wraps the app's shared preferences taken from AppUtils and logs topic subscriptions.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tornevo.core.utils.AppUtils;

import java.util.List;

/**
 * The app's preferences, and the push topics a screen subscribes the user to. Firebase Cloud
 * Messaging is not on tornevo's class path, so a subscription is only logged.
 */
public class PreferenceHelper {
    public final SharedPreferences preferences;

    public PreferenceHelper(Context context, int mode) {
        this.preferences = AppUtils.getPrefs(context);
    }

    /**
     * Writes one info log line per topic under the PreferenceHelper tag, prefixed with key; an
     * empty list logs nothing.
     */
    public void subscribeToTopics(String key, List<String> topics) {
        for (String topic : topics) {
            Log.i("PreferenceHelper", key + ": subscribe " + topic);
        }
    }
}
