package co.valmera.app.data.model.chatV2.events

/** An event the chat socket pushes to every screen. */
class GlobalSocketEvent(val context: String? = null, val type: String? = null, val data: String? = null)
