/*
 * Concatenates two values; null on either side becomes "null", so (null, " CM") gives "null CM".
 */
package text;

/** Joins a value and its suffix as Kotlin's string templates do ("170" and " CM" give "170 CM"). */
public final class StringFormatter {
    private StringFormatter() { }

    public static String format(Object value, Object suffix) {
        return String.valueOf(value) + suffix;
    }
}
