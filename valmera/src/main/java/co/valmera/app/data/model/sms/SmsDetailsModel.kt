package co.valmera.app.data.model.sms

import bq.a_2
import bq.c_2

import co.valmera.app.data.model.base.BaseResponseModel

class SmsDetailsModel : BaseResponseModel() {

    @a_2
    @c_2("data")
    var smsDetailsData: SmsDetailsData? = null

    class SmsDetailsData {

        /**
         * Defaults of -1 for cost and tax tell apart an absent value from a real zero.
         */
        @a_2
        @c_2("minimumSMS")
        var minimumSMS: Long = 0

        @a_2
        @c_2("perSMSCost")
        var perSmsCost: Int = -1

        @a_2
        @c_2("smsLeft")
        var smsLeft: Long = 0

        @a_2
        @c_2("tax")
        var tax: Float? = -1f

        @a_2
        @c_2("text")
        var text: String? = ""
    }

}
