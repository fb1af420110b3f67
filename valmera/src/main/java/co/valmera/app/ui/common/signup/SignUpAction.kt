/*
 * Two outcomes a sign-up reply can send the screen to.
 */
package co.valmera.app.ui.common.signup

/** Where a sign-up reply sends the screen: verify the mobile by OTP first, or on to the home. */
enum class SignUpAction {
    OPEN_OTP, OPEN_HOME
}
