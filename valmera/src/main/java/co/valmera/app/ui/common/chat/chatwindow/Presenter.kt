package co.valmera.app.ui.common.chat.chatwindow

import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/**
 * The chat window's data: a conversation's messages (the latest, or those before a message) and
 * sending a text message, to a conversation or (for a new chat) to a user.
 */
class Presenter<V : ChatWindowView> @Inject constructor(private val dataManager: ApiRepository) {
    private val disposables = CompositeDisposable()
    private var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun getCurrentUserId(): Int = dataManager.getUserId()

    fun fetchMessages(conversationId: String?, beforeMessageId: String?) {
        view?.showProgress()
        disposables.add(dataManager.fetchConversationMessages(conversationId, beforeMessageId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgress()
                view?.onMessagesLoaded(beforeMessageId != null, it)
            }, {
                view?.hideProgress()
                view?.showError(it.message)
            }))
    }

    fun sendMessage(conversationId: String?, receiverId: Int?, source: Int, sourceId: Int, text: String) {
        val body = JsonObject().apply {
            addProperty("conversationId", conversationId)
            if (conversationId == null) addProperty("userId", receiverId)
            if (source >= 0) {
                addProperty("conversationSource", source)
                addProperty("conversationSourceId", sourceId)
            }
            addProperty("messageType", "text")
            addProperty("messageText", text)
        }
        disposables.add(dataManager.sendChatMessage(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onMessageSent(it) }, { view?.showError(it.message) }))
    }
}
