/*
 * Trims, then parses: " 42 " gives 42, while "4.2", "" and out-of-range text give null; null text
 * still throws.
 */
package oa;

/**
 * Parses whole numbers without throwing.
 */
public final class NumberParser {

    private NumberParser() {
    }

    /** The number the text holds, or null when it holds none. */
    public static Integer toIntOrNull(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
