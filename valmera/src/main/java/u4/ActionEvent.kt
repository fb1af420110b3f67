/*
 * Each constant carries a fixed numeric id, 1 to 4, which callers read through eventId.
 */
package u4

/** The user actions the app reports with an event id. */
enum class ActionEvent(val eventId: Int) {
    APP_LAUNCH(1),
    SUBSCRIBE_COURSE(2), // content: a course bought
    PAYMENT_FAILED(3), // content: a course's payment cancelled
    CART_ADD(4) // content: a course's payment started
}
