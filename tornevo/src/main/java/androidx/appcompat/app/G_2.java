package androidx.appcompat.app;

/** The app's own string helper (obfuscated name in a library package). */
public final class G_2 {
    private G_2() {
    }

    public static String o(String prefix, Object value) {
        return prefix + value;
    }
}
