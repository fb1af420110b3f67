package co.valmera.app.data.model.login_signup_otp

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The answer to an OTP request: the session the code belongs to. */
class GenerateOtpResponse : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var data: OtpData? = null

    /**
     * Falls back to 0 when data is missing, so callers always get a Long, never null.
     */
    val sessionId: Long get() = data?.sessionId ?: 0L

    class OtpData {
        @Expose
        @SerializedName("sessionId")
        var sessionId: Long = 0L
    }
}
