package co.valmera.app.ui.common.chat.chatwindow

import android.view.View
import android.widget.LinearLayout
import butterknife.internal.Utils
import butterknife.Unbinder
import co.valmera.app.R

class `ChatWindowAdapter$ViewHolderText_ViewBinding`(text: `ChatWindowAdapter$ViewHolderText`, view: View) : Unbinder {
  override fun unbind() {
    // Calling unbind always throws, since nothing is ever bound.
    throw IllegalStateException("Bindings already cleared.")
  }

  init {
    // The lookup runs first, so a missing left message layout is reported by name rather than by
    // the generic throw.
    val messageLayoutLeft = Utils.findRequiredViewAsType(view, R.id.message_layout_left, "field 'message_layout_left'", LinearLayout::class.java)
    // The holder has no field to receive the view, so binding cannot complete
    throw NullPointerException()
  }
}
