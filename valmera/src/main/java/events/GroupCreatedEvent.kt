package events

import co.valmera.app.data.model.chatV2.events.BaseSocketEvent

/** Posted on the socket bus when the user has created a chat group: the group's conversation. */
class GroupCreatedEvent(conversationId: String?) : BaseSocketEvent(conversationId = conversationId)
