/*
 * Throws an IllegalArgumentException with no message when the condition is false.
 */
package util;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    public static void checkArgument(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }
}
