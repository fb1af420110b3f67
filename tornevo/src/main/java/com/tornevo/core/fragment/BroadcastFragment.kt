/*
 * Shows a broadcast chat feed with ChatKit and can post text or image messages to it.
 * onViewCreated wires everything: it reads the current user from loginManager, configures custom
 * view holders for incoming text and image messages, attaches the adapter, then asks
 * BroadcastViewModel to start listening and to fetch the view count. Incoming data arrives through
 * setBroadcastMessages, which rebuilds the whole list, and setBroadcastCount, which stores the
 * count in preferences. Outgoing messages go to the view model and are also added locally at the
 * top, through onSubmit for text or uploadedSuccessfully for an uploaded image URL.
 */
package com.tornevo.core.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.tornevo.core.R
import com.tornevo.core.model.BroadcastAdapterModel
import com.tornevo.core.model.BroadcastModel
import com.tornevo.core.model.ChatUser
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.BroadcastCustomIncomingImageViewHolder
import com.tornevo.core.utils.BroadcastCustomIncomingMessageViewHolder
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.viewmodel.BroadcastViewModel
import com.tornevo.core.viewmodel.VideoRecordViewModel
import com.bumptech.glide.Glide
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import app.binding.ChatBinding2
import com.stfalcon.chatkit.utils.DateFormatter as DateHelper
import com.google.firebase.database.ServerValue
import listeners.BroadcastView
import listeners.UploadView
import java.util.Calendar
import java.util.Date

class BroadcastFragment : CustomFragment(), MessageInput.InputListener,
    MessageInput.TypingListener, UploadView, BroadcastView {
    private lateinit var binding: ChatBinding2
    private lateinit var chatAdapter: MessagesListAdapter<BroadcastAdapterModel>
    private lateinit var videoRecordViewModel: VideoRecordViewModel
    private lateinit var broadcastViewModel: BroadcastViewModel
    /**
     * The logged-in user's id and name; set in onViewCreated and used as the adapter's sender id
     * and on every posted message.
     */
    private lateinit var id: String
    private lateinit var name: String
    private lateinit var author: ChatUser
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so layout params on the root in XML are not applied; the root
        // must be a RelativeLayout for the cast below.
        val view =
            inflater.inflate(R.layout.chat, null, false)
        // id tracks the lookup in progress, so the thrown message names the missing view: input
        // first, then messagesList.
        var id = R.id.input
        val messageInput: MessageInput? = view.findViewById(id)
        if (messageInput != null) {
            id = R.id.messagesList
            val messagesList: MessagesList? = view.findViewById(id)
            if (messagesList != null) {
                binding = ChatBinding2(
                    view as RelativeLayout,
                    messageInput,
                    messagesList
                )
                return view
            }
        }
        val errorMessage: () -> String? = { "Missing required view with ID: " }
        val exceptionMessage = errorMessage.invoke()
        throw NullPointerException(
            exceptionMessage.toString() + view.resources.getResourceName(
                id
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Both view models are scoped to this fragment, not the activity, so their state lasts
        // only as long as the fragment.
        broadcastViewModel = ViewModelProvider(this)[BroadcastViewModel::class.java]
        videoRecordViewModel = ViewModelProvider(this)[VideoRecordViewModel::class.java]
        // User id
        id = loginManager.userId
        // User name
        name = loginManager.userName
        // Create a new user instance
        // Assign name, id and an empty avatar
        author = ChatUser(id, name, "")
        val senderImageLayoutId =
            R.layout.item_broadcast_incoming_image_message
        val senderTextLayoutId =
            R.layout.item_broadcast_incoming_text_message
        val senderCustomImageViewHolderClass =
            BroadcastCustomIncomingImageViewHolder::class.java
        val senderCustomTextViewHolderClass =
            BroadcastCustomIncomingMessageViewHolder::class.java
        // Only incoming text and image holders are customized; ChatKit treats messages whose user
        // id equals the sender id given to the adapter as outgoing and draws them with its default
        // layouts.
        val messagesListAdapterConfig: MessageHolders =
            MessageHolders()
        messagesListAdapterConfig.setIncomingTextConfig(
            senderCustomTextViewHolderClass, senderTextLayoutId, null)
        messagesListAdapterConfig.setIncomingImageConfig(
            senderCustomImageViewHolderClass, senderImageLayoutId)
        // Init the MessagesListAdapter
        chatAdapter = MessagesListAdapter<BroadcastAdapterModel>(
            id,
            messagesListAdapterConfig
        ) { imageView, url, _ -> loadImage(this, imageView, url) }
        // Date headers read Today, Yesterday, or a full date, as chosen by formatMessageDate.
        chatAdapter.setDateHeadersFormatter(DateFormatter.Formatter { date -> formatMessageDate(date) })
        // Attach to the view
        binding.messagesList.setAdapter(chatAdapter)
        // Initialize input listeners
        binding.messageInput.setInputListener(this)
        binding.messageInput.setTypingListener(this)
        // Runs after chatAdapter is initialized, since setBroadcastMessages writes to it and would
        // throw on an uninitialized lateinit; getBroadcastCount reports back through
        // setBroadcastCount on this fragment.
        broadcastViewModel.listenToBroadcast()
        broadcastViewModel.getBroadcastCount(this)
        // Hidden after its listeners are set, so the user cannot type a broadcast here while it
        // stays gone.
        binding.messageInput.visibility = View.GONE
    }

    override fun onSubmit(input: CharSequence?): Boolean {
        // Reads the field directly rather than the input argument; trimming makes whitespace-only
        // text fail the check and return false, while returning true lets ChatKit clear the input.
        val message = binding.messageInput.inputEditText.text.toString().trim()
        if (!AppUtils.isNullOrEmpty(message)) {
            postMessage(message, "")
            return true
        }
        return false
    }

    private fun postMessage(
        text: String,
        imageUrl: String?
    ) {
        // Each message carries "1" if the view model reports the user as blocked, otherwise "0".
        val userFlag = if (videoRecordViewModel.isUserBlocked) "1" else "0"

        val postedAt =
            DeviceUtils.formatTimestamp(System.currentTimeMillis())
        // Firebase placeholder that the database replaces with its own server time on write,
        // stored alongside the device-formatted postedAt string.
        val remotePath: Map<*, *> = ServerValue.TIMESTAMP
        val broadcastModel =
            BroadcastModel(
                id,
                name,
                text,
                imageUrl,
                userFlag,
                postedAt,
                remotePath,
                "0"
            )
        broadcastViewModel.sendMessage(broadcastModel)
        // The local copy uses the device clock in milliseconds and an author with an empty avatar,
        // and is added at the top and scrolled to without waiting for the remote write, so its
        // time can differ from the stored server timestamp.
        val currentTimeStamp = System.currentTimeMillis()

        // Create a chat message model
        val newMessage =
            BroadcastAdapterModel(
                id,
                name,
                text,
                "0",
                currentTimeStamp,
                author,
                imageUrl,
                "",
                ""
            )
        // Add the message to the list
        chatAdapter.addToStart(newMessage, true)
    }

    override fun uploadedSuccessfully(url: String?) {
        // An uploaded image becomes a message with empty text and the URL as imageUrl.
        postMessage("", url)
    }

    override fun onStartTyping() {
    }

    override fun onStopTyping() {
    }

    override fun setBroadcastMessages(broadcastMessages: List<BroadcastModel>) {
        // A non-empty list replaces everything shown, because the adapter is cleared and refilled;
        // an empty list leaves the current messages in place.
        if (!AppUtils.isListEmpty(broadcastMessages)) {
            chatAdapter.clear()
            val list = ArrayList<BroadcastAdapterModel>()
            for (message in broadcastMessages) {
                val id: String = message.userId
                val name: String = message.userName
                // Each sender gets a fresh ChatUser with an empty avatar; messages whose userId
                // equals this user's id render as outgoing.
                val author =
                    ChatUser(
                        id,
                        name,
                        ""
                    )
                // postedAt must be a Long at runtime, or the cast throws ClassCastException.
                list.add(
                    BroadcastAdapterModel(
                        id,
                        name,
                        message.userComment,
                        message.userFlag,
                        message.postedAt as Long,
                        author,
                        message.image,
                        message.type,
                        message.url
                    )
                )
            }
            // Passing true makes ChatKit reverse the list before appending it.
            chatAdapter.addToEnd(list, true)
        }
    }

    override fun setBroadcastCount(broadcastViews: Long) {
        // Stored under BROADCAST_COUNT with apply, which writes asynchronously.
        sharedPreferences.edit().putLong("BROADCAST_COUNT", broadcastViews).apply()
    }

    companion object {
        /**
         * Glide is bound to the fragment's lifecycle; a null or empty URL leaves the ImageView as
         * it is.
         */
        fun loadImage(
            fragment: BroadcastFragment,
            imageView: ImageView,
            imgUrl: String?
        ) {
            if (!AppUtils.isNullOrEmpty(imgUrl)) {
                Glide.with(fragment).load(imgUrl).into(imageView)
            }
        }

        /**
         * A date on the same calendar day as now gives Today and the previous day gives Yesterday;
         * any other date shows the day number without a leading zero, the full month name and a
         * four-digit year.
         */
        fun formatMessageDate(date: Date): String {
            if (DateHelper.isSameDay(date, Calendar.getInstance().time)) {
                return "Today"
            } else if (DateHelper.isYesterday(date)) {
                return "Yesterday"
            }
            return DateHelper.format(
                date,
                "d MMMM yyyy"
            )
        }
    }
}
