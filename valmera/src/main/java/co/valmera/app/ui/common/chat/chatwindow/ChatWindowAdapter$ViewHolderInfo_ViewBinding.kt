package co.valmera.app.ui.common.chat.chatwindow

import android.view.View
import android.widget.TextView
import butterknife.internal.Utils
import butterknife.Unbinder
import co.valmera.app.R

class `ChatWindowAdapter$ViewHolderInfo_ViewBinding`(info: `ChatWindowAdapter$ViewHolderInfo`, view: View) : Unbinder {
  override fun unbind() {
    // Calling unbind always throws, since nothing is ever bound.
    throw IllegalStateException("Bindings already cleared.")
  }

  init {
    // The lookup runs before the throw, so a missing date view fails with the finder's error
    // first.
    val date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView::class.java)
    // The holder has no field to receive the view, so binding cannot complete
    throw NullPointerException()
  }
}
