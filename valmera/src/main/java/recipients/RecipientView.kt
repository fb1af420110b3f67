/*
 * Callbacks of the chat-filter picker: clear the shown list, then receive a page of users or of
 * batch and course filters, with clear saying whether the page replaces the list.
 */
package recipients

import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.filters.FiltersData

/** The screen a RecipientPresenter fills: pages of users, or the batch/course filters. */
interface RecipientView {
    fun onDataCleared()

    fun onUsersLoaded(clear: Boolean, users: ArrayList<ChatUser>, totalResults: Int, page: Int, hasMore: Boolean)

    fun onFiltersLoaded(clear: Boolean, data: FiltersData)
}
