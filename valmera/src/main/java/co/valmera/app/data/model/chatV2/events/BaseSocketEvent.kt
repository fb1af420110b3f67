package co.valmera.app.data.model.chatV2.events

import co.valmera.app.data.model.chatV2.Conversation

/**
 * A chat socket event about a conversation: what happened (type, e.g. "add", "delete",
 * "permissions"), to which conversation, and the conversation as it now stands.
 */
open class BaseSocketEvent(
    var type: String? = null,
    var conversationId: String? = null,
    var conversation: Conversation? = null
)
