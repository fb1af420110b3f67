/*
 * Wraps the SMS count details found under the response's "data" key, beside the fields from
 * BaseResponseModel.
 */
package co.valmera.app.data.model.sms

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

class SmsCountModel : BaseResponseModel() {

    @SerializedName("data")
    var smsCountDetailModel : SmsCountDetailModel ?= null

}
