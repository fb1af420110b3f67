/*
 * The screen side of ChatContactsPresenter, given the contacts list, which may be null.
 */
package chatcontacts

import co.valmera.app.data.model.chat.ChatContact
import s5.MvpView

/** The new-conversation screen: the people the user can chat with. */
interface ChatContactsView : MvpView {
    fun showContacts(contacts: ArrayList<ChatContact>?)
}
