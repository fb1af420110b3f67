/*
 * Re-prepares the activity's player. A live stream seeks to its current position, while other
 * content moves to the next item at its default position, and then prepare is called.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import kotlin.jvm.internal.Lambda

class PlayerAdvanceAction(private val activity: LiveSessionActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // If getPlayer returns null, nothing happens.
        if (LiveSessionActivity.getPlayer(activity) != null) {
            if (LiveSessionActivity.getViewModel(activity).isLiveStream()) {
                LiveSessionActivity.getPlayer(activity)!!.seekTo(LiveSessionActivity.getPlayer(activity)!!.currentPosition)
            } else {
                LiveSessionActivity.getPlayer(activity)!!.seekToNext()
                LiveSessionActivity.getPlayer(activity)!!.seekToDefaultPosition()
            }

            LiveSessionActivity.getPlayer(activity)!!.prepare()
        }
    }
}
