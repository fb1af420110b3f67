/*
 * Shows the tutor's own videos in a paged list with pull-to-refresh, and lets each row be deleted,
 * downloaded or shared. Results from the view model arrive as Resource values on observed streams
 * and drive the swipe spinner, the empty state and the adapter's contents. Sharing looks for a
 * local file first; if there is none, it goes through the permission check and the download
 * dialog, and a successful download calls back into sharing. The file name is the plain title for
 * version 0 and a versioned name otherwise, and the share, download and retry paths all use this
 * rule.
 */
package co.valmera.app.ui.tutor.grow.videos

import adapters.VideosAdapter
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lg.AttachmentDownloader
import co.valmera.app.R
import co.valmera.app.data.model.grow.videos.MyVideosTemplatesModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import databinding.MyVideosBinding
import dialogs.ConfirmDialog
import dialogs.VideoDownloader
import extensions.toVisibility
import helpers.VideoFileNameHelper
import s5.Resource
import viewmodels.MyVideosViewModel
import java.io.File

class MyVideosActivity : BaseActivity() {

    private lateinit var binding: MyVideosBinding
    private lateinit var viewModel: MyVideosViewModel
    private var adapter: VideosAdapter? = null
    /**
     * Set on the first confirmed delete so that the delete stream gets one observer at most; each
     * later confirm reuses it.
     */
    private var isDeleteObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Injection and view model creation come first, because the observer and the adapter's
        // callbacks both read viewModel.
        setupViewModel()
        observeVideoList()
        setupRecyclerView()
        // When needsRefresh() is false, nothing is fetched here and the list shows only what
        // videoListResult() delivers.
        if (viewModel.needsRefresh()) viewModel.fetchVideoList(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The swipe layout's spinner is the only progress indicator, for list loads and deletes alike.
     */
    override fun showProgress() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun isProgressShowing(): Boolean {
        // Returns true when the swipe layout is not refreshing; onRefreshVideos depends on this
        // exact sense.
        return !binding.swipeRefreshLayout.isRefreshing
    }

    private fun handleVideoList(resource: Resource<MyVideosTemplatesModel>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                showProgress()
            }
            ResourceStatus.SUCCESS -> {
                val myVideosList = resource.data?.list?.myVideosList
                // A null or empty list in a successful result leaves the adapter as it was, and
                // shows the empty state only for a first page or when nothing is loaded yet.
                if (!myVideosList.isNullOrEmpty()) {
                    setEmptyState(false)
                    adapter?.updateVideos(
                        myVideosList,
                        resource.data.toClear
                    )
                } else if (resource.data?.toClear != false || adapter?.itemCount == 0) {
                    setEmptyState(true)
                }
                hideProgress()
            }
            ResourceStatus.ERROR -> {
                // If the adapter is still null, itemCount == 0 compares null with 0 and is false,
                // so no empty state is shown.
                if (adapter?.itemCount == 0) {
                    setEmptyState(true)
                }
                hideProgress()
            }
            else -> {}
        }
    }

    private fun handleDeleteResult(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> showProgress()
            ResourceStatus.SUCCESS -> {
                hideProgress()
                showToast(resources.getString(R.string.video_deleted))
                // After the adapter reacts to the delete, a full reload (true) rebuilds the list
                // from the first page.
                adapter?.onVideoDeleted()
                viewModel.fetchVideoList(true)
            }
            ResourceStatus.ERROR -> {
                hideProgress()
                showError(resource.error?.localizedMessage)
            }
            else -> {}
        }
    }

    private fun onRefreshVideos() {
        // The fetch runs only while the swipe layout reports refreshing, which makes
        // isProgressShowing() false, and only once viewModel has been assigned.
        if (!isProgressShowing() && this::viewModel.isInitialized) {
            viewModel.fetchVideoList(true)
        }
    }

    private fun checkPermissionAndDownload(
        shareVideoIntent: Boolean?,
        videoTitle: String?,
        videoDownloadUrl: String?,
        message: String?
    ) {
        // With the permission, the download starts at once; without it, only the permission
        // request is made and no download starts here.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadVideo(shareVideoIntent, videoTitle, videoDownloadUrl, message)
        } else {
            requestPermissionsDeprecated(
                345,
                *viewModel.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
    }

    private fun shareVideo(
        shareVideoIntent: Boolean,
        videoTitle: String?,
        videoDownloadUrl: String?,
        message: String?
    ) {
        if (videoTitle != null && videoDownloadUrl != null) {
            // A version of 0 means the file is stored under the bare title; for any other version,
            // VideoFileNameHelper builds the name from title and version.
            val file = if (viewModel.getVideoVersion(videoTitle) == 0) {
                AttachmentDownloader.getFile(this, videoTitle)
            } else {
                AttachmentDownloader.getFile(
                    this,
                    VideoFileNameHelper.buildFileName(
                        videoTitle,
                        viewModel.getVideoVersion(videoTitle)
                    )
                )
            }

            // A missing file sends the same share flag on to the download path, whose success
            // handler calls shareVideo again. At that point the file should exist and the share
            // intent is sent.
            if (file != null && file.exists()) {
                FileProvider.getUriForFile(
                    this,
                    resources.getString(R.string.valmera_provider_authority),
                    file)?.let {
                    val share = Intent()
                    share.action = Intent.ACTION_SEND
                    // The read grant lets the receiving app open the content URI from FileProvider
                    // without storage permission of its own.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    share.setDataAndType(it, contentResolver.getType(it))
                    share.putExtra(Intent.EXTRA_STREAM, it)
                    share.putExtra(Intent.EXTRA_TEXT, message)
                    // When the flag is true, the intent is limited to one package instead of
                    // opening the system chooser.
                    if (shareVideoIntent) {
                        share.setPackage("com.whatsapp")
                    }
                    try {
                        startActivity(share)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            } else {
                checkPermissionAndDownload(
                    shareVideoIntent,
                    videoTitle,
                    videoDownloadUrl,
                    message
                )
            }
        } else {
            Log.d(
                "GrowVideoPlayActivity",
                "downloadAndShare: Either Video title or download url was null for video"
            )
        }
    }

    private fun downloadVideo(
        shareVideoIntent: Boolean?,
        videoTitle: String?,
        videoDownloadUrl: String?,
        message: String?,
        retryCount: Int = 0
    ) {
        // A null title or URL ends the call without any message.
        if (videoTitle == null || videoDownloadUrl == null) return

        val file = if (viewModel.getVideoVersion(videoTitle) == 0) {
            AttachmentDownloader.getFile(this, videoTitle)
        } else {
            AttachmentDownloader.getFile(
                this,
                VideoFileNameHelper.buildFileName(videoTitle, viewModel.getVideoVersion(videoTitle))
            )
        }
        // An existing file ends the download with a toast, even when a share was asked for, so the
        // share is not retried from here.
        if (file != null && file.exists()) {
            showToast(getString(R.string.video_already_downloaded))
            return
        }

        VideoDownloader.download(
            activity = this,
            fileName = if (viewModel.getVideoVersion(videoTitle) == 0) {
                videoTitle
            } else {
                VideoFileNameHelper.buildFileName(videoTitle, viewModel.getVideoVersion(videoTitle))
            },
            url = videoDownloadUrl,
            callback = object : VideoDownloader.DownloadCallback {
                override fun onSuccess(file: File) {
                    showToast(getString(R.string.video_downloaded))
                    // A null flag marks a plain download from the row's download button, so no
                    // share follows it.
                    if (shareVideoIntent != null) {
                        shareVideo(
                            shareVideoIntent = shareVideoIntent,
                            videoTitle = videoTitle,
                            videoDownloadUrl = videoDownloadUrl,
                            message = message
                        )
                    }
                }

                override fun onCancel() = Unit

                override fun onError(e: String?, code: Int) {
                    // Only error code 1001 leads to a retry; any other code just shows the
                    // message, if there is one.
                    if (code != 1001) {
                        e?.let(::showToast)
                    } else {
                        // Retries happen while retryCount is 0, 1 or 2, so one video gets at most
                        // four attempts before the error is shown.
                        if (retryCount < 3) {
                            // The retry passes the file name built from the title and its current
                            // version as the new title, after the download state for the title has
                            // been reset.
                            viewModel.resetDownloadState(videoTitle)

                            downloadVideo(
                                shareVideoIntent,
                                VideoFileNameHelper.buildFileName(
                                    videoTitle,
                                    viewModel.getVideoVersion(videoTitle)
                                ),
                                videoDownloadUrl,
                                message,
                                retryCount + 1
                            )
                        } else {
                            e?.let(::showToast)
                        }
                    }
                }
            }
        ).show()
    }

    private fun setupViewModel() {
        // inject runs before appMessenger is read as the view model factory.
        component.inject(this)
        viewModel = ViewModelProvider(this, appMessenger)[MyVideosViewModel::class.java]
    }

    private fun observeVideoList() {
        viewModel.videoListResult().observe(
            this,

            ) {
            handleVideoList(it)
        }
    }

    private fun observeDeleteResult() {
        // Each call adds a new observer, so this is reached only through the isDeleteObserved
        // check in confirmDelete.
        viewModel.deleteResult().observe(
            this,
        ) {
            handleDeleteResult(it)
        }
    }

    /**
     * The empty layout and the list always have opposite visibility.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        binding.layoutEmpty.root.visibility = isEmpty.toVisibility()
        binding.recyclerView.visibility = (!isEmpty).toVisibility()
    }

    private fun setupRecyclerView() {
        adapter = VideosAdapter()
        adapter?.setActionListener(object : VideosAdapter.VideoActionListener {
            override fun onDeleteClick(videoId: String) {
                confirmDelete(videoId)
            }

            override fun onShareClick(
                shareVideoIntent: Boolean,
                videoTitle: String?,
                videoDownloadUrl: String?,
                message: String?
            ) {
                shareVideo(
                    shareVideoIntent = shareVideoIntent,
                    videoTitle = videoTitle,
                    videoDownloadUrl = videoDownloadUrl,
                    message = message
                )
            }

            override fun onDownloadClick(
                videoTitle: String?,
                videoDownloadUrl: String?,
                message: String?
            ) {
                checkPermissionAndDownload(
                    shareVideoIntent = null,
                    videoTitle = videoTitle,
                    videoDownloadUrl = videoDownloadUrl,
                    message = message
                )
            }

            // Returns the selected batch id only when the view model needs a refresh, and null
            // otherwise.
            override fun getSelectedBatchId(): Int? {
                return if (viewModel.needsRefresh()) {
                    viewModel.getSelectedBatch().id
                } else {
                    null
                }
            }
        })
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyVideosActivity)
            adapter = this@MyVideosActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.layoutManager != null) {
                        val linearLayoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                        val adapter = recyclerView.adapter
                        // Example: with 20 items, the next page is requested when position 19 is
                        // the last one visible. The isLoading and hasMorePages checks stop
                        // repeated scroll events from starting overlapping or useless fetches.
                        if (adapter != null && lastPosition + 1 == adapter.itemCount && !viewModel.isLoading() &&
                            viewModel.hasMorePages()
                        ) {
                            // false asks for the next page, which is appended, unlike the true
                            // used for refresh and reload.
                            viewModel.fetchVideoList(false)
                        }
                    }
                }
            })
        }
        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshVideos() }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    fun confirmDelete(videoId: String) {
        ConfirmDialog(
            this,
            5,
            R.drawable.ic_delete_dialog,
            resources.getString(R.string.delete_video),
            resources.getString(R.string.delete_video_msg),
            resources.getString(R.string.delete_caps),
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(requestCode: Int) {
                    // The delete observer is attached here, on the first confirm only, rather
                    // than in onCreate.
                    if (!isDeleteObserved) {
                        observeDeleteResult()
                        isDeleteObserved = true
                    }
                    viewModel.deleteVideo(videoId)
                }

                override fun onCancel(requestCode: Int) {

                }
            },
            false,
            "",
            true
        ).show()
    }


}
