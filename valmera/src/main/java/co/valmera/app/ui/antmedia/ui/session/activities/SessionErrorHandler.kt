/*
 * Logs and reports every session error, then chooses by error code whether to show a message and
 * leave the session or to stay.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import co.valmera.app.R
import live.hms.video.error.HMSException
import q4.HmsErrorCode
import lg.AppLogger

suspend fun LiveSessionActivity.SessionErrorHandler(error : HMSException) {
    AppLogger.error("@@LiveSessionActivity", "HMS Session Error ${error.message}")
    onHmsError(error, HmsErrorCode.HMS_STANDARD_ERR)
    val toastMessage =
        getString(R.string.label_live_session_connectivity_error, error.code.toString())

    // Code 400 and the listed 6000 and 4000 codes clear the pause and speaker-mute flags, show a
    // message and leave. Code 400 shows the connectivity text with its code, and the others show
    // the rejoin text.
    when (error.code) {
        400 -> {
            isPausedByUser = false
            isSpeakerMuted = false
            mLiveSessionViewModel.showError(toastMessage)
            onLeaveRequested()
        }
        6000, 6002, 6004, 6008,
        4001, 4002, 4003, 4004, 4005 -> {
            val error1 =
                getString(R.string.rejoin_session)
            isPausedByUser = false
            isSpeakerMuted = false
            mLiveSessionViewModel.showError(error1)
            onLeaveRequested()
        }

        // Code 1003 never leaves. After cleanup it marks the session paused and shows a toast.
        // Otherwise it shows the slow-network text with the code appended, ending in (1003).
        1003 -> {
            isSpeakerMuted = false
            if (isCleanedUp) {
                isPausedByUser = true
                showToast(toastMessage)
            } else {
                isPausedByUser = false
                val errorMessage =
                    getString(R.string.network_slow_error_student)
                mLiveSessionViewModel.showError("$errorMessage(${error.code})")
            }
        }
        else -> {
            // Non-terminal errors with other codes stop after the logging and reporting above.
            if (error.isTerminal) {
                isPausedByUser = false
                isSpeakerMuted = false
                mLiveSessionViewModel.showError(toastMessage)
                onLeaveRequested()
            }
        }
    }
}
