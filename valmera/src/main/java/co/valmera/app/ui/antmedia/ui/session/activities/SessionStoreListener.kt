/*
 * Result listener for a session store operation. It only writes debug logs, on success and on
 * error, and it does not log the error's details.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import lg.AppLogger
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener

class SessionStoreListener : HMSActionResultListener {
    override fun onError(error: HMSException) {
        AppLogger.debug("@@LiveSessionActivity",
            "Session Store: HMSActionResultListener got fails")
    }

    override fun onSuccess() {
        AppLogger.debug("@@LiveSessionActivity",
            "Session Store: HMSActionResultListener set successfully")
    }
}
