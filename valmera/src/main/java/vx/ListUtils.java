/*
 * Holds a static join helper that cannot be instantiated. For example, ["a", "b"] with ", " gives
 * "a, b", and an empty list gives "".
 */
package vx;

import java.util.List;

/** Joins list items as text. */
public final class ListUtils {
    private ListUtils() {
    }

    /** Each item's text, in order, with [separator] between them. */
    public static String join(List<?> items, String separator) {
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            if (text.length() > 0) text.append(separator);
            // A null item appends "null".
            text.append(item);
        }
        return text.toString();
    }
}
