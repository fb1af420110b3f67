/*
 * Keeps at most one OkHttp web socket to the chat server, keyed by access token and user id, and
 * turns each incoming JSON text into a typed socket event posted on the application's socket bus.
 * connect and the close handling are synchronized on the tracker and share socket and connectedAs,
 * so a callback from a replaced socket cannot clear the current one. sendMessageStatus writes to
 * whichever socket is open and does nothing when none is.
 */
package chat

import co.valmera.app.ValmeraApplication
import co.valmera.app.data.model.chatV2.events.BaseSocketEvent
import co.valmera.app.data.model.chatV2.events.ConversationSocketEvent
import co.valmera.app.data.model.chatV2.events.MessageSocketEvent
import co.valmera.app.data.model.chatV2.events.OnlineOfflineSocketEvent
import co.valmera.app.data.model.chatV2.events.TypingSocketEvent
import com.google.gson.Gson
import com.google.gson.JsonObject
import config.AppConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tracks the chat connection for this app run: the chat socket (a web socket on the chat server),
 * whose events ("conversation", "typing", "online", "message") go on the app's socket bus, and
 * the message statuses sent back on it.
 */
@Singleton
class ChatEventTracker @Inject constructor() {
    /** Signing out: the tracker keeps nothing of the user, so there is nothing to forget. */
    fun clearSession() {}

    companion object {
        /**
         * Generated once when the companion is initialized, so it stays the same for the life of
         * the process.
         */
        private val trackingId: String = java.util.UUID.randomUUID().toString()

        @JvmStatic
        fun getTrackingId(): String = trackingId
    }

    private val gson = Gson()
    private val client by lazy { OkHttpClient() }
    private var socket: WebSocket? = null
    private var connectedAs: String? = null

    /** Opens the socket for this user, unless it is already open for them. */
    @Synchronized
    fun connect(token: String?, userId: Int) {
        // A null token appears in this key as the text null, while the header sends an empty
        // string.
        val who = "$token/$userId"
        // Reconnecting with the same token and user id keeps the open socket. A different pair
        // cancels the old socket and opens a new one.
        if (socket != null && who == connectedAs) return
        socket?.cancel()
        // Set before the socket opens, so a second connect for the same user while this one is
        // still opening returns early.
        connectedAs = who
        // Trailing slashes are trimmed from the base so the path does not start with a doubled
        // slash. The token goes in a header and the user id in the query.
        val request = Request.Builder()
            .url(AppConfig.getBaseUrlChat().trimEnd('/') + "/chat/socket?userId=$userId")
            .header("access-token", token.orEmpty())
            .build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Runs on OkHttp's socket thread. Texts that are not JSON or name an unknown event
                // are dropped, and nothing is posted while the application instance is null.
                toEvent(text)?.let { ValmeraApplication.instance?.socketRxBus?.send(it) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                closed(webSocket)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed(webSocket)
            }
        })
    }

    @Synchronized
    private fun closed(webSocket: WebSocket) {
        // Failure and close report the socket they belong to. The state is cleared only when that
        // socket is still the current one, so the next connect opens a fresh socket.
        if (socket === webSocket) {
            socket = null
            connectedAs = null
        }
    }

    private fun toEvent(text: String): BaseSocketEvent? {
        // The text is parsed into a tree first, only to read its "event" field, and then bound
        // from that tree to the matching class.
        val json = runCatching { gson.fromJson(text, JsonObject::class.java) }.getOrNull() ?: return null
        val kind = when (json.get("event")?.asString) {
            "conversation" -> ConversationSocketEvent::class.java
            "typing" -> TypingSocketEvent::class.java
            "online" -> OnlineOfflineSocketEvent::class.java
            "message" -> MessageSocketEvent::class.java
            else -> return null
        }
        return gson.fromJson(json, kind)
    }

    /** Tells the chat server a message reached this user ("receive") or was read. */
    fun sendMessageStatus(conversationId: String?, messageId: String?, status: String) {
        val json = JsonObject().apply {
            addProperty("event", "messageStatus")
            addProperty("conversationId", conversationId)
            addProperty("messageId", messageId)
            addProperty("status", status)
        }
        // This send is not synchronized: it uses whichever socket the field holds at the moment,
        // and the status is lost when no socket is open.
        socket?.send(json.toString())
    }
}
