/*
 * Each constant carries its server number, read through status; for example, READ.status is 2.
 */
package co.valmera.app.data.model.chatV2

/** Delivery state of a chat message, as the server numbers it. */
enum class MessageStatus(val status: Int) {
    NOT_SENT(0), SENT(1), READ(2)
}
