package co.valmera.app.data.model.sms

import bq.c_2

import co.valmera.app.utils.AppConstants

import java.util.ArrayList

class SmsCountDetailModel {
    @c_2("finalMessage")
    var finalMessage : String ?= null

    @c_2("SMSlength")
    var smsLength : Int = -1

    @c_2("smsPercentage")
    var smsPercentage : Int = -1

    @c_2("smsInfoMessages")
    var infoMessageList : ArrayList<String> ?= null

    @c_2("showInfoMessage")
    var showInfoMessage : Int = AppConstants.YesNo.NO.value

    @c_2("appendedText")
    var appendedText : String ?= null

    @c_2("infoMessage")
    var infoMessage : String ?= null
}
