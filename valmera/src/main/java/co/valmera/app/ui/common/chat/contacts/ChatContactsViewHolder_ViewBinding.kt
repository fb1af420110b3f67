/*
 * Binds and releases the views of a ChatContactsViewHolder by hand. The constructor looks up the
 * image, name and batch views, which must exist with the right types or the lookup fails. The
 * divider is looked up loosely and may stay null. unbind clears all four fields and works only
 * once, because a second call throws IllegalStateException.
 */
package co.valmera.app.ui.common.chat.contacts

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import co.valmera.app.R
import com.github.siyamed.shapeimageview.CircularImageView
import butterknife.internal.Utils

class `ChatContactsAdapter$ChatContactsViewHolder_ViewBinding`(target: ChatContactsAdapter.ChatContactsViewHolder, source: View) : Unbinder {
    var target: ChatContactsAdapter.ChatContactsViewHolder? = target

    init {
        target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircularImageView::class.java)
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView::class.java)
        target.tv_batches = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_batches, "field 'tv_batches'", TextView::class.java)
        target.view = source.findViewById<View>(co.valmera.app.R.id.view)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.imageViewUser = null
        target.tv_name = null
        target.tv_batches = null
        target.view = null
    }
}
