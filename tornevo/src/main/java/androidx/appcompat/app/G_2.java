package androidx.appcompat.app;

import android.content.SharedPreferences;

/** The app's own string and preference helper (obfuscated name in a library package). */
public final class G_2 {
    private G_2() {
    }

    public static String o(String prefix, Object value) {
        return prefix + value;
    }

    /** Stores the flag under the key. */
    public static void y(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Appends the four parts to the builder, in order. */
    public static void B(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    /** Appends the four parts to the builder, in order, and gives its whole text. */
    public static String s(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        B(builder, first, second, third, fourth);
        return builder.toString();
    }
}
