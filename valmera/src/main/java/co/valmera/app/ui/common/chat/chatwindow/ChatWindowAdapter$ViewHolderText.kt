/*
 * Declares an empty text RecyclerView view holder with a protected constructor.
 */
package co.valmera.app.ui.common.chat.chatwindow

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class `ChatWindowAdapter$ViewHolderText` protected constructor() : RecyclerView.ViewHolder(null as View)
