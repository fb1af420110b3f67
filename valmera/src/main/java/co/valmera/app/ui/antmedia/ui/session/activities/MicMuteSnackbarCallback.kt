/*
 * Decides what to show after a snackbar is dismissed. If the session is ended and the network is
 * down, it shows a no-internet status. Otherwise, if the tutor muted the mic and the session token
 * differs from the muted-mic text, a dialog request carrying that text is made, but only when a
 * snackbar exists, is hidden and the activity reports it is cleaned up.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import co.valmera.app.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class MicMuteSnackbarCallback(
    private val activity: LiveSessionActivity
) : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        // Skipped when the dismissal happened because another snackbar replaced this one.
        if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE) {
            if (LiveSessionActivity.isSessionEnded(activity) && !LiveSessionActivity.getViewModel(activity).isNetworkAvailable()) {
                val statusMessage = activity.getString(R.string.no_internet_error)
                LiveSessionActivity.showStatusMessage(activity, statusMessage)
            } else if (LiveSessionActivity.getViewModel(activity).isTutorMutedMic() &&
                LiveSessionActivity.getSessionToken(activity) != activity.getString(R.string.tutor_muted_mic)) {
                val st = LiveSessionActivity.getSnackbar(activity)
                if (st != null) {
                    // A null snackbar, one still shown, or an activity that is not cleaned up all
                    // result in nothing being done.
                    if (!st.isShown && activity.isCleanedUp) {
                        val message = activity.getString(R.string.tutor_muted_mic)
                        LiveSessionActivity.handleDialogRequest(activity, message, -2, 108)
                    }
                }
            }
        }
    }

    override fun onShown(snackbar: Snackbar?) {
        super.onShown(snackbar)
    }

}
