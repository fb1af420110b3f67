/*
 * Edits a JSON list of MarketingNotification objects stored as one string in a private
 * SharedPreferences file, reading and rewriting the whole list with Gson.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.MarketingNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * The marketing notifications (offers on unpurchased courses) kept under MARKETING_NOTIFICATIONS
 * in the preferences the home's offer slider reads.
 */
public final class IncludedLayoutBinding {
    private static final String KEY = "MARKETING_NOTIFICATIONS";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public IncludedLayoutBinding(Context context) {
        this.preferences = context.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE);
    }

    /** Removes the offers of this id; with none left the key is removed. */
    public void deleteMarketingNotification(String id) {
        // Gson returns null for a missing key, so deleting from an empty store does nothing.
        List<MarketingNotification> stored = gson.fromJson(preferences.getString(KEY, null),
                new TypeToken<List<MarketingNotification>>() { }.getType());
        if (stored == null) {
            return;
        }
        List<MarketingNotification> kept = new ArrayList<>();
        for (MarketingNotification notification : stored) {
            // Null entries are dropped too; with a null id every entry that has an id is kept, so
            // only id-less ones go. Example: ids 1, 2, 1 with id "1" leave just 2.
            if (notification != null && (id == null ? notification.getId() != null : !id.equals(notification.getId()))) {
                kept.add(notification);
            }
        }
        // apply writes in the background, and an empty result removes the key so readers find
        // nothing rather than an empty list.
        if (kept.isEmpty()) {
            preferences.edit().remove(KEY).apply();
        } else {
            preferences.edit().putString(KEY, gson.toJson(kept)).apply();
        }
    }
}
