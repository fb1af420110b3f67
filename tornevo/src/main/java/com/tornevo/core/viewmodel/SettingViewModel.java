/*
 * Reads and writes the user's content language in the app's shared preferences, with no network
 * call.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.tornevo.core.utils.AppUtils;

/**
 * The user's settings kept in the app's preferences: the content language ("en" or "hi").
 */
public class SettingViewModel extends CustomViewModel {

    private static final String LANGUAGE = "LANGUAGE";

    private final SharedPreferences preferences;

    public SettingViewModel(Application application) {
        super(application);
        preferences = AppUtils.getPrefs(application);
    }

    public String getLanguage() {
        // Falls back to "en" when nothing has been stored yet.
        return preferences.getString(LANGUAGE, "en");
    }

    public void setLanguage(String language) {
        // apply writes to disk asynchronously, but later reads through the same preferences
        // already see the new value.
        preferences.edit().putString(LANGUAGE, language).apply();
    }
}
