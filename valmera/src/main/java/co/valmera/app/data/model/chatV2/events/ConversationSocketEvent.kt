package co.valmera.app.data.model.chatV2.events

/** A conversation was added, changed or deleted. */
class ConversationSocketEvent : BaseSocketEvent()
