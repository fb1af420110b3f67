/*
 * Receives the outcome of a role change request. A failure is only logged with the exception's
 * description. On success, the held participants are pushed into the activity's view model, and
 * then a debug line is logged.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import co.valmera.app.data.model.antmedia.RoomParticipants
import lg.AppLogger
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener

class ChangeRoleListener(
    private val participants: RoomParticipants?,
    private val activity: LiveSessionActivity
) : HMSActionResultListener {
    override fun onError(error: HMSException) {
        AppLogger.error("@@LiveSessionActivity",
            "changeRole to student: onError: ${error.description}")
    }

    override fun onSuccess() {
        // With null participants, success only logs.
        participants?.let { participants ->
            LiveSessionActivity.getViewModel(activity).updateParticipant(participants)
        }
        AppLogger.debug("@@LiveSessionActivity",
            "changeRole to student: onSuccess:")
    }
}
