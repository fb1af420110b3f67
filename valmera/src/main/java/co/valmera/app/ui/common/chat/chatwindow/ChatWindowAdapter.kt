package co.valmera.app.ui.common.chat.chatwindow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.MessageV2

/** A conversation's messages: the user's own on the right, the others' on the left with the sender. */
class ChatWindowAdapter(private val messages: ArrayList<MessageV2>, private val currentUserId: Int) :
    RecyclerView.Adapter<ChatWindowAdapter.MessageHolder>() {

    class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val left: View = view.requireViewById(R.id.chat_message_left)
        val right: View = view.requireViewById(R.id.chat_message_right)
        val messageLeft: TextView = view.requireViewById(R.id.message_left)
        val senderLeft: TextView = view.requireViewById(R.id.sender_left)
        val timeLeft: TextView = view.requireViewById(R.id.time_left)
        val messageRight: TextView = view.requireViewById(R.id.message_right)
        val timeRight: TextView = view.requireViewById(R.id.time_right)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_window_message, parent, false))

    override fun getItemCount() = messages.size

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val message = messages[position]
        val own = message.userId == currentUserId
        holder.left.visibility = if (own) View.GONE else View.VISIBLE
        holder.right.visibility = if (own) View.VISIBLE else View.GONE
        holder.messageLeft.text = message.messageText
        holder.senderLeft.text = message.userName
        holder.timeLeft.text = message.messageTime
        holder.messageRight.text = message.messageText
        holder.timeRight.text = message.messageTime
    }

    /** Older messages go on top; the latest replace the list. */
    fun setMessages(list: List<MessageV2>, older: Boolean) {
        if (!older) messages.clear()
        messages.addAll(if (older) 0 else messages.size, list)
        notifyDataSetChanged()
    }

    fun addMessage(message: MessageV2) {
        messages.add(message)
        notifyItemInserted(messages.size - 1)
    }

    fun firstMessageId(): String? = messages.firstOrNull()?.messageId
}
