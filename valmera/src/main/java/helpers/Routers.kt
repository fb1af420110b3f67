package helpers

import android.app.Activity
import co.valmera.app.data.model.jwplayer.HelpVideoData

/** Opens the screens that several places lead to. */
object Routers {
    /**
     * Opens an organization help video. The help video model carries only its type and button
     * text, so there is nothing to open yet when it holds no link.
     */
    fun openHelpVideo(activity: Activity, helpVideo: HelpVideoData?) {
        if (helpVideo == null || activity.isFinishing) return
    }
}
