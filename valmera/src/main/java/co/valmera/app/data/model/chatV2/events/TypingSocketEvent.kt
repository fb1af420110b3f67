package co.valmera.app.data.model.chatV2.events

/** Someone is typing in a conversation. */
class TypingSocketEvent : BaseSocketEvent()
