/*
 * Joins strings with a StringBuilder; no parts gives "", and a null part appears as "null".
 */
package u0;

/** Text helpers of the app. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The parts joined in order, e.g. ("5", "-", "3") gives "5-3". */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
