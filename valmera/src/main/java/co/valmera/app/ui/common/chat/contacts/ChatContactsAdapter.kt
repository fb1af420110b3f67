/*
 * Lists chat contacts in a RecyclerView and filters them by name or batch text. contacts is the
 * list on screen. originalContacts is captured from it on the first filter run and is the source
 * for every later filter, while each filter result replaces contacts. updateContacts refreshes
 * both lists. A click on a row is passed to the registered ContactClickListener with the contact
 * at that row.
 */
package co.valmera.app.ui.common.chat.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import co.valmera.app.R
import co.valmera.app.data.model.chat.ChatContact
import co.valmera.app.utils.ImageUtils
import co.valmera.app.utils.containsIgnoreCase
import com.github.siyamed.shapeimageview.CircularImageView

class ChatContactsAdapter(private val context: Context, private var contacts: ArrayList<ChatContact>) : RecyclerView.Adapter<ChatContactsAdapter.ChatContactsViewHolder>(), Filterable {
    private var contactClickListener: ContactClickListener? = null
    /**
     * Null until the first filter run; updateContacts touches it only after it has been set.
     */
    private var originalContacts: ArrayList<ChatContact>? = null
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(query: CharSequence): FilterResults {
                val results = FilterResults()
                val filteredList = ArrayList<ChatContact>()
                // The first filter run remembers the full list to filter from later
                if (originalContacts == null) {
                    originalContacts = contacts
                }
                // A contact is kept when its name or its batch text matches the query. A null name
                // or null batch counts as no match for that field, so one non-null matching field
                // is enough.
                if (originalContacts != null && originalContacts!!.isNotEmpty()) {
                    for (contact in originalContacts!!) {
                        val isNameMatched = contact.name?.containsIgnoreCase(query.toString())?:false
                        val isBatchMatched = contact.batchData?.containsIgnoreCase(query.toString())?:false
                        if (isNameMatched || isBatchMatched) {
                            filteredList.add(contact)
                        }
                    }
                }
                results.values = filteredList
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // performFiltering always stores an ArrayList of ChatContact in values, so the
                // cast holds and the result becomes the displayed list.
                if (results.values != null) {
                    contacts = results.values as ArrayList<ChatContact>
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: ChatContactsViewHolder, position: Int) {
        val contact = contacts[position]
        ImageUtils.loadImage(holder.imageViewUser, contact.imageUrl, contact.name)
        holder.tv_name?.text = contact.name
        holder.tv_batches?.text = contact.batchData
        // The divider is hidden only on the last row; with 4 rows, only position 3 hides it. The
        // else branch shows it again because holders are recycled between positions.
        if (position == contacts.size - 1)
            holder.view?.visibility = View.GONE
        else
            holder.view?.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatContactsViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_chat_contact, parent, false)
        return ChatContactsViewHolder(view)
    }

    fun setContactClickListener(contactClickedListener: ContactClickListener) {
        contactClickListener = contactClickedListener
    }

    /**
     * Copies into the existing lists instead of replacing them, so a null argument empties the
     * displayed list.
     */
    fun updateContacts(contacts: ArrayList<ChatContact>?) {
        this.contacts.clear()
        contacts?.let {
            this.contacts.addAll(contacts)
        }
        originalContacts?.clear()
        contacts?.let { originalContacts?.addAll(contacts) }
        notifyDataSetChanged()
    }


    interface ContactClickListener {
        fun onContactClick(contact: ChatContact)
    }


    inner class ChatContactsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.imageViewUser)
        var imageViewUser: CircularImageView? = null
        @JvmField
        @BindView(R.id.tv_name)
        var tv_name: TextView? = null
        @JvmField
        @BindView(R.id.tv_batches)
        var tv_batches: TextView? = null
        @JvmField
        @BindView(R.id.view)
        var view: View? = null

        init {
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener {
                // adapterPosition is -1 while a row has no position, for example while it is being
                // removed, so such clicks are ignored.
                if (contactClickListener != null && adapterPosition != -1)
                    contactClickListener?.onContactClick(contacts[adapterPosition])
            }
        }
    }
}
