/*
 * Sets a downloaded bitmap as the icon of one bottom-navigation menu item of ParentHomeActivity.
 * ParentHomeActivity uses it as the retry target when its first icon load fails.
 */
package co.valmera.app.ui.parent.home

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class MenuIconTarget(private val activity: ParentHomeActivity, private val menuItemId: Int) :
    SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // If no menu item has this id any more, the bitmap is dropped.
        activity.binding3.bottomView.menu.findItem(menuItemId)?.let {
            val drawable: Drawable = BitmapDrawable(activity.resources, resource)
            it.icon = drawable
        }
    }
}
