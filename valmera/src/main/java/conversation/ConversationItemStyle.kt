/*
 * Each style carries only the layout that ConversationListAdapter inflates for every row; because
 * the class is sealed, these two are the only styles.
 */
package conversation

import co.valmera.app.R

/** How a conversation row looks: a full row of the list, or a compact tile of a horizontal strip. */
sealed class ConversationItemStyle(val layoutRes: Int) {
    class FullItemStyle : ConversationItemStyle(R.layout.item_conversation_full)

    class CompactItemStyle : ConversationItemStyle(R.layout.item_conversation_compact)
}
