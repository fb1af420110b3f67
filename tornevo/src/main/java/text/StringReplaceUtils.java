/*
 * Every equality check routes through matches; equals, equalsIgnoreCase and equalsText are aliases
 * taking the same ignoreCase flag.
 */
package text;

/**
 * String comparisons with optional case folding, null-safe.
 */
public final class StringReplaceUtils {

    private StringReplaceUtils() {
    }

    public static boolean matches(String first, String second, boolean ignoreCase) {
        // Two nulls match and a null never matches a string: with one side null, == is true only
        // when both are.
        if (first == null || second == null) {
            return first == second;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    public static boolean equals(String first, String second, boolean ignoreCase) {
        return matches(first, second, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String first, String second, boolean ignoreCase) {
        return matches(first, second, ignoreCase);
    }

    public static boolean equalsText(String first, String second, boolean ignoreCase) {
        return matches(first, second, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix) {
        // A null text gives false rather than throwing.
        return text != null && text.endsWith(suffix);
    }
}
