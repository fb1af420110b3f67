/*
 * Callbacks RecipientPresenter uses: the fetched filters; each page of users with the total count,
 * a maxRecipients value and whether to offer select-all; and the signal that the group update has
 * finished.
 */
package j6

import co.valmera.app.data.model.chatV2.ChatUser
import co.valmera.app.data.model.chatV2.filters.FiltersData
import s5.MvpView

/** The chat recipient picker: the filters, pages of users, and the end of a group update. */
interface RecipientView : MvpView {
    fun onFiltersFetched(success: Boolean, response: FiltersData)

    fun onRecipientsFetched(firstPage: Boolean, users: ArrayList<ChatUser>, totalItems: Int, maxRecipients: Int, showSelectAll: Boolean)

    fun finishWithResult()
}
