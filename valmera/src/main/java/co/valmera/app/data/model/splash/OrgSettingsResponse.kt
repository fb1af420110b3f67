package co.valmera.app.data.model.splash

import bq.a_2
import bq.c_2

import co.valmera.app.data.model.base.BaseResponseModel

import co.valmera.app.utils.AppConstants

/**
 * The fields hold AppConstants.YesNo values as Int flags rather than Boolean, except
 * safetyNetRetryEnabled.
 */
class OrgSettingsResponse : BaseResponseModel() {

    @a_2
    @c_2("data")
    var data: OrgSettings? = null

    /**
     * Only data is printed; fields inherited from BaseResponseModel are left out.
     */
    override fun toString(): String {
        return "OrgSettingsResponse(data=$data)"
    }

    class OrgSettings {

        @a_2
        @c_2("loginText")
        var loginText: String? = null

        @a_2
        @c_2("downloadCity")
        var downloadCity: String? = null

        @a_2
        @c_2("saveUserInfoType")
        var saveUserInfoType: Int? = null

        @a_2
        @c_2("dateTimeStamp")
        var dateTimeStamp: String? = null

        @a_2
        @c_2("timeFormat")
        var timeFormat: String? = null

        @a_2
        @c_2("deviceCountry")
        var deviceCountry: String? = null

        @a_2
        @c_2("deviceTimeZone")
        var deviceTimeZone: String? = null

        @a_2
        @c_2("isSecondaryVisible")
        var isSecondaryVisible: Int? = null

        /**
         * Defaults apply when the key is absent, so manual OTP and parent login stay on unless the
         * server turns them off.
         */
        @a_2
        @c_2("isManualOTP")
        var isManualOTP: Int = AppConstants.YesNo.YES.value

        @a_2
        @c_2("loginType")
        var loginType: Int = 0

        @a_2
        @c_2("isRetryViaCallEnabled")
        var isRetryViaCallEnabled: Int = AppConstants.YesNo.NO.value

        @a_2
        @c_2("isMobileVerificationRequired")
        var isMobileVerificationRequired: Int = AppConstants.YesNo.NO.value

        @a_2
        @c_2("showAlternateOption")
        var toShowAlternateOption: Int = AppConstants.YesNo.NO.value

        @a_2
        @c_2("isParentLoginAvailable")
        var isParentLoginAvailable: Int = AppConstants.YesNo.YES.value

        @a_2
        @c_2("guestLoginEnabled")
        var guestLoginEnabled: Int = AppConstants.YesNo.NO.value

        @a_2
        @c_2("notificationsEnabledForGuest")
        var notificationsEnabledForGuest: Int = AppConstants.YesNo.NO.value

        @a_2
        @c_2("isEmailRequired")
        var isEmailRequired: Int = AppConstants.YesNo.NO.value

        @a_2
        @c_2("otpHeading")
        var otpHeading: String? = null

        @a_2
        @c_2("otpDescriptionForMobile")
        var otpDescriptionForMobile: String? = null

        @a_2
        @c_2("otpDescriptionForEmail")
        var otpDescriptionForEmail: String? = null

        @a_2
        @c_2("isTruecallerEnabled")
        var isTruecallerEnabled: Int = AppConstants.YesNo.NO.value

        @a_2
        @c_2("renderUIForOTPLess")
        var renderUIForOTPLess: Int = AppConstants.YesNo.NO.value

        /**
         * Unlike the other flags this one is a Boolean, so the server has to send true or false,
         * not 0 or 1.
         */
        @a_2
        @c_2("safetyNetRetryEnabled")
        var safetyNetRetryEnabled: Boolean = true

        @a_2
        @c_2("isInternational")
        var isInternational: Int = AppConstants.YesNo.NO.value

        /**
         * Without a server value, the country code falls back to "IN" and the language to "en".
         */
        @a_2
        @c_2("countryCode")
        var countryCode: String = "IN"

        @a_2
        @c_2("defaultLanguage")
        var defaultLanguage: String = "en"

        @a_2
        @c_2("countryISO")
        var countryISO: String? = null

        @a_2
        @c_2("mobileRegex")
        var mobileRegex: String? = null

        /**
         * This holds a count, yet it defaults to the NO flag value instead of a separate constant.
         */
        @a_2
        @c_2("retryOtpCount")
        var retryOtpCount: Int = AppConstants.YesNo.NO.value

        @a_2
        @c_2("isSingleImageEnabled")
        var isSingleImageEnabled: Int = AppConstants.YesNo.NO.value

        /**
         * Only some fields are listed: loginText, dateTimeStamp, timeFormat, the OTP texts and
         * several flags are left out.
         */
        override fun toString(): String {
            return "OrgSettings(downloadCity=$downloadCity" +
                    ",saveUserInfoType=$saveUserInfoType,isSecondaryVisible=$isSecondaryVisible " +
                    ",deviceCountry=$deviceCountry, " +
                    "deviceTimeZone=$deviceTimeZone, " +
                    "loginType=$loginType, " +
                    "isRetryViaCallEnabled=$isRetryViaCallEnabled, " +
                    "isMobileVerificationRequired=$isMobileVerificationRequired, " +
                    "toShowAlternateOption=$toShowAlternateOption, " +
                    "isParentLoginAvailable=$isParentLoginAvailable, isManualOTP=$isManualOTP, " +
                    "guestLoginEnabled=$guestLoginEnabled, " +
                    "notificationsEnabledForGuest=$notificationsEnabledForGuest, " +
                    "isEmailRequired=$isEmailRequired," +
                    " isInternational=$isInternational, countryCode='$countryCode', " +
                    "defaultLanguage='$defaultLanguage', countryISO='$countryISO', " +
                    "mobileRegex='$mobileRegex')"
        }
    }
}
