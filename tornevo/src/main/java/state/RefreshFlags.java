/*
 * One static flag, false at start, that other code sets and clears directly with no
 * synchronization.
 */
package state;

/** Flags set before leaving a screen so it reloads once on return. */
public final class RefreshFlags {
    /** Set by the test option dialogs; the folder contents screen reloads once and clears it. */
    public static boolean shouldRefresh = false;

    private RefreshFlags() {
    }
}
