/*
 * Adds to MvpView the two results the composer's presenter reports: an SMS count and a finished
 * save.
 */
package notifications

import co.valmera.app.data.model.sms.SmsCountDetailModel

/** The notification composer as its presenter sees it. */
interface SmsCountView : s5.MvpView {
    fun onSmsCountLoaded(data: SmsCountDetailModel?)

    /** The notification was sent (or saved). */
    fun onSuccess()
}
