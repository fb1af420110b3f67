/*
 * Shows group participants in a RecyclerView, each row a picture and a name, and sends taps to
 * ParticipantsAdapterListener. The adapter works on the list it was given, so addItems changes the
 * caller's list too.
 */
package chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.ChatUser

/**
 * A group chat's participants: a tap on the picture opens the user, a tap on the row offers the
 * member actions. [uiType] is the group screen's mode; [isAdmin] whether the viewer runs the group.
 */
class ParticipantsAdapter(
    private val context: Context,
    private val participants: ArrayList<ChatUser>,
    private val listener: ParticipantsAdapterListener,
    private val uiType: Int,
    private val isAdmin: Boolean
) : RecyclerView.Adapter<ParticipantsAdapter.Row>() {

    interface ParticipantsAdapterListener {
        fun onChatUserClicked(chatUser: ChatUser)
        fun onParticipantClicked(user: ChatUser)
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The row layout must hold both views, because findViewById with !! throws when either is
         * missing.
         */
        val image: ImageView = view.findViewById(R.id.iv_user_image)!!
        val name: TextView = view.findViewById(R.id.tv_name)!!
    }

    fun addItems(items: ArrayList<ChatUser>, reset: Boolean) {
        // A reset empties the list first, so the page replaces the rows. Otherwise the page is
        // appended.
        if (reset) participants.clear()
        participants.addAll(items)
        // Every row is rebound, since no range of changes is tracked.
        notifyDataSetChanged()
    }

    override fun getItemCount() = participants.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.item_group_participant, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val user = participants[position]
        holder.name.text = user.name
        // Listeners are set again on every bind, so a recycled row reports the user it now shows,
        // not the one it was first made for.
        holder.image.setOnClickListener { listener.onChatUserClicked(user) }
        holder.itemView.setOnClickListener { listener.onParticipantClicked(user) }
    }
}
