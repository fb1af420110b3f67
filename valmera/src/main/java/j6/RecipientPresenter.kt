/*
 * Loads the recipient picker's data with Rx requests on schedulerProvider.io(), delivered on
 * schedulerProvider.ui(). Users are fetched by offset: each reply advances offset by the number of
 * users it holds and sets more from that page and totalCount, and loading stays true from the
 * request until its reply. A first-page fetch resets offset and disposes the previous users
 * request, so a late reply cannot advance the new offset. Adding participants sends their ids with
 * a notify flag and finishes the view on success.
 */
package j6

import co.valmera.app.ui.base.BasePresenter
import co.valmera.app.data.model.chatV2.ChatUser
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import rebus.permissionutils.PermissionEnum
import repository.ApiRepository
import sg.PreferenceHelper
import xt.AppExecutors
import javax.inject.Inject

/**
 * The chat recipient picker's requests: the filters (user types, batches, courses), the users page
 * by page (narrowed by a search text and the chosen filter ids) and adding people to a group.
 */
class RecipientPresenter<V : RecipientView> @Inject constructor(
    dataManager: ApiRepository,
    schedulerProvider: PreferenceHelper,
    compositeDisposable: AppExecutors
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable) {
    private var loading = false
    private var more = true
    private var offset = 0
    /**
     * The latest users request, kept so the next first-page fetch can cancel it.
     */
    private var usersRequest: Disposable? = null

    fun isLoading() = loading

    fun hasMore() = more

    /** Filters are a tutor's: they narrow the tutor's students by batch, course or type. */
    fun supportsFilters() = isTutor()

    fun needsMinimumParticipants() = true

    fun mapPermissions(vararg permissions: String): Array<PermissionEnum> = getPermissionEnums(*permissions)

    fun loadRecipients(clear: Boolean, type: String?, search: String?) {
        // Asks for the first page of filters for the given type and search; a failure is only
        // printed.
        compositeDisposable.add(getDataManager().fetchChatFilters(type, search, 1)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached) mvpView.onFiltersFetched(true, it) }, { it.printStackTrace() }))
    }

    /**
     * Same as updateRecipients with isDeeplink false.
     */
    fun fetchRecipients(
        conversationId: String?, firstPage: Boolean, searchText: String?, batchesHash: HashSet<Int>,
        coursesHash: HashSet<Int>, appDownloadsHash: HashSet<Int>, userHash: HashSet<Int>
    ) = updateRecipients(conversationId, firstPage, searchText, batchesHash, coursesHash, appDownloadsHash, userHash, false)

    /** A deeplink's query offers select-all on its pages. */
    fun updateRecipients(
        conversationId: String?, firstPage: Boolean, searchText: String?, batchesHash: HashSet<Int>,
        coursesHash: HashSet<Int>, appDownloadsHash: HashSet<Int>, userHash: HashSet<Int>, isDeeplink: Boolean
    ) {
        if (firstPage) {
            // Starts again from offset 0; disposing the old request stops its reply from advancing
            // offset for the new search.
            offset = 0
            usersRequest?.dispose()
        }
        // Set for every page; this method does not check isLoading itself.
        loading = true
        // Each filter set is comma-joined, e.g. {4, 9} gives "4,9"; an empty set is sent as an
        // empty string.
        compositeDisposable.add(getDataManager().fetchChatUsers(conversationId, offset, searchText,
            batchesHash.joinToString(","), coursesHash.joinToString(","), appDownloadsHash.joinToString(","), userHash.joinToString(","))
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({
                loading = false
                val data = it.data
                offset += data.users.size
                // Paging stops on an empty page or once offset reaches totalCount; a totalCount of
                // -1 skips the total check, so only an empty page ends it. E.g. with totalCount
                // 45, pages of 20, 20 and 5 bring offset to 45 and set more to false.
                more = data.users.isNotEmpty() && (data.totalCount == -1 || offset < data.totalCount)
                if (isViewAttached) mvpView.onRecipientsFetched(firstPage, data.users, data.totalCount, data.recipientAllowed, isDeeplink)
            }, {
                // A failed page leaves offset and more unchanged, so the same page can be asked
                // for again.
                loading = false
                if (isViewAttached) mvpView.showError(it.message)
            }).also { usersRequest = it })
    }

    fun updateGroupChat(conversationId: String?, participantList: HashMap<Int, ChatUser>?, notify: Int) {
        val body = JsonObject().apply {
            // Only the map's keys, the user ids, are sent; a null map sends an empty participants
            // array.
            add("participants", JsonArray().apply { participantList?.keys?.forEach { add(it) } })
            addProperty("notify", notify)
        }
        // On success the view finishes with its result; no paging state here is touched.
        compositeDisposable.add(getDataManager().putTo("v1/chat/conversations/$conversationId/participants", body)
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ if (isViewAttached) mvpView.finishWithResult() }, { if (isViewAttached) mvpView.showError(it.message) }))
    }
}
