/*
 * Streams one store content. onCreate reads the content from the intent and finishes at once when
 * there is no link. Otherwise it plays the link, optionally ending at a sampling limit, and
 * resumes from the content's lastSeek. Once playback is set up it checks installed apps against a
 * stored blocked list. finish is overridden so every exit, including the sampling stop and the
 * exit callback, returns the content's id and the player's position.
 */
package co.valmera.app.ui.common.offline.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.antmedia.ui.session.activities.StringListTypeToken
import com.google.gson.Gson
import kotlinx.coroutines.launch
import utils.BlockedPackageFilter

/**
 * Streams a store content's video from its link, from where the viewer left it. A sample (a content not bought)
 * stops at its sampling duration (seconds). On close it hands back the content's id and where playback stopped.
 */
class OnlineExoPlayerActivity : BaseActivity() {

    private var player: ExoPlayer? = null
    /**
     * Kept past onCreate so finish can return its id.
     */
    private var content: ContentBaseModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)
        @Suppress("DEPRECATION")
        content = intent.getSerializableExtra(PARAM_CONTENT) as? ContentBaseModel
        val model = content
        // No content or no link closes the screen before any player exists. A content that was
        // read but has no link still returns its id, with position 0.
        if (model?.url.isNullOrEmpty()) {
            finish()
            return
        }
        title = model!!.name
        player = ExoPlayer.Builder(this).build().also {
            findViewById<PlayerView>(R.id.player_view)!!.player = it
            it.setMediaItem(MediaItem.fromUri(model.url!!))
            // A sampling stop is scheduled only when the flag is set and the duration is positive.
            // The message fires when playback reaches that position, for example 30 seconds at
            // 30000 ms, on the main looper. It is deleted after it fires, so seeking back does not
            // fire it again.
            val sampleSeconds = intent.getIntExtra(PARAM_SAMPLING_DURATION, 0)
            if (intent.getBooleanExtra(PARAM_IS_SAMPLING, false) && sampleSeconds > 0) {
                it.createMessage { _, _ -> runOnUiThread { finish() } }
                    .setLooper(mainLooper)
                    .setPosition(sampleSeconds * 1000L)
                    .setDeleteAfterDelivery(true)
                    .send()
            }
            it.prepare()
            // Resumes only from a positive lastSeek, in the same milliseconds that finish hands
            // back as lastSeek.
            model.lastSeek?.takeIf { seek -> seek > 0 }?.let { seek -> it.seekTo(seek) }
            it.playWhenReady = true
        }
        checkHarmfulApps()
    }

    /** The institute's blocked apps (screen recorders and the like) found installed stop the video behind a warning. */
    private fun checkHarmfulApps() {
        // The blocked list is a JSON string array kept in private preferences; when it is absent
        // it reads as an empty list.
        val json = getSharedPreferences("blocked_packages", MODE_PRIVATE).getString("packages", null)
        val blocked: List<String> = json?.let { Gson().fromJson<ArrayList<String>?>(it, StringListTypeToken().type) }.orEmpty()
        // Launched in the activity's lifecycle scope, so the check is cancelled with the screen.
        lifecycleScope.launch {
            BlockedPackageFilter(this@OnlineExoPlayerActivity).findHarmfulPackages(blocked, HarmfulAppsCheckListener(this, this@OnlineExoPlayerActivity))
        }
    }

    /** Pauses the video (a timer's or the harmful-apps check's stop). */
    fun pauseFromTimer() {
        // Null-safe, so a call after onDestroy does nothing.
        player?.pause()
    }

    /** Leaves the player (its exit dialog's confirm), handing back where playback stopped. */
    fun exitFromCallback() = finish()

    override fun finish() {
        content?.let {
            // Set before super.finish and read from a player not yet released, since onDestroy
            // runs after finish.
            setResult(RESULT_OK, Intent().putExtra("id", it.id).putExtra("lastSeek", player?.currentPosition ?: 0L))
        }
        super.finish()
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    object Launcher {
        fun createSamplingIntent(context: Context, content: ContentBaseModel, playerType: Int,
                                 isSampling: Boolean, samplingDuration: Int?): Intent =
            Intent(context, OnlineExoPlayerActivity::class.java)
                .putExtra(PARAM_CONTENT, content)
                .putExtra(PARAM_PLAYER_TYPE, playerType)
                .putExtra(PARAM_IS_SAMPLING, isSampling)
                .putExtra(PARAM_SAMPLING_DURATION, samplingDuration ?: 0)
    }

    companion object {
        const val PARAM_CONTENT = "PARAM_CONTENT"
        const val PARAM_PLAYER_TYPE = "PARAM_PLAYER_TYPE"
        const val PARAM_IS_SAMPLING = "PARAM_IS_SAMPLING"
        const val PARAM_SAMPLING_DURATION = "PARAM_SAMPLING_DURATION"
    }
}
