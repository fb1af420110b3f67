/*
 * Result callback for changing a peer's role to student. It only logs the outcome and keeps the
 * peer just to name it in those log lines.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import lg.AppLogger
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener
import live.hms.video.sdk.models.HMSPeer

class StudentRoleChangeListener(
    private val peer: HMSPeer
) : HMSActionResultListener {

    /**
     * Failures log the exception's description, not its message.
     */
    override fun onError(error: HMSException) {
        AppLogger.d(
            "@@LiveSessionActivity",
            "changeRole to student: onError for peer: ${peer.name}: ${error.description}"
        )
    }

    override fun onSuccess() {
        AppLogger.d(
            "@@LiveSessionActivity",
            "changeRole to student: onSuccess for peer: ${peer.name}:"
        )
    }
}
