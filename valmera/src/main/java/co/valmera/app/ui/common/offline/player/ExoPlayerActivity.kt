/*
 * Plays one downloaded video. onCreate builds an ExoPlayer whose media sources read through the
 * application's cache data source factory. It points the player at the path from the intent and
 * starts playback once prepared, and onDestroy releases it. The companion's createIntent packs the
 * title and path that onCreate reads back by the same keys.
 */
package co.valmera.app.ui.common.offline.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import co.valmera.app.R
import co.valmera.app.ValmeraApplication
import co.valmera.app.ui.base.BaseActivity
import models.VideoContent

/** Plays a downloaded video from the download cache. */
class ExoPlayerActivity : BaseActivity() {

    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)
        title = intent.getStringExtra(PARAM_TITLE)
        val app = application as ValmeraApplication
        // The source factory wraps the app's cache data source factory, so every media item is
        // read through its data sources.
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(app.buildCacheDataSourceFactory()))
            .build().also {
                findViewById<PlayerView>(R.id.player_view)!!.player = it
                // A missing path becomes an empty URI string, not null.
                it.setMediaItem(MediaItem.fromUri(intent.getStringExtra(PARAM_PATH).orEmpty()))
                it.prepare()
                it.playWhenReady = true
            }
    }

    override fun onDestroy() {
        // Released and cleared so the player's resources go with the screen and no later call
        // reaches a released player.
        player?.release()
        player = null
        setResult(RESULT_OK)
        super.onDestroy()
    }

    companion object {
        const val PARAM_TITLE = "PARAM_TITLE"
        const val PARAM_PATH = "PARAM_PATH"
        const val PARAM_WATERMARK = "PARAM_WATERMARK"

        private var revolveStatusPdf = false

        @JvmStatic
        fun setRevolveStatusPdf(status: Boolean) {
            revolveStatusPdf = status
        }

        fun createIntent(context: Context, content: VideoContent, startPosition: Long?, isWatermarkImg: Int?): Intent =
            Intent(context, ExoPlayerActivity::class.java)
                .putExtra(PARAM_TITLE, content.title)
                .putExtra(PARAM_PATH, content.path)
                .putExtra(PARAM_WATERMARK, isWatermarkImg ?: 0)
    }
}
