/*
 * Serves the chat window and its message list. Network calls run on the io scheduler and report on
 * the main thread to the attached view. Everything added to disposables is cleared on detach, and
 * the saved attachment paths live in a private shared-preferences file keyed by message id.
 * attachView must come before a fetch or send, or their results go nowhere.
 */
package co.valmera.app.ui.common.chat.chatwindow

import android.content.Context
import android.webkit.MimeTypeMap
import co.valmera.app.data.model.chatV2.MessageV2
import co.valmera.app.data.model.notices.history.Attachment
import com.google.gson.JsonObject
import config.AppConfig
import h9.DownloadCallback
import helpers.FileOpener
import lg.AttachmentDownloader
import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/**
 * The chat window's data: a conversation's messages (the latest, or those before a message) and
 * sending a text message, to a conversation or (for a new chat) to a user; for the message list
 * (ChatWindowAdapterV2) the attachments (download, where each is saved, its type, opening it or its
 * doodle) and the times and days of the messages.
 */
class Presenter<V : ChatWindowView> @Inject constructor(private val dataManager: ApiRepository, private val context: Context) {
    /**
     * clear, not dispose, so the same presenter can take new requests after it is attached again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Every callback goes through view?., so a result arriving while detached is dropped.
     */
    private var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun getCurrentUserId(): Int = dataManager.getUserId()

    /**
     * Whether the page is older follows from beforeMessageId: null asks for the latest page.
     */
    fun fetchMessages(conversationId: String?, beforeMessageId: String?) {
        view?.showProgress()
        disposables.add(dataManager.fetchConversationMessages(conversationId, beforeMessageId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Progress is hidden on success and on error alike, so the indicator never stays
                // up.
                view?.hideProgress()
                view?.onMessagesLoaded(beforeMessageId != null, it)
            }, {
                view?.hideProgress()
                // The throwable's message is passed as is and may be null.
                view?.showError(it.message)
            }))
    }

    /**
     * No progress is shown for a send. Success goes to onMessageSent, failure to showError.
     */
    fun sendMessage(conversationId: String?, receiverId: Int?, source: Int, sourceId: Int, text: String) {
        val body = JsonObject().apply {
            // Gson adds a JSON null when the id is null. A new chat with receiverId 42, source -1
            // and text "hi" gives
            // {"conversationId":null,"userId":42,"messageType":1,"messageText":"hi"}.
            addProperty("conversationId", conversationId)
            if (conversationId == null) addProperty("userId", receiverId)
            // A negative source leaves out both source fields, whatever sourceId holds.
            if (source >= 0) {
                addProperty("conversationSource", source)
                addProperty("conversationSourceId", sourceId)
            }
            // Type 1 is sent for every message here, since only text is composed.
            addProperty("messageType", 1)
            addProperty("messageText", text)
        }
        disposables.add(dataManager.sendChatMessage(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onMessageSent(it) }, { view?.showError(it.message) }))
    }

    /** Where each downloaded attachment was saved, by message id. */
    private val savedPaths = context.getSharedPreferences("chat_attachments", Context.MODE_PRIVATE)

    fun hasAttachment(message: MessageV2): Boolean = !message.messageAttachmentUrl.isNullOrEmpty()

    /** Whether the attachment is on the device: saved by a download, or the file the user sent. */
    fun hasLocalAttachment(message: MessageV2): Boolean =
        listOf(getSavedAttachmentPath(message.messageId), message.messageAttachmentLocalPath)
            .any { !it.isNullOrEmpty() && File(it).exists() }

    fun saveAttachmentPath(messageId: String?, path: String?) {
        // A null id or path is ignored. apply writes in the background.
        if (messageId != null && path != null) savedPaths.edit().putString(messageId, path).apply()
    }

    fun getSavedAttachmentPath(messageId: String?): String? = messageId?.let { savedPaths.getString(it, null) }

    /** The mime type of a file or link, from its extension ("image/png"), or null when unknown. */
    fun getMimeType(path: String?): String? {
        // The query is cut off first, so "a/b.PNG?x=1" yields "png" and then "image/png". A name
        // without a dot gives null.
        val name = path?.substringBefore('?') ?: return null
        val extension = name.substringAfterLast('.', "").lowercase()
        if (extension.isEmpty()) return null
        // If neither lookup knows the extension, the bare extension itself is returned, so "xyz"
        // comes back as "xyz".
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: URLConnection.guessContentTypeFromName(name)
            ?: extension
    }

    /**
     * The remote link is preferred; the local path is used only when there is no link.
     */
    fun getAttachmentMimeType(message: MessageV2): String? = getMimeType(message.messageAttachmentUrl ?: message.messageAttachmentLocalPath)

    /** The full address of an attachment (links may be given relative to the media server). */
    fun getPreviewUrl(url: String?): String? =
        if (url == null || url.startsWith("http")) url else AppConfig.multimediaUrl.trimEnd('/') + "/" + url.trimStart('/')

    /** Downloads an attachment into the chat downloads; the callback hears on the main thread. */
    fun downloadAttachment(url: String?, callback: DownloadCallback) {
        // The link is wrapped in an Attachment so the notices downloader can store it in its chat
        // folder.
        val attachment = Attachment().apply { this.url = url }
        AttachmentDownloader.download(context, attachment, AttachmentDownloader.CHAT_FOLDER, callback)
    }

    /** Opens a downloaded attachment in an app that shows its type. */
    fun openAttachment(message: MessageV2) {
        // Candidates are tried in order: the saved download path, then the sent file's path, then
        // the file the downloader would have written. With none on disk nothing is opened.
        val path = listOf(getSavedAttachmentPath(message.messageId), message.messageAttachmentLocalPath)
            .firstOrNull { !it.isNullOrEmpty() && File(it).exists() }
            ?: AttachmentDownloader.getLocalFile(context, Attachment().apply { url = message.messageAttachmentUrl })
                ?.takeIf { it.exists() }?.absolutePath
        // The view is used as the Context when it is one, which is the activity; otherwise the
        // injected context is used.
        FileOpener.openFile(path ?: return, view as? Context ?: context, null)
    }

    /** Opens a picture in the doodle editor. */
    fun openDoodle(path: String) {
        view?.openDoodle(path)
    }

    /** A reply's quoted message was tapped: the list shows that message. */
    fun onParentMessageClicked(position: Int, parentMessageId: String?, messageId: String?) {
        view?.showParentMessage(position, parentMessageId)
    }

    /**
     * A null name gives an empty string; other names are trimmed.
     */
    fun formatUserName(name: String?): String = name?.trim().orEmpty()

    /** The time of day of a message ("10:05 AM"), in the device's time zone. */
    fun formatTime(messageTime: String?): String = parseTime(messageTime)?.let { format(it, "hh:mm a") }.orEmpty()

    /** The day of a message as the list's day header shows it ("14 Dec 2026"). */
    fun formatDate(messageTime: String?): String = parseTime(messageTime)?.let { format(it, "dd MMM yyyy") }.orEmpty()

    /** The day of a message, to tell whether two messages were sent on one day. */
    fun getDay(messageTime: String?): String = parseTime(messageTime)?.let { format(it, "yyyy-MM-dd") }.orEmpty()

    /**
     * A new formatter is made on every call, so no instance is shared.
     */
    private fun format(date: Date, pattern: String) = SimpleDateFormat(pattern, Locale.US).format(date)

    /** Message times come from the server in UTC ("2026-12-14T10:05:00.000Z" or without the millis). */
    private fun parseTime(messageTime: String?): Date? {
        if (messageTime.isNullOrEmpty()) return null
        // Patterns are tried in order and the first that parses wins. A time without millis fails
        // the first and matches the second. The last two, without 'Z', are read as UTC too.
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(messageTime)
            } catch (e: java.text.ParseException) {
            }
        }
        // Null means unparseable, and the formatters above then return an empty string.
        return null
    }
}
