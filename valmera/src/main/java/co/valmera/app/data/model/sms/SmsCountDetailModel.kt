/*
 * Gson fills these mutable fields from the SMS count details in a response; any key missing from
 * the JSON keeps its Kotlin default.
 */
package co.valmera.app.data.model.sms

import com.google.gson.annotations.SerializedName

import co.valmera.app.utils.AppConstants

import java.util.ArrayList

class SmsCountDetailModel {
    @SerializedName("finalMessage")
    var finalMessage : String ?= null

    /**
     * A default of -1 lets callers tell an absent length or percentage from a real zero.
     */
    @SerializedName("SMSlength")
    var smsLength : Int = -1

    @SerializedName("smsPercentage")
    var smsPercentage : Int = -1

    @SerializedName("smsInfoMessages")
    var infoMessageList : ArrayList<String> ?= null

    /**
     * This is an Int flag holding AppConstants.YesNo values, and it stays NO when the key is
     * absent.
     */
    @SerializedName("showInfoMessage")
    var showInfoMessage : Int = AppConstants.YesNo.NO.value

    @SerializedName("appendedText")
    var appendedText : String ?= null

    @SerializedName("infoMessage")
    var infoMessage : String ?= null
}
