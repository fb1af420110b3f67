package co.valmera.app.data.model.chatV2.events

/** A member of a conversation came online or went offline. */
class OnlineOfflineSocketEvent : BaseSocketEvent()
