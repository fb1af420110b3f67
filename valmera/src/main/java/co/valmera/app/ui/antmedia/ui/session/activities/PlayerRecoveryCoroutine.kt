/*
 * Runs the same seek-then-prepare steps as PlayerAdvanceAction but with no null check, so
 * getPlayer must return a player or the !! throws.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

suspend fun playerRecoveryCoroutine(activity: LiveSessionActivity) {
    if (LiveSessionActivity.getViewModel(activity).isLiveStream()) {
        LiveSessionActivity.getPlayer(activity)!!.seekTo(LiveSessionActivity.getPlayer(activity)!!.currentPosition)
    } else {
        LiveSessionActivity.getPlayer(activity)!!.seekToNext()
        LiveSessionActivity.getPlayer(activity)!!.seekToDefaultPosition()
    }
    LiveSessionActivity.getPlayer(activity)!!.prepare()
}
