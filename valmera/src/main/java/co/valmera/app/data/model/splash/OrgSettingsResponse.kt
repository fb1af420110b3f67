/*
 * Gson model for an organisation's settings response: OrgSettingsResponse extends
 * BaseResponseModel and carries one nested OrgSettings object under the JSON key "data". Gson
 * fills each field from the key named in its @SerializedName, so Kotlin property names can differ
 * from the wire names. Most feature flags are Int values meant to be compared against
 * AppConstants.YesNo values rather than Booleans. Nullable fields stay null when their key is
 * absent, while non-null fields keep the defaults set here because the no-argument constructor
 * runs before Gson writes the keys it finds.
 */
package co.valmera.app.data.model.splash

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

import co.valmera.app.utils.AppConstants

class OrgSettingsResponse : BaseResponseModel() {

    /**
     * Null when the response has no "data" key, so callers must handle a missing settings object.
     */
    @Expose
    @SerializedName("data")
    var data: OrgSettings? = null

    /**
     * Prints the nested settings through OrgSettings.toString, so only the fields listed there
     * appear in logs.
     */
    override fun toString(): String {
        return "OrgSettingsResponse(data=$data)"
    }

    /**
     * Default values split into two groups: strings and the first group of flags default to null,
     * and the login and OTP flags default to a YesNo value or a fixed string.
     */
    class OrgSettings {

        /** Coins can be redeemed for SMS credits (else redeeming opens the support chat). */
        @Expose
        @SerializedName("isCoinRedeemEnabled")
        var isCoinRedeemEnabled: Int? = null

        /** Recharges are not bought in the app; the recharge screen opens help and support. */
        @Expose
        @SerializedName("isHelpRedirect")
        var isHelpRedirect: Int? = null

        /** Batch timings open on the calendar screen. */
        @Expose
        @SerializedName("isBatchTimingsCalendarEnabled")
        var isBatchTimingsCalendarEnabled: Int? = null

        /** The batch screen's default tabs include the videos tab. */
        @Expose
        @SerializedName("isResourcesTabEnabled")
        var isResourcesTabEnabled: Int? = null

        /** The coins screen offers no redeem at all. */
        @Expose
        @SerializedName("isRedeemDisabled")
        var isRedeemDisabled: Int? = null

        @Expose
        @SerializedName("loginText")
        var loginText: String? = null

        @Expose
        @SerializedName("downloadCity")
        var downloadCity: String? = null

        @Expose
        @SerializedName("saveUserInfoType")
        var saveUserInfoType: Int? = null

        @Expose
        @SerializedName("dateTimeStamp")
        var dateTimeStamp: String? = null

        @Expose
        @SerializedName("timeFormat")
        var timeFormat: String? = null

        @Expose
        @SerializedName("deviceCountry")
        var deviceCountry: String? = null

        @Expose
        @SerializedName("deviceTimeZone")
        var deviceTimeZone: String? = null

        @Expose
        @SerializedName("isSecondaryVisible")
        var isSecondaryVisible: Int? = null

        /**
         * Defaults to YES, like isParentLoginAvailable, while the other YesNo login flags default
         * to NO.
         */
        @Expose
        @SerializedName("isManualOTP")
        var isManualOTP: Int = AppConstants.YesNo.YES.value

        /**
         * Plain number with no YesNo meaning; it is 0 when the key is absent.
         */
        @Expose
        @SerializedName("loginType")
        var loginType: Int = 0

        @Expose
        @SerializedName("isRetryViaCallEnabled")
        var isRetryViaCallEnabled: Int = AppConstants.YesNo.NO.value

        @Expose
        @SerializedName("isMobileVerificationRequired")
        var isMobileVerificationRequired: Int = AppConstants.YesNo.NO.value

        /**
         * The JSON key "showAlternateOption" differs from the property name, so renaming the
         * property leaves the mapping intact as long as the annotation stays.
         */
        @Expose
        @SerializedName("showAlternateOption")
        var toShowAlternateOption: Int = AppConstants.YesNo.NO.value

        @Expose
        @SerializedName("isParentLoginAvailable")
        var isParentLoginAvailable: Int = AppConstants.YesNo.YES.value

        @Expose
        @SerializedName("guestLoginEnabled")
        var guestLoginEnabled: Int = AppConstants.YesNo.NO.value

        @Expose
        @SerializedName("notificationsEnabledForGuest")
        var notificationsEnabledForGuest: Int = AppConstants.YesNo.NO.value

        @Expose
        @SerializedName("isEmailRequired")
        var isEmailRequired: Int = AppConstants.YesNo.NO.value

        @Expose
        @SerializedName("otpHeading")
        var otpHeading: String? = null

        @Expose
        @SerializedName("otpDescriptionForMobile")
        var otpDescriptionForMobile: String? = null

        @Expose
        @SerializedName("otpDescriptionForEmail")
        var otpDescriptionForEmail: String? = null

        @Expose
        @SerializedName("isTruecallerEnabled")
        var isTruecallerEnabled: Int = AppConstants.YesNo.NO.value

        @Expose
        @SerializedName("renderUIForOTPLess")
        var renderUIForOTPLess: Int = AppConstants.YesNo.NO.value

        /**
         * The only flag declared as Boolean, so the JSON value has to be a boolean rather than the
         * Int YES/NO form that the neighbouring flags use; it defaults to true.
         */
        @Expose
        @SerializedName("safetyNetRetryEnabled")
        var safetyNetRetryEnabled: Boolean = true

        @Expose
        @SerializedName("isInternational")
        var isInternational: Int = AppConstants.YesNo.NO.value

        /**
         * Falls back to "IN" and "en" for defaultLanguage below when the response omits these
         * keys, so both are non-null after parsing.
         */
        @Expose
        @SerializedName("countryCode")
        var countryCode: String = "IN"

        @Expose
        @SerializedName("defaultLanguage")
        var defaultLanguage: String = "en"

        @Expose
        @SerializedName("countryISO")
        var countryISO: String? = null

        @Expose
        @SerializedName("mobileRegex")
        var mobileRegex: String? = null

        /**
         * A count typed like a flag; its default borrows the numeric value of YesNo.NO.
         */
        @Expose
        @SerializedName("retryOtpCount")
        var retryOtpCount: Int = AppConstants.YesNo.NO.value

        @Expose
        @SerializedName("isSingleImageEnabled")
        var isSingleImageEnabled: Int = AppConstants.YesNo.NO.value

        /**
         * Lists only a subset of the fields: loginText, the OTP texts, the time settings and the
         * first group of flags are left out. The quoted values print 'null' when they are missing.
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
