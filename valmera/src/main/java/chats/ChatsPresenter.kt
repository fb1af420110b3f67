/*
 * Loads three paged conversation lists from the chat server through ApiRepository and hands each
 * page to the attached view. Each list keeps its own Paging, and one private load method serves
 * all three: it sends the stored offset, stores the next offset the server returns, and calls that
 * list's page handler on the main thread. The view reads loading and hasMore to decide when to ask
 * for more, and clears loading itself after a successful page. The remaining methods read who the
 * user is from the repository.
 */
package chats

import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.chatV2.ConversationModelV2
import co.valmera.app.data.model.jwplayer.HelpVideoData
import co.valmera.app.utils.AppConstants
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import repository.ApiRepository
import javax.inject.Inject

/**
 * Loads the chats list from the chat server: the conversations of the list's type (optionally
 * narrowed by a search), the unreplied conversations and the expiring groups, each page by page
 * (a reset starts again from the first page), and refreshes one conversation.
 */
class ChatsPresenter<V : ChatsView> @Inject constructor(private val dataManager: ApiRepository) : MvpPresenter<V> {
    private val disposables = CompositeDisposable()
    private var view: V? = null
    /**
     * Starts at 1 until setConversationType changes it. Every conversations request sends it.
     */
    private var conversationType = 1

    /** A paged list: whether a page is loading and where the next one starts (null: no more). */
    private class Paging {
        var loading = false
        /**
         * An empty string asks for the first page. Null means the server named no further page,
         * which the hasMore methods read.
         */
        var nextOffset: String? = ""
    }

    private val conversations = Paging()
    private val unReplied = Paging()
    private val disappearing = Paging()

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
        disposables.clear()
        view = null
    }

    override fun setConversationType(conversationType: Int) {
        this.conversationType = conversationType
    }

    override fun fetchConversations(reset: Boolean, query: String?) {
        // The view gets the header, the chat options and the page together, after progress is
        // hidden.
        load(conversations, reset, { dataManager.fetchConversations(conversationType, query, it) }) { response ->
            view?.hideProgress()
            view?.setHeaderTitle(response.headerMessage)
            view?.onChatOptionsFetched(response.chatOptions)
            view?.onConversationsFetched(reset, response, response.title)
        }
        // Only a reset shows progress. Later pages load without it.
        if (reset) view?.showProgress()
    }

    override fun fetchUnRepliedConversations(reset: Boolean) {
        load(unReplied, reset, { dataManager.fetchUnRepliedConversations(it) }) { response ->
            view?.onUnRepliedConversationsFetched(reset, response.conversationList ?: ArrayList(), response.title)
        }
    }

    override fun fetchDisappearingGroups(reset: Boolean) {
        load(disappearing, reset, { dataManager.fetchDisappearingGroups(it) }) { response ->
            view?.onDisappearingGroupsFetched(reset, response.conversationList ?: ArrayList(), response.title)
        }
    }

    private fun load(
        paging: Paging, reset: Boolean,
        call: (String?) -> Observable<ConversationModelV2>,
        onPage: (ConversationModelV2.ConversationResponse) -> Unit
    ) {
        // A reset returns to the first page through the empty offset, even after the list has
        // reached its end.
        if (reset) paging.nextOffset = ""
        paging.loading = true
        disposables.add(call(paging.nextOffset)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model ->
                val response = model.conversationResponse ?: ConversationModelV2.ConversationResponse()
                // A missing offset and an empty one both become null. Example: "40" is kept and
                // sent with the next request, while "" ends paging and hasMore turns false.
                paging.nextOffset = response.nextOffset?.takeIf { it.isNotEmpty() }
                // A success leaves loading true. The view ends it through the matching setter.
                onPage(response)
            }, {
                // A failure clears only this list's loading flag and keeps its offset, so the same
                // page can be requested again.
                paging.loading = false
                view?.hideProgress()
            }))
    }

    override fun refreshConversation(conversationId: String?) {
        // Failures are ignored, and the shown conversation stays as it was.
        disposables.add(dataManager.fetchConversationMessages(conversationId, null)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.updateConversation(it.data.conversation) }, { }))
    }

    override fun isConversationsLoading() = conversations.loading

    override fun setConversationsLoading(loading: Boolean) {
        conversations.loading = loading
    }

    /**
     * More pages remain while the stored offset is not null, which includes the empty string after
     * a reset.
     */
    override fun hasMoreConversations() = conversations.nextOffset != null

    override fun isUnRepliedLoading() = unReplied.loading

    override fun setUnRepliedLoading(loading: Boolean) {
        unReplied.loading = loading
    }

    override fun hasMoreUnReplied() = unReplied.nextOffset != null

    override fun isDisappearingGroupsLoading() = disappearing.loading

    override fun setDisappearingGroupsLoading(loading: Boolean) {
        disappearing.loading = loading
    }

    override fun hasMoreDisappearingGroups() = disappearing.nextOffset != null

    /**
     * Both checks compare the repository's user type with the matching AppConstants.UserType2
     * value.
     */
    override fun isGuestUser() = dataManager.getUserType() == AppConstants.UserType2.GUEST.value

    override fun isTutor() = dataManager.getUserType() == AppConstants.UserType2.TUTOR.value

    override fun getToken(): String? = dataManager.getAccessToken()

    override fun getUserId() = dataManager.getUserId()

    override fun getCurrentUser(): UserBaseModel = dataManager.getCurrentUser()

    override fun getDataManager() = dataManager

    /**
     * The cast is unchecked, so the element type is not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHelpVideos(): ArrayList<HelpVideoData> = dataManager.getHelpVideos() as ArrayList<HelpVideoData>
}
