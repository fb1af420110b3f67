/*
 * Shows one image in a plain ImageView, loaded from the intent's image extra, with the name extra
 * as the title.
 */
package co.valmera.app.ui.common.userprofile

import android.os.Bundle
import android.widget.ImageView
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.utils.ImageUtils

/** Shows a user's profile picture (USER_PROFILE_IMAGE) full size, under the user's name (USER_NAME). */
class ProfilePictureViewingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transition name lets an entering shared-element transition named "user_image" land
        // on this view. FIT_CENTER keeps the whole picture visible.
        val image = ImageView(this).apply { transitionName = "user_image"; scaleType = ImageView.ScaleType.FIT_CENTER }
        setContentView(image)
        title = intent.getStringExtra("USER_NAME")
        ImageUtils.loadImage(image, intent.getStringExtra("USER_PROFILE_IMAGE"))
    }
}
