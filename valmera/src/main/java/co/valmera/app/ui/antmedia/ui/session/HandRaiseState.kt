/*
 * The live room sets HR_REQ_RAISED when a student taps the hand.
 */
package co.valmera.app.ui.antmedia.ui.session

/** A student's raised hand in the live room. */
enum class HandRaiseState {
    HR_REQ_NONE,
    HR_REQ_RAISED,
    HR_REQ_WITHDRAW
}
