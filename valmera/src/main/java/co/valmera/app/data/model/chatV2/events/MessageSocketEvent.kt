package co.valmera.app.data.model.chatV2.events

/** A message arrived in a conversation. */
class MessageSocketEvent : BaseSocketEvent()
