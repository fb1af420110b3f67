/*
 * Null-tolerant text checks; contains and containsText behave alike.
 */
package text;

/**
 * String tests and trims of the app (contains with optional case folding, empty and blank checks).
 */
public final class StringSearchUtils {

    private StringSearchUtils() {
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        if (text == null || part == null) {
            return false;
        }
        if (ignoreCase) {
            // Both sides are lower-cased with Locale.ROOT so the result does not depend on the
            // device language; "Java" then contains "AV".
            return text.toString().toLowerCase(java.util.Locale.ROOT).contains(part.toString().toLowerCase(java.util.Locale.ROOT));
        }
        return text.toString().contains(part);
    }

    public static boolean containsText(CharSequence text, CharSequence part, boolean ignoreCase) {
        return contains(text, part, ignoreCase);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        // trim drops characters up to the space, so "\t \n" is blank though not empty.
        return text == null || text.toString().trim().isEmpty();
    }

    /** The text without the suffix when it ends with it. */
    public static String removeSuffix(String text, String suffix) {
        // Example: ("report.pdf", ".pdf") keeps the first 10 − 4 = 6 characters, "report"; an
        // empty suffix returns the text unchanged.
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }
}
