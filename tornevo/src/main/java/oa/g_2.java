package oa;

/** String tests of the home screens. */
public final class g_2 {
    private g_2() {
    }

    /** Whether text starts with prefix (ignoring case when asked); a null text never does. */
    public static boolean w(String text, String prefix, boolean ignoreCase) {
        return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
