/*
 * Keeps the caller's ArrayList and edits it in place, so the list and the adapter share one
 * object. Rows are found by conversationId through a linear scan. Events for ids not in the list
 * are dropped, except in addOrUpdateConversation, which inserts them. Moving a row to the top
 * calls notifyDataSetChanged and redraws every row, while edits in place notify only the one row.
 */
package conversation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.Conversation
import co.valmera.app.data.model.chatV2.events.MessageSocketEvent
import co.valmera.app.data.model.chatV2.events.OnlineOfflineSocketEvent
import co.valmera.app.data.model.chatV2.events.TypingSocketEvent
import co.valmera.app.utils.AppConstants

/**
 * The chats list's conversations: each row shows the name, the last message (or who is typing),
 * the unread count and whether the other side is online; the socket's events update the rows.
 */
class ConversationListAdapter(
    private val context: Context,
    private val conversations: ArrayList<Conversation>,
    private val listener: ConversationAdapterListener,
    private val style: ConversationItemStyle
) : RecyclerView.Adapter<ConversationListAdapter.ConversationViewHolder>() {

    interface ConversationAdapterListener {
        fun onConversationClicked(conversation: Conversation)
    }

    class ConversationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if a style's layout lacks the view, so every style's layout needs
         * these three ids.
         */
        val name: TextView = view.requireViewById(R.id.tvConversationName)
        /**
         * This uses findViewById, so a layout without this view still binds, and the last message
         * is simply not shown.
         */
        val lastMessage: TextView? = view.findViewById(R.id.tvConversationLastMessage)
        val unread: TextView = view.requireViewById(R.id.tvConversationUnread)
        val online: View = view.requireViewById(R.id.ivConversationOnline)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ConversationViewHolder(LayoutInflater.from(context).inflate(style.layoutRes, parent, false))

    override fun getItemCount() = conversations.size

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val conversation = conversations[position]
        holder.name.text = conversation.conversationName
        // The typing text takes precedence over the last message and is trimmed at both ends; a
        // null whoIsTyping is formatted as an empty string.
        holder.lastMessage?.text = if (conversation.isTyping == true)
            context.getString(R.string.chat_typing, conversation.whoIsTyping.orEmpty()).trim()
        else conversation.lastMessageDetails?.lastMessageText
        // A count of 0 or below hides the badge, though its text is still set.
        holder.unread.visibility = if (conversation.unreadMessageCount > 0) View.VISIBLE else View.GONE
        holder.unread.text = conversation.unreadMessageCount.toString()
        holder.online.visibility =
            if (conversation.isOnline == AppConstants.YesNo.YES.value) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Opening a conversation reads it.
            conversation.unreadMessageCount = 0
            // The position is read at click time because the row may have moved since it was
            // bound.
            notifyItemChanged(holder.bindingAdapterPosition)
            listener.onConversationClicked(conversation)
        }
    }

    /**
     * Returns -1 for an absent id; a null id matches the first conversation whose id is null.
     */
    private fun indexOf(conversationId: String?) = conversations.indexOfFirst { it.conversationId == conversationId }

    fun clear() {
        conversations.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list does nothing.
     */
    fun addConversations(list: List<Conversation>?) {
        list ?: return
        val start = conversations.size
        conversations.addAll(list)
        // Only the new range is notified: with 5 rows and 3 added, the insert starts at 5 with a
        // count of 3.
        notifyItemRangeInserted(start, list.size)
    }

    /** Replaces the row of the same conversation; a conversation not in the list is ignored. */
    fun updateConversation(conversation: Conversation) {
        val index = indexOf(conversation.conversationId)
        if (index < 0) return
        conversations[index] = conversation
        notifyItemChanged(index)
    }

    /**
     * A conversation with news moves to the top (added if new); the one open on screen
     * ([selectedConversationId]) has nothing unread.
     */
    fun addOrUpdateConversation(conversation: Conversation, selectedConversationId: String?) {
        // This mutates the passed object rather than a copy.
        if (conversation.conversationId == selectedConversationId) conversation.unreadMessageCount = 0
        val index = indexOf(conversation.conversationId)
        // Removing the old entry first keeps one row per id, and the new object replaces it whole
        // instead of merging fields.
        if (index >= 0) conversations.removeAt(index)
        conversations.add(0, conversation)
        notifyDataSetChanged()
    }

    fun removeConversation(conversationId: String?) {
        val index = indexOf(conversationId)
        if (index < 0) return
        conversations.removeAt(index)
        notifyItemRemoved(index)
    }

    fun setTyping(event: TypingSocketEvent?, typing: Boolean) {
        // A null event or null id returns at once.
        val index = indexOf(event?.conversationId ?: return)
        if (index < 0) return
        conversations[index].isTyping = typing
        // This is set on both start and stop, and becomes null when the event has no nested
        // conversation.
        conversations[index].whoIsTyping = event.conversation?.whoIsTyping
        notifyItemChanged(index)
    }

    /** An "online" event marks the conversation online; any other type marks it offline. */
    fun updateOnlineStatus(event: OnlineOfflineSocketEvent) {
        val index = indexOf(event.conversationId)
        if (index < 0) return
        // The match on "online" ignores case, so "ONLINE" marks the conversation online as well.
        conversations[index].isOnline = if ("online".equals(event.type, true))
            AppConstants.YesNo.YES.value else AppConstants.YesNo.NO.value
        notifyItemChanged(index)
    }

    /** A new message: its conversation's last message and unread count change, and it moves to the top. */
    fun onMessageReceived(event: MessageSocketEvent) {
        val index = indexOf(event.conversationId)
        if (index < 0) return
        // The existing object is kept and moved, so only its last message and count change. A
        // missing lastMessageDetails in the event leaves the old one in place.
        val conversation = conversations.removeAt(index)
        event.conversation?.lastMessageDetails?.let { conversation.lastMessageDetails = it }
        // A negative count is raised to 0 before adding, so -2 becomes 1 and 3 becomes 4. Unlike
        // addOrUpdateConversation, this makes no open-conversation check.
        conversation.unreadMessageCount = maxOf(conversation.unreadMessageCount, 0) + 1
        conversations.add(0, conversation)
        notifyDataSetChanged()
    }
}
