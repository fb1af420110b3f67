/*
 * The callbacks the recharge presenter drives: the price data for each credit type, and a success
 * call for each once the payment is verified.
 */
package recharge

import co.valmera.app.data.model.liveClasses.LiveStreamResponseModel
import co.valmera.app.data.model.sms.SmsDetailsModel
import s5.MvpView

/** The SMS / live-class credit recharge screen as its presenter sees it. */
interface SmsRechargeView : MvpView {
    fun showSmsDetails(smsDetails: SmsDetailsModel.SmsDetailsData?)
    fun showLiveStreamData(liveStreamData: LiveStreamResponseModel)
    fun onSmsRechargeSuccess()
    fun onLiveRechargeSuccess()
}
