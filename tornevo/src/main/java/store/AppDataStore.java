package store;

import com.tornevo.core.Appx;
import com.tornevo.core.utils.AppUtils;

/** Values of the signed-in user that the app keeps in its preferences. */
public final class AppDataStore {
    private AppDataStore() {
    }

    /** Whether a test whose answers are evaluated may be reattempted (kept under SHOW_REATTEMPT_BUTTON). */
    public static boolean showReAttemptButton() {
        return AppUtils.getPrefs(Appx.appContext).getBoolean("SHOW_REATTEMPT_BUTTON", false);
    }

    /** The user's batch, as kept under BATCH_NAME (null when none is kept). */
    public static String getBatchName() {
        return AppUtils.getPrefs(Appx.appContext).getString("BATCH_NAME", null);
    }
}
