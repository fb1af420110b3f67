package co.valmera.app.ui.parent.home

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import hi.g_2
import ii.b_2

/**
 * Fallback target for the http retry; it does not retry again on failure.
 */
class MenuIconTarget(private val activity: ParentHomeActivity, private val menuItemId: Int) :
    g_2<Bitmap>() {
    override fun a(resource: Bitmap, transition: b_2<in Bitmap>?) {
        // findItem returns null if the menu was rebuilt, so a late load is dropped.
        activity.binding3.bottomView.menu.findItem(menuItemId)?.let {
            val drawable: Drawable = BitmapDrawable(activity.resources, resource)
            it.icon = drawable
        }
    }
}
