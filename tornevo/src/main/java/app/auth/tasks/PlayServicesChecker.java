/*
 * checkAvailability asks Play services to install or update its security provider and lets the two
 * Play services exceptions propagate. A caller can pass the connection status code from those
 * exceptions to errorHandler.showError, which shows Play services' own resolution dialog.
 */
package app.auth.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

/** Whether Google Play services can serve the app (its security provider installed), and the dialog telling the user why not. */
public final class PlayServicesChecker {
    public static final ErrorHandler errorHandler = new ErrorHandler();

    private PlayServicesChecker() {
    }

    public static void checkAvailability(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        ProviderInstaller.installIfNeeded(context);
    }

    public static final class ErrorHandler {
        /** Shows Play services' own dialog for the error code, if it has one. */
        public void showError(int errorCode, Activity activity, String tag) {
            // The tag argument is ignored and the request code is always 0. getErrorDialog returns
            // null for codes the user cannot resolve, in which case nothing is shown.
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, 0);
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
