/*
 * Reads the saved language and country from the private "locale_prefs" preferences. Each value
 * falls back to a default when it has not been stored.
 */
package lg;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the language and country that util.LocalePrefs saves. */
public class LocalePreferences {
    public static final String PREFS = "locale_prefs";
    private final SharedPreferences prefs;

    public LocalePreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        // Returns "en" when nothing has been saved; the country below falls back to "IN" in the
        // same way.
        return prefs.getString("language", "en");
    }

    public String getCountry() {
        return prefs.getString("country", "IN");
    }
}
