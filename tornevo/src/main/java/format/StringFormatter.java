/*
 * Each part is appended as by String.valueOf, so a null part adds the text null; for example,
 * concat("a", null) gives "anull".
 */
package format;

/** Joins its parts into one string, in order. */
public final class StringFormatter {
    private StringFormatter() { }

    public static String format(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return format(first, second);
    }
}
