/*
 * Shows a support chat between the signed-in user and the admin side, fed by Firebase Realtime
 * Database snapshots that AdminUserChatViewModel exposes and drawn by a ChatKit
 * MessagesListAdapter. Text is posted through the view model and shown in the list at once. Picked
 * images and voice clips recorded into the cache directory go to ImageHelperViewModel for upload,
 * which calls uploadedSuccessfully with the stored path; that method then builds both a database
 * model and a list model. onCreateView must run first because it sets binding, and onViewCreated
 * builds the adapter before loadUpChat starts observing. Tapping an audio message builds one
 * ExoPlayer at a time, kept in currentExoPlayingAudio and released in onDestroyView.
 */
package com.tornevo.core.fragment

import android.content.pm.PackageManager
import androidx.viewbinding.ViewBindings
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import chat.ChatDatabase
import com.tornevo.core.Appx
import com.tornevo.core.R
import com.tornevo.core.model.AUUIChatModel
import com.tornevo.core.model.AdminUserChatModel
import com.tornevo.core.model.ChatUser
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.TimeUtils
import com.tornevo.core.viewmodel.AdminUserChatViewModel
import com.tornevo.core.viewmodel.ImageHelperViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.devlomi.record_view.OnRecordListener
import com.devlomi.record_view.RecordButton
import com.devlomi.record_view.RecordPermissionHandler
import com.devlomi.record_view.RecordView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import app.binding.AdminUserChatBinding
import listeners.ChatItemClickListener
import listeners.UploadView
import logging.ErrorLogger
import pl.droidsonroids.gif.GifImageView
import app.config.AudioRecorder
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Acts as its own ChatKit input, typing and attachment listener and as the UploadView callback for
 * uploads, so all sends end in this class.
 */
class AdminUserChatFragment :
    CustomFragment(),
    MessageInput.InputListener,
    MessageInput.TypingListener,
    MessageInput.AttachmentsListener,
    UploadView {
    /**
     * Set only in onCreateView; everything from onViewCreated onward relies on it already being
     * assigned.
     */
    lateinit var binding: AdminUserChatBinding
    private lateinit var adminUserChatViewModel: AdminUserChatViewModel
    private lateinit var imageHelperViewModel: ImageHelperViewModel
    /**
     * Built from the login data in onViewCreated and attached to every message that is echoed
     * locally before the server returns it.
     */
    private lateinit var author: ChatUser
    private lateinit var adapter: MessagesListAdapter<AUUIChatModel>
    lateinit var recorderHelper: AudioRecorder
    /**
     * File of the recording in progress; set on record start and read by stopRecording to delete
     * or upload it.
     */
    var recordFile: File? = null
    /**
     * Together with currentPlayerView, holds the single active audio player and the message view
     * it is bound to, so a new tap can stop the old one first.
     */
    var currentExoPlayingAudio: ExoPlayer? = null
    private var currentPlayerView: PlayerView? = null

    /**
     * Opens a system chooser for any image type; request code 1000 is the one onActivityResult
     * checks for.
     */
    private fun chooseImage() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = "android.intent.action.GET_CONTENT"
        startActivityForResult(Intent.createChooser(intent, "Select Image from here..."), 1000)
    }

    /**
     * Builds a fresh player for the given view and URL and prepares the media, but does not call
     * play here; AudioPlayerListener receives both the fragment and the player.
     */
    private fun initializePlayer(
        playerView: PlayerView,
        url: String,
    ): ExoPlayer {
        val player =
            ExoPlayer
                .Builder(playerView.context)
                .build()
        playerView.player = player
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        val listener = AudioPlayerListener(this, player)
        player.addListener(listener)

        return player
    }

    /**
     * Each emission of previousChats rebuilds the whole displayed list from the snapshot's direct
     * children, so the list always mirrors the latest snapshot rather than adding to it.
     */
    private fun loadUpChat() {
        adminUserChatViewModel
            .previousChats
            .observe(
                viewLifecycleOwner,
            ) { dataSnapshot: DataSnapshot ->
                val tmp_chatModel: MutableList<AdminUserChatModel> = ArrayList<AdminUserChatModel>()
                // walk the child nodes of the snapshot
                val children = dataSnapshot.children.iterator()
                while (true) {
                    val iterator = children
                    if (!iterator.hasNext()) {
                        break
                    }
                    val tmp_dataSnapshot = iterator.next()
                    // Reference to this child node, whose key is passed to updateReadStatus below.
                    val tmp_ref = dataSnapshot.ref.child(tmp_dataSnapshot.key!!)
                    // The double-bang means any child that does not map to an AdminUserChatModel
                    // throws instead of being skipped.
                    val tmp_message = (
                        tmp_dataSnapshot
                            .getValue(
                                AdminUserChatModel::class.java,
                            ) as AdminUserChatModel?
                    )!!
                    // Only messages whose userFlag equals "0", ignoring case, are kept; any other
                    // flag or a null flag drops the message entirely. Among kept ones, messages
                    // from another user are marked read locally and their key is sent to
                    // updateReadStatus, so opening the chat marks admin replies as read.
                    if (tmp_message.userFlag != null && tmp_message.userFlag.equals("0", true)) {
                        if (tmp_message.userId != loginManager.userId) {
                            tmp_message.readStatus = "1"
                            tmp_ref.key
                            ErrorLogger.log()
                            adminUserChatViewModel.setReadStatus()
                            adminUserChatViewModel.updateReadStatus(tmp_ref.key)
                        }
                        tmp_chatModel.add(tmp_message)
                    }
                }
                // With no kept messages the HELP_FIRST_MESSAGE preference is set to false, and the
                // return below leaves whatever the adapter already shows in place, since clear is
                // never reached.
                if (tmp_chatModel.isEmpty()) {
                    sharedPreferences.edit().putBoolean("HELP_FIRST_MESSAGE", false).apply()
                }
                if (AppUtils.isEmptyList(tmp_chatModel)) return@observe
                tmp_chatModel.toString()
                ErrorLogger.log()
                // Cleared only once there is something to show, then refilled from the converted
                // list.
                adapter.clear()
                val adapterChat: MutableList<AUUIChatModel> =
                    ArrayList<AUUIChatModel>()
                for (chatModel in tmp_chatModel) {
                    // Converts each stored model to the list model; the cast requires postedAt to
                    // arrive as a Long, and the avatar slot is always an empty string.
                    adapterChat.add(
                        AUUIChatModel(
                            chatModel.userId,
                            chatModel.userName,
                            chatModel.userComment,
                            chatModel.userFlag,
                            chatModel.postedAt as Long,
                            ChatUser(
                                chatModel.userId,
                                chatModel.userName,
                                "",
                            ),
                            chatModel.userEmail,
                            chatModel.userPhone,
                            chatModel.readStatus,
                            chatModel.image,
                            chatModel.type,
                            chatModel.url,
                        ),
                    )
                }
                // Passes reverse as true so the list built in snapshot order is flipped before it
                // is appended to the adapter.
                adapter.addToEnd(adapterChat, true)
            }
    }

    /**
     * A non-null image URI goes to upload with a ".png" extension and the text is ignored;
     * otherwise the text is posted and echoed at the top of the list right away.
     */
    private fun postMessage(
        string: String,
        imageUri: Uri?,
    ) {
        if (imageUri != null) {
            imageHelperViewModel.uploadByApi(this, ".png", imageUri, null)
        } else {
            adminUserChatViewModel.postMessage(string)
            val user_id = loginManager.userId
            // Strips every leading and trailing character with a code at or below a space, not
            // only blanks.
            val user_name = loginManager.name.trim { it <= ' ' }
            // Goes into the userFlag slot, the same field loadUpChat filters on, so a blocked
            // user's message is stored with "1" and is left out when the next snapshot is
            // rendered.
            val userIsBlocked = if (adminUserChatViewModel.isUserBlocked()) "1" else "0"
            val ts = System.currentTimeMillis()
            val user = AUUIChatModel(
                user_id,
                user_name,
                string,
                userIsBlocked,
                ts,
                author,
                loginManager.email,
                loginManager.phone,
                "0",
                null,
                "",
                "",
            )
            // The echo carries readStatus "0", no image and empty type and URL, and the list
            // scrolls to it.
            adapter.addToStart(user, true)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the chooser request code 1000 with RESULT_OK and a non-null URI leads to an upload;
        // a cancelled pick does nothing.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            postMessage("", data.data)
        }
    }

    override fun onAddAttachments() {
        chooseImage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent, so the layout's root attributes are not applied against the
        // container.
        val rootView = inflater.inflate(R.layout.admin_user_chat, null, false)
        val i = R.id.input
        // Each of the six lookups below throws NullPointerException naming the missing ID if the
        // layout lacks that view.
        val input: MessageInput =
            ViewBindings.findChildViewById(
                rootView,
                i,
            ) as MessageInput? ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i),
            )
        val i2 = R.id.messagesList
        val messagesList: MessagesList =
            ViewBindings.findChildViewById(
                rootView,
                i2,
            ) as MessagesList? ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i2),
            )
        val i3 = R.id.record_button
        val recordButton: RecordButton =
            ViewBindings.findChildViewById(
                rootView,
                i3,
            ) as RecordButton? ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i3),
            )
        val i4 = R.id.record_button_visible
        val layoutVisible: RelativeLayout? =
            ViewBindings.findChildViewById(
                rootView,
                i4,
            ) as RelativeLayout? ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i4),
            )
        val i5 = R.id.record_view
        val recordView: RecordView =
            ViewBindings.findChildViewById(
                rootView,
                i5,
            ) as RecordView? ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i5),
            )
        val i6 = R.id.waves
        val waves: GifImageView =
            ViewBindings.findChildViewById(
                rootView,
                i6,
            ) as GifImageView? ?: throw NullPointerException(
                "Missing required view with ID: " +
                    rootView.resources.getResourceName(i6),
            )
        // The cast requires the layout's root to be a RelativeLayout.
        binding =
            AdminUserChatBinding(
                rootView as RelativeLayout,
                input,
                messagesList,
                recordButton,
                recordView,
                waves,
            )
        return rootView
    }

    /**
     * Releases the player and drops both references so a later tap starts clean, then removes the
     * stored message notifications for this user.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentExoPlayingAudio?.release()
        currentExoPlayingAudio = null
        currentPlayerView = null
        ChatDatabase.getInstance(Appx.appContext).delMsgNotification(loginManager.userId)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStartTyping() {}

    override fun onStopTyping() {}

    /**
     * Reads the text from the input field itself rather than the passed sequence; returning true
     * lets ChatKit clear the input, while blank text returns false and keeps it.
     */
    override fun onSubmit(sequence: CharSequence?): Boolean {
        // validate and send message
        val user_comment = binding.input.inputEditText.text.toString().trim()
        if (!AppUtils.isEmptyString(user_comment)) {
            postMessage(user_comment, null)
            return true
        }

        return false
    }

    /**
     * Order matters here: view models and author first, then the adapter, and only then
     * loadUpChat, whose observer writes to the adapter.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        adminUserChatViewModel =
            ViewModelProvider(this).get(AdminUserChatViewModel::class.java)
        imageHelperViewModel =
            ViewModelProvider(this).get(ImageHelperViewModel::class.java)
        author =
            ChatUser(
                loginManager.userId,
                loginManager.name,
                loginManager.profilePicture,
            )
        recorderHelper = AudioRecorder(requireContext())
        // Used below to point incoming and outgoing text messages at their own holders with the
        // shared tap listener.
        val holdersConfig =
            MessageHolders()


        // Reacts only to messages with a non-empty URL and a type of "audio", ignoring case; other
        // taps do nothing.
        val pressListener =
            ChatItemClickListener { messageView, message ->
                if (!AppUtils.isEmptyString(
                        message.type,
                    ) &&
                    !AppUtils.isEmptyString(message.url) &&
                    message.type.equals(
                        "audio",
                        true,
                    )
                ) {
                    // Any audio already playing is stopped, rewound to 0 ms and released before a
                    // new player is built, so only one clip plays at a time.
                    if (currentExoPlayingAudio != null) {
                        currentExoPlayingAudio!!.stop()
                        currentExoPlayingAudio!!.seekTo(0L)
                        currentExoPlayingAudio!!.release()
                        // Detaches the released player from its old view so that view does not
                        // keep a dead player.
                        currentPlayerView?.player = null
                    }
                    // the player view is looked up in the tapped message's view
                    currentPlayerView = messageView.findViewById(R.id.audio)
                    // Needs the tapped message layout to contain R.id.audio, or the double-bang
                    // throws.
                    currentExoPlayingAudio =
                        initializePlayer(
                            currentPlayerView!!,
                            message.url,
                        )
                }
            }

        // Incoming and outgoing text both use the same listener, so audio sent by either side can
        // be played.
        holdersConfig.setIncomingTextConfig(
            com.tornevo.core.utils.AdminChatIncomingMessageViewHolder::class.java, R.layout.item_incoming_text_message, pressListener)
        holdersConfig.setOutcomingTextConfig(
            com.tornevo.core.utils.AdminChatOutgoingMessageViewHolder::class.java, R.layout.item_outgoing_text_message, pressListener)

        // The sender ID is the logged-in user's ID, which ChatKit compares with each message's
        // user to choose the outgoing or incoming holder.
        adapter =
            MessagesListAdapter<AUUIChatModel>(
                loginManager.userId,
                holdersConfig,
            ) { imageView, imagePath, _ ->
                loadImageInto(imageView, imagePath)
            }
        // Date headers use formatDateLabel below.
        adapter.setDateHeadersFormatter { date -> formatDateLabel(date) }
        binding.messagesList.setAdapter(adapter)
        adminUserChatViewModel.setReadStatus()
        // the number of the user's chats decides how the user is initialized
        val chats = ChatDatabase.getInstance(context)
        val userId = loginManager.userId
        val liveData = MutableLiveData<Long?>()
        // Reads the user's chats node once and posts its child count into LiveData so the reply is
        // observed on the view lifecycle; onCancelled posts nothing, so on a failed read
        // initializeUser is never called.
        chats.rootReference.child(userId).child("chats").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = liveData.postValue(snapshot.childrenCount)
            override fun onCancelled(error: DatabaseError) {}
        })
        liveData.observe(
            this.viewLifecycleOwner,
        ) { dataSnapshotCount: Long? ->
            adminUserChatViewModel.initializeUser(dataSnapshotCount != null && dataSnapshotCount == 0L)
        }
        loadUpChat()
        binding.input.setInputListener(this)
        binding.input.setTypingListener(this)
        binding.input.setAttachmentsListener(this)

        val recordButton = binding.recordButton
        // Links the button to the record view so that pressing and releasing it drives the
        // OnRecordListener callbacks below.
        recordButton.setRecordView(binding.recordView)

        binding
            .recordView
            .setRecordPermissionHandler(
                object : RecordPermissionHandler {
                    // When RECORD_AUDIO is not granted, this requests it with request code 0 and
                    // returns false, so that press records nothing and the user must press again
                    // after granting.
                    override fun isPermissionGranted(): Boolean =
                        if (androidx.core.content.ContextCompat.checkSelfPermission(
                                requireContext(),
                                "android.permission.RECORD_AUDIO",
                            ) ==
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            true
                        } else {
                            androidx.core.app.ActivityCompat.requestPermissions(
                                requireActivity(),
                                arrayOf("android.permission.RECORD_AUDIO"),
                                0,
                            )
                            false
                        }
                },
            )

        binding
            .recordView
            .setOnRecordListener(
                object : OnRecordListener {
                    override fun onStart() {
                        // Named by the current time in milliseconds, so each recording gets a new
                        // cache file with an ".mp3" ending.
                        recordFile = File(requireContext().cacheDir, "${System.currentTimeMillis()}.mp3")
                        recorderHelper.start(recordFile!!.path)
                    }

                    // Cancelling and too-short recordings both delete the file; only a finished
                    // recording is uploaded.
                    override fun onCancel() {
                        stopRecording(true)
                    }

                    override fun onFinish(
                        recordTime: Long,
                        limitReached: Boolean,
                    ) {
                        stopRecording(false)
                    }

                    override fun onLessThanSecond() {
                        stopRecording(true)
                    }
                },
            )
    }

    /**
     * Always stops the recorder first. Discarding deletes the file, while keeping uploads it with
     * the ".mp3" extension that uploadedSuccessfully uses to tell audio from images; recordFile
     * itself is not reset here.
     */
    fun stopRecording(discard: Boolean) {
        recorderHelper.stop()
        if (discard && recordFile != null) {
            recordFile?.delete()
        }
        if (!discard && recordFile != null) {
            recordFile?.path
            ErrorLogger.log()
            imageHelperViewModel.uploadByApi(
                this,
                ".mp3",
                Uri.fromFile(recordFile),
                null,
            )
        }
    }

    override fun uploadedSuccessfully(path: String) {
        // Case-sensitive suffix test: "clip.mp3" counts as audio with type "audio" and the path as
        // URL, while "pic.png" puts the path in the image field and leaves type and URL empty.
        val isAudio = path.endsWith(".mp3", false)
        // The stored model takes a formatted time plus ServerValue.TIMESTAMP, so the database
        // fills in its own posting time.
        val user_chat_model =
            AdminUserChatModel(
                loginManager.userId,
                loginManager.name.trim(),
                "",
                if (adminUserChatViewModel.isUserBlocked()) "1" else "0",
                TimeUtils.formatTime(System.currentTimeMillis()),
                ServerValue.TIMESTAMP,
                loginManager.email,
                loginManager.phone,
                "0",
                if (!isAudio) path else "",
                if (isAudio) "audio" else "",
                if (isAudio) path else "",
            )

        // The list model uses local milliseconds instead, because the echo is shown before the
        // server time is known.
        val auuiChatModel =
            AUUIChatModel(
                loginManager.userId,
                loginManager.name.trim(),
                "",
                if (adminUserChatViewModel.isUserBlocked()) "1" else "0",
                System.currentTimeMillis(),
                author,
                loginManager.email,
                loginManager.phone,
                "0",
                if (!isAudio) path else "",
                if (isAudio) "audio" else "",
                if (isAudio) path else "",
            )

        adminUserChatViewModel.sendMessage(user_chat_model)
        // The adapter change is posted to the UI thread so it runs there whichever thread delivers
        // the callback.
        requireActivity().runOnUiThread {
            addMessageToAdapter(
                auuiChatModel,
            )
        }
    }

    private fun addMessageToAdapter(message: AUUIChatModel) {
        adapter.addToStart(message, true)
    }

    /**
     * Empty URLs are skipped; otherwise Glide caches both the source and the transformed image,
     * and the view must not be null.
     */
    private fun loadImageInto(view: ImageView?, url: String?) {
        if (!AppUtils.isEmptyString(url)) {
            Glide
                .with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view!!)
        }
    }

    companion object {
        @JvmStatic
        fun formatDateLabel(date: Date): String {
            return when {
                DateFormatter.isSameDay(date, Calendar.getInstance().time) -> "Today"
                DateFormatter.isYesterday(date) -> "Yesterday"
                else -> DateFormatter.format(date, "d MMMM yyyy")
            }
        }
    }
}
