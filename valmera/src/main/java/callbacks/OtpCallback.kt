/*
 * The failure carries a message, which may be null.
 */
package callbacks

/** Told how an OTP verification ended. */
interface OtpCallback {
    fun onOtpVerified()

    fun onOtpFailed(message: String?)
}
