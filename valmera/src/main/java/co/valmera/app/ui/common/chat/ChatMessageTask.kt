/*
 * Turns a Message from the service into a JSON body and sends it synchronously on an AsyncTask
 * worker thread. The Callback learns the start id in every case, after success, failure or an
 * empty bundle.
 */
package co.valmera.app.ui.common.chat

import android.os.AsyncTask
import android.os.Message
import com.google.gson.JsonObject
import repository.ApiRepository

/**
 * One send of SendChatMessageService: the message's bundle holds the fields of the chat message
 * (conversationId, messageType, messageText, ...), which go to the backend as they are; the
 * callback hears the send's start id when it is done, sent or not.
 */
@Suppress("DEPRECATION")
class ChatMessageTask(private val dataManager: ApiRepository) : AsyncTask<Message, Void, Unit>() {

    interface Callback {
        fun onTaskComplete(serviceId: Int)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun doInBackground(vararg params: Message) {
        // arg1 carries the start id, which is handed back unchanged to onTaskComplete.
        val startId = params[0].arg1
        val args = params[0].data
        try {
            // A null or empty bundle sends nothing, but the task still reports completion below.
            if (args != null && !args.isEmpty) {
                val body = JsonObject()
                for (key in args.keySet()) {
                    // Numbers and booleans keep their JSON types, null values are left out, and
                    // any other value is sent as its toString text.
                    when (val value = args.get(key)) {
                        is Number -> body.addProperty(key, value)
                        is Boolean -> body.addProperty(key, value)
                        null -> {}
                        else -> body.addProperty(key, value.toString())
                    }
                }
                dataManager.sendChatMessage(body).blockingFirst()
            }
        } catch (e: Exception) {
            // A failed send is only logged; nothing is retried.
            android.util.Log.e("ChatMessageTask", "send failed", e)
        }
        // Runs after both success and failure, so the service hears about every start id, provided
        // a callback was set.
        callback?.onTaskComplete(startId)
    }
}
