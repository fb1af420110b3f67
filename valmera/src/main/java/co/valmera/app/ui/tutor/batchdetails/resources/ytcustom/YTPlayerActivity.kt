/*
 * Plays a single YouTube video full screen inside a secure window, using a custom player UI and a
 * fullscreen helper that is built once the player is ready. onCreate reads the launch extras,
 * initialises the player view and attaches a listener whose playing state drives a one-second
 * timer. That timer counts watched seconds, reveals a share bar after enough viewing, and the
 * total is recorded through the view model on destroy. onResume pauses and releases the player
 * while a second display is casting or developer debugging is on, and resumes once neither
 * applies. Blocked package names from shared preferences are checked each resume, and a match
 * stops playback behind a blocking dialog.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.ytcustom

import analytics.AnalyticsTracker
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.leaderboard.WhatsAppSharingContent
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import co.valmera.app.ui.common.youtube.player.views.YouTubePlayerView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import extensions.isNotNullOrEmpty
import extensions.isTrue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import utils.BlockedPackageFilter
import helpers.FileOpener
import lg.Logger
import lg.PermissionUseCase
import videoplayer.FullScreenHelper
import videoplayer.PlayerViewModel
import youtubelisteners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import youtubeutils.YouTubeCuePlayer

class YTPlayerActivity : BaseActivity() {

    /**
     * Assigned in setupViewModel, which onCreate calls before anything else reads it;
     * setupShareButton and the share flow depend on it.
     */
    private lateinit var viewModel: PlayerViewModel

    private var customPlayerView: View? = null
    /**
     * Null until onYouTubePlayerReady fires, so every play or pause call before then is skipped
     * through the safe call.
     */
    private var youTubePlayer: YouTubePlayer? = null
    private var fullScreenHelper: FullScreenHelper? = null
    /**
     * Built in onCreate but only registered with the player view by attachPlayerListener, which
     * may be deferred until developer debugging is off.
     */
    private var playerListener: YouTubePlayerListener? = null

    private var videoId = ""
    private var videoResourceId = 0
    private var sourceId = ""
    private var source = ""
    private var isHtml = false
    private var isSpeedEnabled = false
    /**
     * Mirrors the player's state through onPlayingChanged; the timer counts only while it is true,
     * and the share actions use it to resume a paused video.
     */
    private var isPlaying = false
    /**
     * Set when onResume stops playback because debugging is on, so the next clean resume
     * re-attaches the listener that onCreate skipped.
     */
    private var pendingResume = false

    /**
     * Seconds actually spent playing; saveWatchProgress reports it and resets it to zero.
     */
    private var watchedSeconds = 0L
    private var shareabilityData: AppSharingData? = null
    private var durationTimer: Disposable? = null
    /**
     * Keeps the timer from revealing the share bar a second time after the user has closed it.
     */
    private var shareBarShown = false
    /**
     * Cancelled in onDestroy, which ends the blocked-package check if the activity goes away
     * first.
     */
    private val scope: CoroutineScope = MainScope()

    override fun handlePermissionResult(permissionUseCase: PermissionUseCase) {
        // Only the MicrophonePermission result is acted on here; every result is still passed on
        // to the base class afterwards.
        when(permissionUseCase) {
            is PermissionUseCase.MicrophonePermission -> {
                when {
                    permissionUseCase.isGranted() -> {
                        shareVideoToWhatsApp()
                    }
                    else -> {
                        showToast(getString(R.string.storage_permission_required))
                    }
                }
            }
            else -> {}
        }
        super.handlePermissionResult(permissionUseCase)
    }

    override fun showDevSettingsDialog() {
        // The dialog is built once and reused, so repeated calls from onCreate and onResume never
        // stack copies.
        if (devSettingsDialog == null) {
            devSettingsDialog = AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.alert)
                .setMessage(R.string.label_content_dialog)
                .setPositiveButton(getString(R.string.go_to_setting)) { _, _ ->
                    startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
                    // The activity finishes as soon as the settings screen opens, so playback
                    // starts again only through a new launch.
                    finish()
                }
                .create()
        }
        devSettingsDialog?.let {
            // Showing only when hidden avoids re-showing a dialog that is already on screen.
            if (!it.isShowing) it.show()
        }
    }

    fun updateShareBarLayout(orientation: Int) {
        val params = findViewById<View>(R.id.whatsAppShareBar)!!.layoutParams
        // Landscape fixes the bar at 1000 pixels wide; portrait lets it fill the parent.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) params.width = 1000
        else params.width = LinearLayout.LayoutParams.MATCH_PARENT
        findViewById<View>(R.id.whatsAppShareBar)!!.layoutParams = params
    }

    fun loadBlockedPackages() {
        // Reads a JSON array of package names saved under the "packages" key; a missing or empty
        // value skips the check entirely.
        val blockedJson = getSharedPreferences("blocked_packages", MODE_PRIVATE).getString("packages", null)

        if (blockedJson.isNotNullOrEmpty()) {
            try {
                val type = object : TypeToken<ArrayList<String>>() {}.type
                val packages = Gson().fromJson<ArrayList<String>>(blockedJson, type)
                saveBlockedPackages(packages)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log(e.message ?: "Exception while parsing blocked packages in ExoPlayerActivity:184")
            }
        }
    }

    fun captureView(view: View, width: Int, height: Int): Bitmap {
        // With a zero width or height, as shareVideoToWhatsApp passes, no new measure pass runs
        // and the view keeps its current on-screen size.
        if (width > 0 && height > 0) {
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(FileOpener.toPixels(width), View.MeasureSpec.EXACTLY)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(FileOpener.toPixels(height), View.MeasureSpec.EXACTLY)
            view.measure(widthMeasureSpec, heightMeasureSpec)
        }
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Falls back to 420 pixels on any side that measured as zero, so an unlaid-out view still
        // yields a bitmap and createBitmap never gets a zero size.
        val bitmap = Bitmap.createBitmap(
            if (view.measuredWidth > 0) view.measuredWidth else 420,
            if (view.measuredHeight > 0) view.measuredHeight else 420,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The background is drawn first so the view's content is painted over it.
        view.background?.draw(canvas)
        view.draw(canvas)
        return bitmap
    }

    fun hideSystemUi() {
        // On KitKat and above the sticky immersive flags hide both bars; older versions only hide
        // the status bar.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> setImmersiveUi()
            else -> window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    // Counts seconds of playback once per second; after three minutes the share bar is shown.
    fun startDurationTimer() {
        // timer(1, SECONDS) repeated emits roughly once a second on the main thread. Paused
        // seconds are not counted, so the bar appears on the tick where watchedSeconds reaches
        // 181, and only when sharing data was passed in.
        durationTimer = Observable.timer(1, TimeUnit.SECONDS)
            .repeat()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isPlaying) {
                    watchedSeconds += 1
                    Log.i("Duration Watched", "$watchedSeconds")
                    if (watchedSeconds > 180L && !shareBarShown && shareabilityData != null) {
                        shareBarShown = true
                        findViewById<View>(R.id.whatsAppShareBar)!!.visibility = View.VISIBLE
                    }
                }
            }
    }

    fun readIntentExtras() {
        // Every extra falls back to an empty string, zero or false when absent, so a bare intent
        // still opens without crashing here.
        videoId = intent?.getStringExtra("PARAM_VIDEO_ID") ?: ""
        videoResourceId = intent?.getIntExtra("PARAM_VIDEO_RESOURCE_ID", 0) ?: 0
        source = intent?.getStringExtra("PARAM_SOURCE") ?: ""
        sourceId = intent?.getStringExtra("PARAM_SOURCE_ID") ?: ""
        isHtml = intent?.getBooleanExtra("PARAM_HTML", false) ?: false
        isSpeedEnabled = intent?.getBooleanExtra("PARAM_SPEED", false) ?: false
        shareabilityData = intent.getParcelableExtra("PARAM_SHAREABILITY_DATA")
    }

    fun setupShareButton() {
        // Fills the share card before the bar is wired, so the card holds its content when the
        // timer later reveals the bar.
        applyShareability()
        findViewById<AppCompatImageView>(R.id.ivCloseButton)!!.setOnClickListener {
            findViewById<View>(R.id.whatsAppShareBar)!!.visibility = View.GONE
            if (!isPlaying) youTubePlayer?.play()
        }
        // Generic sharing uses the primary button style and a share icon; otherwise the button is
        // styled for WhatsApp. shareVideoToWhatsApp makes the same check.
        if (viewModel.getOrganizationDetails()?.isGenericShare.isTrue()) {
            findViewById<LinearLayout>(R.id.llShareWhatsAppVideo)!!.background = ContextCompat.getDrawable(this, R.drawable.bg_btn_primary)
            findViewById<AppCompatImageView>(R.id.ivShare)!!.setImageResource(R.drawable.ic_share_white)
        } else {
            findViewById<LinearLayout>(R.id.llShareWhatsAppVideo)!!.background = ContextCompat.getDrawable(this, R.drawable.bg_btn_share_whatsapp)
            findViewById<AppCompatImageView>(R.id.ivShare)!!.setImageResource(R.drawable.ic_whatsapp_bold)
        }
        findViewById<LinearLayout>(R.id.llShareWhatsAppVideo)!!.setOnClickListener {
            when {
                // Sharing needs the storage permission; without it a request is sent with code
                // 1025 and the outcome arrives in handlePermissionResult.
                hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") -> shareVideoToWhatsApp()
                else -> {
                    val perms = Logger.getPermissionEnumsList("android.permission.WRITE_EXTERNAL_STORAGE")
                    requestPermissions(PermissionUseCase.PermissionRequest(1025, perms))
                }
            }
        }
    }

    override fun onBackPressed() {
        val playerView = findViewById<YouTubePlayerView>(R.id.youTubePlayerView)
        // Back first leaves fullscreen; only a second press closes the activity.
        if (playerView != null && playerView.isFullScreen()) {
            playerView.exitFullScreen()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The helper is told the new orientation before the checks below, which read its updated
        // isFullScreen flag.
        fullScreenHelper?.onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)

        when {
            // The helper's flag wins over orientation, so a player in fullscreen stays there even
            // after rotating to portrait.
            fullScreenHelper != null && fullScreenHelper!!.isFullScreen -> {
                findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.enterFullScreen()
            }
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT -> {
                findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.exitFullScreen()
            }
            fullScreenHelper != null -> {
                findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.exitFullScreen()
            }
        }

        // When the system auto-rotate setting is on, any orientation lock is cleared so the device
        // can rotate freely again.
        val rotationSetting = Settings.System.getInt(contentResolver, "accelerometer_rotation", 0)
        if (rotationSetting == 1) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        val orientation = newConfig.orientation
        updateShareBarLayout(orientation)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_y_t_player)
        setupViewModel()
        readIntentExtras()

        hideSystemUi()

        when {
            // Only HTML content passes the view model's player options; other videos initialise
            // with null options.
            isHtml -> findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.initialize(viewModel.getPlayerOptions())
            else -> findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.initialize(null)
        }
        // Registering the player view as a lifecycle observer lets it follow the activity's
        // lifecycle events.
        findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.let { lifecycle.addObserver(it) }

        customPlayerView = findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.inflateCustomPlayerUi(R.layout.layout_custom_ytplayer)

        // A missing custom UI shows an error and leaves, but the rest of onCreate still runs.
        if (customPlayerView == null) {
            showToastRes(R.string.something_went_wrong)
            onBackPressed()
        }

        playerListener = object : YouTubePlayerListener(), FullScreenHelper.Listener {
            override fun onYouTubePlayerReady(youTubePlayer: YouTubePlayer) {
                this@YTPlayerActivity.youTubePlayer = youTubePlayer
                // The helper is created only when both the player view and the custom UI exist;
                // otherwise it stays null and fullscreen handling is skipped.
                fullScreenHelper = findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.let { playerView ->
                    customPlayerView?.let { customView ->
                        FullScreenHelper(this@YTPlayerActivity, customView, youTubePlayer, playerView, this, isSpeedEnabled)
                    }
                }
                fullScreenHelper?.let { helper ->
                    youTubePlayer.addListener(helper)
                    findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.addFullScreenListener(helper)
                }

                // The video is cued at 0 seconds, not played, so playback begins when onResume or
                // the user calls play.
                if (videoId.isNotNullOrEmpty()) YouTubeCuePlayer.cueVideo(youTubePlayer, lifecycle, videoId, 0f)
            }

            override fun onPlayingChanged(playing: Boolean) {
                isPlaying = playing
            }
        }

        when {
            // With developer debugging on, onCreate stops here: the listener is not attached, no
            // timer starts and the share bar is never set up for this instance.
            isAdbEnabled() -> return showDevSettingsDialog()
        }

        attachPlayerListener()
        startDurationTimer()

        // The share bar is configured only when sharing data arrived in the intent, matching the
        // timer's null check.
        if (shareabilityData != null) {
            setupShareButton()
            updateShareBarLayout(resources.configuration.orientation)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Progress is saved before the timer is disposed so the final count is recorded.
        saveWatchProgress()
        durationTimer?.dispose()
        scope.cancel()
    }

    override fun onResume() {
        super.onResume()
        val display = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        when {
            // With more than one display and active casting, the player is released and a cast
            // dialog shown. With more than one display and no casting, nothing is paused or
            // played.
            display.displays.size > 1 -> {
                when {
                    viewModel.isCasting() -> {
                        youTubePlayer?.pause()
                        findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.release()
                        showCastDialog()
                    }
                }
            }
            isAdbEnabled() -> {
                // Marks that the listener must be re-attached once debugging is turned off,
                // because onCreate or this branch skipped it.
                pendingResume = true
                youTubePlayer?.pause()
                findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.release()
                showDevSettingsDialog()
            }
            else -> {
                dismissCastDialog()
                dismissDevSettingsDialog()
                if (pendingResume) {
                    pendingResume = false
                    attachPlayerListener()
                }
                // Runs on every clean resume, so a paused video continues when the user returns.
                youTubePlayer?.play()
            }
        }
        // The blocked-package check runs on every resume, not only on launch.
        viewModel.onResumed()
        loadBlockedPackages()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        when {
            // Immersive flags can be cleared when the window loses focus, so they are reapplied
            // whenever focus returns.
            hasFocus -> hideSystemUi()
        }
    }

    fun attachPlayerListener() {
        // Does nothing when onCreate has not built the listener yet.
        val listener = playerListener ?: return
        findViewById<YouTubePlayerView>(R.id.youTubePlayerView)?.addYouTubePlayerListener(listener)
    }

    fun trackEvent(event: String) {
        // Analytics failures are logged as warnings and never interrupt playback or sharing.
        try {
            val data = hashMapOf<String, Any?>()
            data["screen_name"] = "video_player_screen"
            // Sends the numeric resource id, not the YouTube video id string.
            data["video_id"] = videoResourceId
            AnalyticsTracker.track(event, data, this)
        } catch (e: Exception) {
            Logger.warn(e)
        }
    }

    fun saveWatchProgress() {
        // Resetting to zero after reporting keeps a later call from sending the same seconds
        // twice.
        viewModel.recordWatch(watchedSeconds, videoId, source, sourceId)
        watchedSeconds = 0
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun setImmersiveUi() {
        // The single else branch always applies, so all seven flags are set together.
        when {
            else -> window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    fun applyShareability() {
        val data = shareabilityData?.templateType
        when {
            // Styling runs only when a template is present; each field below is applied only if it
            // is non-null. Color.parseColor throws IllegalArgumentException on an unparsable
            // colour string.
            data != null -> {
                shareabilityData?.footerTextColor?.let {
                    findViewById<TextView>(R.id.tvOrgName)!!.setTextColor(Color.parseColor(it))
                    findViewById<TextView>(R.id.tvFooterSubtitle)!!.setTextColor(Color.parseColor(it))
                }
                if (data.bgImage != null) {
                    Glide.with(this).load(data.bgImage).into(findViewById<ImageView>(R.id.bgImage)!!)
                }
                if (data.frontImage != null) {
                    Glide.with(this).load(data.frontImage).into(findViewById<ImageView>(R.id.frontImage)!!)
                }
                if (data.appIcon != null) {
                    Glide.with(this).load(data.appIcon).into(findViewById<ImageView>(R.id.ivLogo)!!)
                }
                data.titleColor?.let {
                    findViewById<TextView>(R.id.tvTitle1)!!.setTextColor(Color.parseColor(it))
                    findViewById<TextView>(R.id.tvTitle2)!!.setTextColor(Color.parseColor(it))
                }
                if (data.title1 != null) {
                    findViewById<TextView>(R.id.tvTitle1)!!.text = data.title1
                }
                if (data.title2 != null) {
                    findViewById<TextView>(R.id.tvTitle2)!!.text = data.title2
                }
                if (data.appName != null) {
                    findViewById<TextView>(R.id.tvOrgName)!!.text = data.appName
                }
                if (data.footerSubtitle != null) {
                    findViewById<TextView>(R.id.tvFooterSubtitle)!!.text = data.footerSubtitle
                }
            }
        }
    }

    fun setupViewModel() {
        // Injection must run first, because it supplies the factory read on the next line.
        component.inject(this)
        val factory = appMessenger
        viewModel = ViewModelProvider(this, factory).get(PlayerViewModel::class.java)
    }

    override fun saveBlockedPackages(blockedPackages: ArrayList<String>) {
        super.saveBlockedPackages(blockedPackages)
        // The check runs in the main scope, so the dialog and player calls happen on the UI
        // thread.
        scope.launch {
            val filter = BlockedPackageFilter(this@YTPlayerActivity)
            filter.findHarmfulPackages(blockedPackages, object : BlockedPackageFilter.Callback {
                override fun onHarmfulPackagesFound(harmfulPackageNames: List<String>) {
                    // A dialog is shown only while the launched coroutine is still active and at
                    // least one installed package matched.
                    if (isActive && harmfulPackageNames.isNotEmpty()) {
                        val bundle = Bundle()
                        // The matched names, comma-joined, go to the "recording" analytics event
                        // before playback pauses.
                        bundle.putString("app_name", harmfulPackageNames.joinToString())
                        FirebaseAnalytics.getInstance(this@YTPlayerActivity).logEvent("recording", bundle)
                        youTubePlayer?.pause()
                        android.app.AlertDialog.Builder(this@YTPlayerActivity)
                            .setTitle(R.string.warning)
                            .setMessage(getString(R.string.please_uninstall_following_apps) + harmfulPackageNames.joinToString("\n"))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.okay)) { dialog, _ ->
                                dialog?.dismiss()
                                // The dialog cannot be cancelled, and its only button closes the
                                // player.
                                finish()
                            }
                            .show()
                    }
                }
            })
        }
    }

    fun shareVideoToWhatsApp() {
        trackEvent("shareability_share_on_video_click")
        val content = findViewById<CardView>(R.id.cvContent)!!
        // Passing 0 and 0 captures the card at its current laid-out size instead of forcing a new
        // one.
        val bitmap = captureView(content, 0, 0)
        when {
            viewModel.getOrganizationDetails()?.isGenericShare.isTrue() -> {
                FileOpener.shareImage(bitmap, this, shareabilityData?.sharingText)
            }
            else -> {
                FileOpener.shareWhatsApp(this, WhatsAppSharingContent(bitmap, shareabilityData?.sharingText))
            }
        }
        // The bar is hidden and a paused video resumed whichever share route was taken.
        findViewById<View>(R.id.whatsAppShareBar)!!.visibility = View.GONE
        if (!isPlaying) youTubePlayer?.play()
    }

    companion object {
        /**
         * Keys here must match the ones readIntentExtras reads. sourceName is stored as the source
         * id and sourceType as the source.
         */
        fun createIntent(context: Context, html: Boolean, useSpeedControls: Boolean, videoId: String?, sourceName: String?, sourceType: String?, videoResourceId: Int?, shareData: AppSharingData?): Intent {
            return Intent(context, YTPlayerActivity::class.java)
                .putExtra("PARAM_VIDEO_ID", videoId)
                .putExtra("PARAM_VIDEO_RESOURCE_ID", videoResourceId)
                .putExtra("PARAM_SOURCE_ID", sourceName)
                .putExtra("PARAM_SOURCE", sourceType)
                .putExtra("PARAM_HTML", html)
                .putExtra("PARAM_SPEED", useSpeedControls)
                .putExtra("PARAM_SHAREABILITY_DATA", shareData)
        }
    }
}
