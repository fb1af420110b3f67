/*
 * Runs onRoomClosed, then asks handleDialogRequest for the muted-mic prompt when the view model
 * reports muted and sessionToken differs from that prompt's text.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import co.valmera.app.R
import com.google.android.material.snackbar.Snackbar

suspend fun LiveSessionActivity.MutedMicCheck() {
    onRoomClosed()
    if (mLiveSessionViewModel.isMuted && sessionToken != getString(R.string.tutor_muted_mic)) {
        // A null snackbar makes this check false, so the prompt appears only when an existing
        // snackbar is hidden.
        if (snackbar?.isShown == false) {
            handleDialogRequest(
                getString(R.string.tutor_muted_mic),
                Snackbar.LENGTH_INDEFINITE,
                108
            )
        }
    }
}
