/*
 * Gson fills the nested SmsDetailsData from the response's "data" object, and keys absent from the
 * JSON keep the defaults below.
 */
package co.valmera.app.data.model.sms

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

class SmsDetailsModel : BaseResponseModel() {

    @Expose
    @SerializedName("data")
    var smsDetailsData: SmsDetailsData? = null

    class SmsDetailsData {

        /**
         * Defaults of -1 for cost and tax tell apart an absent value from a real zero.
         */
        @Expose
        @SerializedName("minimumSMS")
        var minimumSMS: Long = 0

        @Expose
        @SerializedName("perSMSCost")
        var perSmsCost: Int = -1

        /**
         * Unlike perSmsCost, a zero here cannot tell no SMS left from no value sent.
         */
        @Expose
        @SerializedName("smsLeft")
        var smsLeft: Long = 0

        /**
         * Because the field is nullable, an explicit JSON null replaces the -1 default, so check
         * for both.
         */
        @Expose
        @SerializedName("tax")
        var tax: Float? = -1f

        @Expose
        @SerializedName("text")
        var text: String? = ""
    }

}
