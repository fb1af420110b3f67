/*
 * Reads the signed-in user's values straight from the app's preferences on every call, with no
 * caching, so a value written elsewhere shows on the next read.
 */
package store;

import com.tornevo.core.Appx;
import com.tornevo.core.utils.AppUtils;

/** Values of the signed-in user that the app keeps in its preferences. */
public final class AppDataStore {
    private AppDataStore() {
    }

    /** The purchase status kept for the picked test series (PURCHASE_STATUS; "1": bought; null when none is kept). */
    public static String getPurchaseStatus() {
        return AppUtils.getPrefs(Appx.appContext).getString("PURCHASE_STATUS", null);
    }

    /** Whether a test whose answers are evaluated may be reattempted (kept under SHOW_REATTEMPT_BUTTON). */
    public static boolean showReAttemptButton() {
        // An absent key reads as false, so the button stays hidden until the flag is stored.
        return AppUtils.getPrefs(Appx.appContext).getBoolean("SHOW_REATTEMPT_BUTTON", false);
    }

    /** The user's batch, as kept under BATCH_NAME (null when none is kept). */
    public static String getBatchName() {
        return AppUtils.getPrefs(Appx.appContext).getString("BATCH_NAME", null);
    }
}
