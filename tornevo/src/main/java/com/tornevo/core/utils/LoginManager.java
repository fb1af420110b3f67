/*
 * Every value is a string in the default preferences file, and a missing key reads as "". Reads go
 * through get and writes through put. The code mostly uses the lazily made shared instance, but
 * any instance built on a context reads the same file and so sees the same values. Several getters
 * are aliases that return the same stored field.
 */
package com.tornevo.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tornevo.core.Appx;

/**
 * The signed-in user's session and profile, kept in the app's default preferences (the profile
 * screens read and write the same keys, e.g. "info_2").
 */
public class LoginManager {

    public static final String KEY_USER_ID = "userid";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_TOKEN = "token";

    /** The instance of the application context. */
    public static LoginManager shared;

    public final Context context;
    public final SharedPreferences preferences;

    /**
     * A new instance reads and writes the same preferences as shared, so both see the same values.
     */
    public LoginManager(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; Appx.appContext must be
     * set before the first call. shared is public and can be assigned directly, and a new one is
     * built only while it is null.
     */
    public static synchronized LoginManager getInstance() {
        if (shared == null) {
            shared = new LoginManager(Appx.appContext);
        }
        return shared;
    }

    /** Makes sure the shared session is loaded; true when a user is signed in. */
    public static boolean checkSession() {
        return getInstance().isLoggedIn();
    }

    /**
     * Missing keys give "" rather than null, so callers may call string methods on the result
     * directly.
     */
    private String get(String key) {
        return preferences.getString(key, "");
    }

    private void put(String key, String value) {
        // apply changes memory at once and writes to disk in the background, so a following get
        // already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean isLoggedIn() {
        // Signed in means the stored user id is present and not empty.
        return !get(KEY_USER_ID).isEmpty();
    }

    public String getUserId() {
        return get(KEY_USER_ID);
    }

    public String getToken() {
        return get(KEY_TOKEN);
    }

    public String getName() {
        return get(KEY_NAME);
    }

    /**
     * getUserName, getUser and displayName all return the stored name.
     */
    public String getUserName() {
        return getName();
    }

    public String getUser() {
        return getName();
    }

    public String displayName() {
        return getName();
    }

    public String getEmail() {
        return get(KEY_EMAIL);
    }

    public String getPhone() {
        return get(KEY_PHONE);
    }

    public String getState() {
        return get("state");
    }

    public String getDistrict() {
        return get("district");
    }

    public String getCollegeName() {
        return get("college_name");
    }

    public String getProgram() {
        return get("program");
    }

    public String getDob() {
        return get("dob");
    }

    public String getDetails() {
        return get("details");
    }

    public String getPhoto() {
        return get("photo");
    }

    public String getUserPhoto() {
        return getPhoto();
    }

    public String getProfilePicture() {
        return getPhoto();
    }

    public String getDeviceToken() {
        return get("device_token");
    }

    public String getYoutubeChannelId() {
        return get("youtube_channel_id");
    }

    public void setYoutubeChannelId(String channelId) {
        put("youtube_channel_id", channelId);
    }

    public String getInfo1() {
        return get("info_1");
    }

    public void setInfoOne(String info) {
        put("info_1", info);
    }

    /** Downloaded PDFs are stored encrypted unless the user's "encryption_disabled" flag is "1". */
    public boolean isEncryptionDisabled() {
        // A missing flag reads as "", which counts as enabled.
        return "1".equals(get("encryption_disabled"));
    }
}
