/*
 * Tracks the picker's selection in two modes. Normally selectedUsers holds the ticked users by
 * userId. After select-all, allSelected is true and unselectedUsers holds only the exceptions, so
 * selecting across many pages needs no per-user entries. Every change reports a count through
 * Listener.onSelectionCountChanged. Without check boxes, the rows are plain labels and a tap goes
 * to onParticipantClicked.
 */
package j6

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.ChatUser

/**
 * The chat users of the recipient picker. With check boxes, a tick picks a user (or, while all are
 * selected, an untick leaves one out); without, a tap opens a chat with the user. [mode] is the
 * picker's chat type.
 */
class RecipientAdapter(
    private val context: Context,
    private val showCheckBox: Boolean,
    private val mode: String
) : RecyclerView.Adapter<RecipientAdapter.Row>() {

    interface Listener {
        fun onSelectionCountChanged(count: Int)
        fun onSelectAllChanged(isSelectAll: Boolean)
        fun onParticipantClicked(user: ChatUser)
    }

    /**
     * The inflated item layout's root must be a CheckBox, or the cast in onCreateViewHolder fails.
     */
    class Row(val box: CheckBox) : RecyclerView.ViewHolder(box)

    private var items = ArrayList<ChatUser>()
    private var listener: Listener? = null
    private var selectedUsers = HashMap<Int, ChatUser>()
    private var unselectedUsers = HashMap<Int, ChatUser>()
    private var allSelected = false
    private var hasSearchText = false

    fun setItems(items: ArrayList<ChatUser>) {
        // Adopts the caller's list itself, so later updateList calls clear and extend that same
        // list; no redraw is triggered here.
        this.items = items
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setHasSearchText(hasSearchText: Boolean) {
        this.hasSearchText = hasSearchText
    }

    fun updateList(firstPage: Boolean, users: ArrayList<ChatUser>) {
        // The first page replaces the rows and later pages append; e.g. 30 loaded users followed
        // by a page of 20 gives 50 rows.
        if (firstPage) items.clear()
        items.addAll(users)
        notifyDataSetChanged()
    }

    /**
     * The map is adopted as given, not copied, so ticks made afterwards also change the caller's
     * map.
     */
    fun setSelectedUsers(users: HashMap<Int, ChatUser>) {
        selectedUsers = users
        countChanged()
    }

    fun setSelectedParticipants(users: HashMap<Int, ChatUser>) = setSelectedUsers(users)

    fun setUnselectedUsers(users: HashMap<Int, ChatUser>) {
        unselectedUsers = users
        countChanged()
    }

    fun setIsAllSelected(allSelected: Boolean) {
        this.allSelected = allSelected
        countChanged()
    }

    fun getSelectedUsers(): HashMap<Int, ChatUser> = selectedUsers

    fun getUnselectedUsers(): HashMap<Int, ChatUser> = unselectedUsers

    /** The picked users by id (the group being made or grown). */
    fun getParticipants(): HashMap<Int, ChatUser> = selectedUsers

    fun isSelectAllActive() = allSelected

    /** Ticks (or unticks) every user; the picks and leave-outs made before are dropped. */
    fun setSelectAll(selectAll: Boolean) {
        allSelected = selectAll
        selectedUsers.clear()
        unselectedUsers.clear()
        notifyDataSetChanged()
        // onSelectAllChanged is reported before the new count.
        listener?.onSelectAllChanged(selectAll)
        countChanged()
    }

    /**
     * Like setSelectAll(false), except that onSelectAllChanged is not reported.
     */
    fun reset() {
        allSelected = false
        selectedUsers.clear()
        unselectedUsers.clear()
        notifyDataSetChanged()
        countChanged()
    }

    fun refresh() = notifyDataSetChanged()

    private fun countChanged() {
        // E.g. 50 loaded users with 3 unticked in select-all mode reports 47; with select-all off
        // and 4 ticked it reports 4. Users on pages not yet loaded are not counted.
        listener?.onSelectionCountChanged(if (allSelected) items.size - unselectedUsers.size else selectedUsers.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.item_multiple_selection, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: Row, position: Int) {
        val user = items[position]
        // The old listener is removed before isChecked is set; otherwise restoring a recycled
        // box's state would fire the previous user's listener and change the maps.
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = user.name
        if (!showCheckBox) {
            // Removing the button drawable leaves only the name showing; the return skips all
            // check-state handling.
            holder.box.buttonDrawable = null
            holder.box.setOnClickListener { listener?.onParticipantClicked(user) }
            return
        }
        // The tick follows the current mode: under select-all a user is ticked unless left out,
        // otherwise only if picked.
        holder.box.isChecked = if (allSelected) !unselectedUsers.containsKey(user.userId) else selectedUsers.containsKey(user.userId)
        holder.box.setOnCheckedChangeListener { _, checked ->
            if (allSelected) {
                // Under select-all, ticking removes an exception and unticking records one;
                // otherwise ticking adds a pick and unticking removes it.
                if (checked) unselectedUsers.remove(user.userId) else unselectedUsers[user.userId] = user
            } else {
                if (checked) selectedUsers[user.userId] = user else selectedUsers.remove(user.userId)
            }
            countChanged()
        }
    }
}
