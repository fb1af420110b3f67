/*
 * Plays one grow video in an ExoPlayer and offers either an edit action for a template or share,
 * WhatsApp share, download and delete actions for a saved video, chosen by the PARAM_SOURCE_SCREEN
 * extra. onCreate reads the extras into GrowVideoPlayViewModel. From then on, the view model holds
 * the current template or video, and the click handlers, analytics events and playback start all
 * read it back from there. Edit and delete results arrive as Resource values on view-model
 * LiveData and drive the loader, toasts and the next screen. Sharing needs a local file. When the
 * file is absent, the flow asks for storage permission, downloads through VideoDownloader, and on
 * success calls the share step again, which then finds the file.
 */
package co.valmera.app.ui.tutor.grow.videos

import androidx.media3.common.Player
import o4.AnalyticsHelper as AnalyticsTracker
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.GrowVideoTemplateFormModel
import co.valmera.app.data.model.grow.videos.MyVideoTemplateModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity
import databinding.ActivityGrowVideoPlayBinding
import dialogs.ConfirmDialog
import dialogs.VideoDownloader
import lg.AttachmentDownloader
import helpers.VideoFileNameHelper
import s5.Resource
import viewmodel.GrowVideoPlayViewModel
import java.io.File

class GrowVideoPlayActivity : BaseActivity() {

    /**
     * Assigned in injectViewModel. onCreate calls that before readIntentData and the click
     * handlers, because reading a lateinit property before assignment throws.
     */
    lateinit var viewModel: GrowVideoPlayViewModel

    lateinit var binding: ActivityGrowVideoPlayBinding
    /**
     * Backs getViewById. Only found views are stored, so an id that is not in the layout is
     * searched for again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Null until initPlayer runs and again after onDestroy. The ?. calls in pausePlayback,
     * resumePlayback and onDestroy make those moments no-ops, for example when there was no
     * preview URL or video URL to play.
     */
    private var player: ExoPlayer? = null
    // the download or share (WhatsApp or not; none for a plain download) waiting for the storage permission
    private var pendingWhatsappShare: Boolean? = null
    /**
     * Kept together with pendingWhatsappShare so onPermissionResultSingle can repeat the exact
     * download or share after the permission dialog.
     */
    private var pendingShareText: String? = null

    companion object Launcher {
        /**
         * Only the saved-video extra and the source screen are put here. For intents built by this
         * helper, the category extra read elsewhere in the activity is therefore null.
         */
        fun createIntent(context: Context, myVideoData: MyVideoTemplateModel, sourceScreen: String): Intent {
            val intent = Intent(context, GrowVideoPlayActivity::class.java)
            intent.putExtra("PARAM_MY_VIDEO_DATA", myVideoData)
            intent.putExtra("PARAM_SOURCE_SCREEN", sourceScreen)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGrowVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: the view model must exist before readIntentData stores the template or
        // video, and the player lookup below reads what readIntentData stored.
        injectViewModel()
        setupToolbar()
        initListeners()
        readIntentData()

        // Initialize player with video url from current state
        val template = viewModel.currentTemplate()
        val myVideo = viewModel.currentVideo()
        // A template is checked first. With neither a template nor a video, or with a null URL, no
        // player is built and the player view stays empty.
        if (template != null) {
            template.previewURL?.let { initPlayer(it) }
        } else if (myVideo != null) {
            myVideo.videoUrl?.let { initPlayer(it) }
        }

        // LiveData delivers its latest value to a newly registered active observer, so a
        // template-form result the view model already holds reaches onTemplateFormResult again
        // here.
        observeTemplate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting the field to null after release makes any later pausePlayback or resumePlayback
        // call do nothing.
        player?.release()
        player = null
    }

    private fun observeTemplate() {
        viewModel.templateLiveData().observe(this) {
            onTemplateFormResult(it)
        }
    }

    private fun observeDelete() {
        // Removing this activity's earlier observers first leaves exactly one, so repeated
        // confirmations do not make onDeleteResult run several times for one result.
        viewModel.deleteLiveData().removeObservers(this)
        viewModel.deleteLiveData().observe(this) {
            onDeleteResult(it)
        }
    }

    private fun onTemplateFormResult(resource: Resource<GrowVideoTemplateFormModel>) {
        // LOADING shows the loader and makes the edit button unclickable, which blocks repeat taps
        // during the request. SUCCESS and ERROR both hide the loader and make the button clickable
        // again. Any other status is ignored.
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                viewModel.loader().setLoading(false)
                val videoFormData = resource.data?.videoTemplateFormModel

                videoFormData?.let {
                    // SINGLE_TOP reuses an edit form already on top of the stack instead of
                    // stacking a second one. If the response carries no form data, nothing opens,
                    // but the button is still made clickable.
                    startActivity(
                        VideoEditFormActivity.createIntent(
                            this,
                            it,
                            false,
                            intent.getStringExtra("PARAM_CATEGORY_TYPE")
                        )
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                }
                binding.editButton.isClickable = true
            }
            ResourceStatus.ERROR -> {
                viewModel.loader().setLoading(false)
                showError(resource.error?.localizedMessage)
                binding.editButton.isClickable = true
            }
            ResourceStatus.LOADING -> {
                viewModel.loader().setLoading(true)
                binding.editButton.isClickable = false
            }
            else -> Unit
        }
    }

    private fun onDeleteResult(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                viewModel.loader().setLoading(false)
                showToastRes(R.string.video_deleted)
                // If a MyVideosActivity is already in the task, CLEAR_TOP finishes the activities
                // above it, this player included.
                startActivity(
                    Intent(this, MyVideosActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
            ResourceStatus.ERROR -> {
                viewModel.loader().setLoading(false)
                showError(resource.error?.localizedMessage)
            }
            ResourceStatus.LOADING -> {
                viewModel.loader().setLoading(true)
            }
            else -> Unit
        }
    }

    private fun initListeners() {
        setupClickListeners()
    }

    private fun showTemplateLayout() {
        binding.shareOptions.visibility = View.GONE
        binding.editButton.visibility = View.VISIBLE
    }

    private fun showShareOptions() {
        binding.shareOptions.visibility = View.VISIBLE
        binding.editButton.visibility = View.GONE
        // Fills the four option rows with a label and icon each. Click listeners are attached
        // separately in setupClickListeners.
        setupOptionItem(
            resources.getString(R.string.whatsapp_option),
            binding.whatsappShare.root,
            R.drawable.ic_whatsapp_green
        )
        setupOptionItem(
            resources.getString(R.string.share),
            getViewById(R.id.share)!!,
            R.drawable.ic_white_share_icon
        )
        setupOptionItem(
            resources.getString(R.string.download_option),
            binding.download.root,
            R.drawable.ic_download_white
        )
        setupOptionItem(
            resources.getString(R.string.delete),
            binding.delete.root,
            R.drawable.ic_chat_delete_new_white
        )
    }

    private fun setupClickListeners() {
        val sourceScreen = if (intent.hasExtra("PARAM_SOURCE_SCREEN")){
            intent.getStringExtra("PARAM_SOURCE_SCREEN")
        }else null
        // The source screen decides both the layout and which listeners exist. Any other or absent
        // value attaches no listeners and leaves the edit button and share options as the layout
        // inflated them.
        when (sourceScreen) {
            "SOURCE_SCREEN_TEMPLATE" -> {
                binding.editButton.setOnClickListener { onEditClick(it) }
                showTemplateLayout()
            }
            "SOURCE_SCREEN_MY_VIDEOS" -> {
                showShareOptions()
                binding.delete.root.setOnClickListener { onDeleteClick(it) }
                binding.download.root.setOnClickListener { onDownloadClick(it) }
                binding.whatsappShare.root.setOnClickListener { onWhatsappShareClick(it) }
                binding.share.root.setOnClickListener { onShareClick(it) }
            }
        }
    }

    private fun onWhatsappShareClick(view: View) {
        // The WhatsApp share and the generic share differ only in the flag passed to shareVideo.
        // The share text is null when there is no current video.
        shareVideo(true, viewModel.currentVideo()?.shareText)
    }


    private fun onShareClick(view: View) {
        shareVideo(false, viewModel.currentVideo()?.shareText)
    }


    private fun onDownloadClick(view: View) {
        // A null share mode means download only: after a successful download, the callback in
        // downloadVideo skips the share step.
        shareWithStoragePermission(null, viewModel.currentVideo()?.shareText)
        trackEvent("grow_video_download_click", null)
    }

    private fun onDeleteClick(view: View) {
        showDeleteDialog()
        trackEvent("grow_video_delete_click", null)
    }

    private fun onEditClick(view: View) {
        if (!view.isEnabled) return
        // The next screen depends on templateFormScreen. Course and batch open
        // RecipientDetailsActivity with that type string. defaultScreen and any other value, null
        // included, ask the view model for the template form, whose result comes back through
        // onTemplateFormResult.
        val templateFormScreen = viewModel.currentTemplate()?.templateFormScreen
        when (templateFormScreen) {
            "courseScreen" -> {
                val categoryType = intent.getStringExtra("PARAM_CATEGORY_TYPE")
                val intent = viewModel.currentTemplate()?.let {
                    it.templateId?.let { templateId ->
                        RecipientDetailsActivity.createIntent(
                            this,
                            templateId,
                            "course",
                            categoryType
                        )
                    }
                }
                // If the template or its templateId is null, nothing is started.
                intent?.let { startActivity(it) }
                trackEvent("grow_video_edit_click", null)
            }
            "defaultScreen" -> {
                viewModel.currentTemplate()?.let {
                    it.templateId?.let { templateId ->
                        viewModel.openTemplateForm(templateId, null, null)
                    }
                }
                trackEvent("grow_video_edit_click", null)
            }
            "batchScreen" -> {
                val categoryType = intent.getStringExtra("PARAM_CATEGORY_TYPE")
                val intent =
                    viewModel.currentTemplate()?.let {

                        it.templateId?.let { templateId ->
                            RecipientDetailsActivity.createIntent(
                                this,
                                templateId,
                                "batch",
                                categoryType
                            )
                        }
                    }
                intent?.let { startActivity(it) }
                trackEvent("grow_video_edit_click", null)
            }
            else -> {
                viewModel.currentTemplate()?.let {
                    it.templateId?.let { templateId ->
                        viewModel.openTemplateForm(templateId, null, null)
                    }
                }
                trackEvent("grow_video_edit_click", null)
            }
        }

    }

    /**
     * Without the permission, only a request is made with code 345. The download does not start
     * here: onPermissionResultSingle starts it once that request is granted.
     */
    private fun shareWithStoragePermission(isWhatsappShare: Boolean?, shareText: String?) {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadVideo(isWhatsappShare, shareText, null)
            } else {
                pendingWhatsappShare = isWhatsappShare
                pendingShareText = shareText
                requestPermissionsDeprecated(
                    345,
                    *viewModel.permissionsFor(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            }
    }

    /**
     * Work continues only for request code 345, the code used in shareWithStoragePermission, and
     * only when it is granted. The pending values are never cleared, so a later grant for this
     * code reuses whatever the last request stored.
     */
    override fun onPermissionResultSingle(requestCode: Int, grantStatus: Boolean) {
        if (requestCode == 345 && grantStatus) downloadVideo(pendingWhatsappShare, pendingShareText, null)
    }

    private fun readIntentData() {
        // Template data is read only for SOURCE_SCREEN_TEMPLATE, and saved-video data only for
        // SOURCE_SCREEN_MY_VIDEOS. An absent data extra passes null to the view model, and any
        // other source screen stores nothing.
        val sourceScreen = if (intent.hasExtra("PARAM_SOURCE_SCREEN"))
            intent.getStringExtra("PARAM_SOURCE_SCREEN")
        else null

        if (sourceScreen == "SOURCE_SCREEN_TEMPLATE") {
            viewModel.setTemplate(
                if (intent.hasExtra("PARAM_VIDEO_TEMPLATE_DATA")) intent.getParcelableExtra(
                    "PARAM_VIDEO_TEMPLATE_DATA"
                )
                else null
            )
        } else if (intent.hasExtra("PARAM_SOURCE_SCREEN") &&
            intent.getStringExtra("PARAM_SOURCE_SCREEN") == "SOURCE_SCREEN_MY_VIDEOS"
        ) {
            viewModel.setMyVideo(
                if (intent.hasExtra("PARAM_MY_VIDEO_DATA")) intent.getParcelableExtra(
                    "PARAM_MY_VIDEO_DATA"
                )
                else null
            )
        }
    }

    private fun setupOptionItem(text: String, view: View, icon: Int) {
        // Each option row layout has to contain item_text and icon views; the !! throws a
        // NullPointerException if either is absent.
        view.findViewById<TextView>(R.id.item_text)!!.text = text
        view.findViewById<ImageView>(R.id.icon)!!.setImageDrawable(
            ResourcesCompat.getDrawable(resources, icon, null)
        )
    }

    private fun injectViewModel() {
        component.inject(this)
        // Injection runs first because component.inject supplies appMessenger, the factory passed
        // to ViewModelProvider. The provider keeps the same view model for this activity across
        // configuration changes.
        viewModel = ViewModelProvider(this, appMessenger)
            .get(GrowVideoPlayViewModel::class.java)
    }

    /**
     * The title is cleared after the toolbar becomes the action bar, so only the back arrow shows.
     * onOptionsItemSelected turns taps on that arrow (android.R.id.home) into onBackPressed.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.toolbar.title = ""
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Example: the first call for R.id.share searches the view hierarchy and stores the result,
     * and later calls return the cached view without searching.
     */
    fun getViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Pausing only clears playWhenReady rather than releasing, so the player keeps its
        // position and buffer, and onResume sets the flag back to true.
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        resumePlayback()
    }

    private fun initPlayer(url: String) {
        // The seek back and seek forward controls each jump 10,000 ms, that is, ten seconds.
        player = ExoPlayer.Builder(binding.playerView.context)
            .setSeekBackIncrementMs(10000L)
            .setSeekForwardIncrementMs(10000L)
            .build()
        // REPEAT_MODE_OFF plays the media once. It is set again after prepare, so the value
        // holds whichever call runs last.
        player?.repeatMode = Player.REPEAT_MODE_OFF

        binding.playerView.player = player

        val uri = Uri.parse(url)
        val mediaSource: MediaSource = buildMediaSource(uri)
        // The two flags reset the playback position but keep the player's state. With
        // playWhenReady true, playback starts as soon as enough media has buffered.
        player?.prepare(mediaSource, true, false)
        player?.repeatMode = Player.REPEAT_MODE_OFF
        player?.playWhenReady = true
        // Each player built here gets its own PlayerView attachment. Playback is paused in
        // onPause, and the player is released in onDestroy.
        binding.playerView.setShowBuffering(2)
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // The WebView is created only to read its default user-agent string, which the HTTP data
        // sources below send with their requests.
        val context = WebView(this)
        val userAgent = context.settings.userAgentString
        val lastPathSegment = uri.lastPathSegment
        // The format is chosen by substring checks on the last path segment. "clip.mp4" or
        // "song.mp3" gives a progressive source, and "master.m3u8" gives HLS. Anything else,
        // including a URL with no path segment, is treated as DASH. Because the checks are
        // contains, "a.mp4.m3u8" takes the first branch.
        return when {
            lastPathSegment?.contains("mp3") == true ||
                    lastPathSegment?.contains("mp4") == true -> {
                ProgressiveMediaSource.Factory(
                    DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                ).createMediaSource(MediaItem.fromUri(uri))
            }

            lastPathSegment?.contains("m3u8") == true -> {
                HlsMediaSource.Factory(
                    DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                ).createMediaSource(MediaItem.fromUri(uri))
            }

            else -> {
                // The DASH manifest is fetched by the second data source factory, which sends the
                // WebView user agent. The chunks are fetched by the factory wrapped in
                // DefaultDashChunkSource.
                DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(
                        DefaultHttpDataSource.Factory().setUserAgent("ua")
                    ),
                    DefaultHttpDataSource.Factory().setUserAgent(userAgent)
                ).createMediaSource(MediaItem.fromUri(uri))
            }
        }
    }

    private fun resumePlayback() {
        player?.playWhenReady = true
    }

    private fun pausePlayback() {
        player?.playWhenReady = false
    }


    private fun showDeleteDialog() {
        ConfirmDialog(
            this, 5,
            R.drawable.ic_delete_dialog,
            resources.getString(R.string.delete_video),
            resources.getString(R.string.delete_video_msg),
            resources.getString(R.string.delete_caps),
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(requestCode: Int) {
                    // With no current video or no videoId, no delete request is sent, but the
                    // observer below is still registered.
                    viewModel.currentVideo()?.videoId?.let {
                        viewModel.deleteVideo(it)
                    }
                    // The delete observer is registered only after the user confirms, not in
                    // onCreate. Each confirmation replaces the observer on the same LiveData.
                    observeDelete()
                }

                override fun onCancel(requestCode: Int) {}
            },
            false,
            "",
            true
        ).show()
    }

    private fun shareVideo(isWhatsappShare: Boolean, shareText: String?) {
        // The click is tracked before the checks below, so it is recorded even when no share
        // happens.
        trackEvent("grow_video_share_click", isWhatsappShare)
        val title = viewModel.currentVideo()?.videoTitle
        val downloadUrl = viewModel.currentVideo()?.videoUrl
        if (title == null || downloadUrl == null) {
            Log.d(
                "GrowVideoPlayActivity",
                "downloadAndShare: Either Video title or download url was null for video"
            )
            return
        }
        var file: File? = null
        // A storage location of 0 uses the bare title as the file name; any other value goes
        // through VideoFileNameHelper.buildFileName. downloadVideo applies the same rule, so both
        // methods look for the same file.
        if (viewModel.storageLocation(title) == 0) {
            file = AttachmentDownloader.getFile(this, title)
        } else {
            file = AttachmentDownloader.getFile(
                this,
                VideoFileNameHelper.buildFileName(title, viewModel.storageLocation(title))
            )
        }


        // With no local file, the same share mode goes into the permission-and-download path.
        // onSuccess in downloadVideo then calls shareVideo again, which now finds the file and
        // shares it.
        if (file == null || !file.exists()) {
            shareWithStoragePermission(isWhatsappShare, shareText)
            return
        } else {
            // The file is exposed through the app's FileProvider authority.
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it without storage
            // permission of its own.
            val uri = FileProvider.getUriForFile(
                this,
                resources.getString(R.string.valmera_provider_authority),
                file
            )
           if (uri != null){
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.setDataAndType(uri, contentResolver.getType(uri))
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)

                // Setting the package sends the intent only to WhatsApp. If no activity handles
                // it, startActivity throws ActivityNotFoundException, which is caught, and nothing
                // is shown.
                if (isWhatsappShare) {
                    shareIntent.setPackage("com.whatsapp")
                }

                try {
                    startActivity(shareIntent)
                } catch (ex: ActivityNotFoundException) {
                 }
           }
        }
    }

    /**
     * name overrides the video title only on retries. The first call passes null, so the current
     * video's title is used.
     */
    private fun downloadVideo(isWhatsappShare: Boolean?, shareText: String?, name: String?, retry: Int = 0) {
        val title = name ?: viewModel.currentVideo()?.videoTitle
        val downloadUrl = viewModel.currentVideo()?.videoUrl
        if (title == null || downloadUrl == null) return

        var file: File? = null
        if (viewModel.storageLocation(title) == 0) {
            file = AttachmentDownloader.getFile(this, title)
        } else {
            file = AttachmentDownloader.getFile(
                this,
                VideoFileNameHelper.buildFileName(
                    title,
                    viewModel.storageLocation(title)
                )
            )
        }

        // An existing file ends the flow with a toast, and no requested share is started from
        // here.
        if (file != null && file.exists()) {
            showToast(getString(R.string.video_already_downloaded))
            return
        }

        // The download name follows the same storage-location rule as the lookup above, so a
        // successful download lands where that lookup and shareVideo search.
        VideoDownloader.download(
            this,
            if (viewModel.storageLocation(title) == 0) title
            else VideoFileNameHelper.buildFileName(title, viewModel.storageLocation(title)),
            downloadUrl,
            object : VideoDownloader.DownloadCallback {
                override fun onSuccess(file: File) {
                    showToast(getString(R.string.video_downloaded))
                    if (isWhatsappShare != null) {
                        shareVideo(isWhatsappShare, shareText)
                    }
                }

                override fun onError(message: String?, code: Int) {
                    // Error code 1001: retry up to three times under a fresh file name
                    if (code == 1001) {
                        // Example: the first call runs with retry 0 and fails with 1001. The view
                        // model resets the download for this title, and a new call runs with retry
                        // 1 under a newly built name. A failure at retry 3 shows the message
                        // instead, so at most four attempts run. Each retry's title is the built
                        // name, so its storage lookup starts from that name.
                        if (retry < 3) {
                            viewModel.resetDownload(title)
                            downloadVideo(
                                isWhatsappShare,
                                shareText,
                                VideoFileNameHelper.buildFileName(
                                    title,
                                    viewModel.storageLocation(title)
                                ),
                                retry + 1
                            )
                        } else {
                            if (message != null) {
                                showToast(message)
                            }
                        }
                    } else if (message != null) {
                        showToast(message)
                    }
                }

                override fun onCancel() {}
            }
        ).show()
    }

    /**
     * Later steps can overwrite earlier ones. Without a current video, template_id and the
     * intent's category (an empty string if absent) are added. With a current video, video_id and
     * its categoryType are used instead. share_medium is added only when a share mode is given:
     * true gives "whatsapp" and false gives "others".
     */
    private fun trackEvent(event: String, isWhatsappShare: Boolean?) {
        val map = HashMap<String, Any>()
        viewModel.currentVideo()?.videoId?.let {
            map["video_id"] = it
        }
        if (viewModel.currentVideo() == null) {
            viewModel.currentTemplate()?.templateId?.let {
                map["template_id"] = it
            }
            map["category"] = intent.getStringExtra("PARAM_CATEGORY_TYPE") ?: ""
        }
        viewModel.currentVideo()?.categoryType?.let {
            map["category"] = it
        }
        isWhatsappShare?.let {
            map["share_medium"] =
                if (it) "whatsapp" else "others"
        }
        // tutor_id is added only for a logged-in user, while screen_name is set on every event.
        if (viewModel.isLoggedIn()) {
            map["tutor_id"] = viewModel.userRepo().getTutorId()
        }
        map["screen_name"] = "growth_videos_player"

        AnalyticsTracker.track(event, map, this)
    }
}
