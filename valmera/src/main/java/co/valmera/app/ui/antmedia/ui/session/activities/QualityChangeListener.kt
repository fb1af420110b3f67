package co.valmera.app.ui.antmedia.ui.session.activities

import lg.AppLogger

class QualityChangeListener(
    private val activity: LiveSessionActivity
) : (Boolean, String) -> Unit {

    override fun invoke(p1: Boolean, p2: String) {
        onQualityChanged(p1, p2)
    }

    /**
     * Only acts once the quality has actually been read; other calls are ignored.
     */
    private fun onQualityChanged(videoQualityRead: Boolean, selectedQuality: String) {
        if (videoQualityRead) {

            AppLogger.d("@@LiveSessionActivity", "onVideoSizeChanged: saving lastSelectedQuality: $selectedQuality")
            activity.dataManager.setLastSelectedLSQuality(selectedQuality)

            // simpleExoplayer is lateinit; nothing to restart before it has been created
            val simpleExoplayer = try {
                activity.simpleExoplayer
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            simpleExoplayer?.let {
                // As in the other recovery paths, a live stream keeps its current position, while
                // other content moves to the next item at its default position, before preparing
                // again.
                if (activity.mLiveSessionViewModel.isLiveStream()) {
                    it.seekTo(it.currentPosition)
                } else {
                    it.seekToNext()
                    it.seekToDefaultPosition()
                }
                it.prepare()
            }
        }
    }
}
