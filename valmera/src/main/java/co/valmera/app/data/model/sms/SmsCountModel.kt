package co.valmera.app.data.model.sms

import bq.c_2

import co.valmera.app.data.model.base.BaseResponseModel

class SmsCountModel : BaseResponseModel() {

    @c_2("data")
    var smsCountDetailModel : SmsCountDetailModel ?= null

}
