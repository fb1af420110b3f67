/*
 * Shows the user's offline downloads, optionally limited to one course, as a list that can be
 * searched, sorted and refreshed. onCreate wires the toolbar, the injected presenter, a debounced
 * search, the adapter callbacks and an event-bus subscription, then asks the presenter for
 * contents. onListFetched keeps only contents that have a matching media download or are
 * documents, hands them to the adapter, and then checks DRM licences off the main thread. Bus
 * events, swipe-to-refresh, an OK result from a started activity and retry all lead back to
 * loadContent. Removal goes through a confirm dialog that deletes the local file or the media
 * download before the presenter drops the record.
 */
package co.valmera.app.ui.common.offline.download

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.chatV2.events.BaseSocketEvent
import co.valmera.app.data.model.chatV2.events.DownloadSocketEvent
import co.valmera.app.data.model.chatV2.events.DownloadUpdateSocketEvent
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.offline.manager.OfflineDownloadManager
import co.valmera.app.ui.common.offline.player.ExoPlayerActivity
import co.valmera.app.ui.common.offline.player.OfflinePlayerHelper
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.FileUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import dialogs.ConfirmDialog
import dialogs.ConfirmDialogFragment
import extensions.isDocumentFileType
import extensions.isNotNullAndNotEmpty
import extensions.toVisibility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import listeners.ConfirmDialogListener
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.ContentFolder
import models.VideoContent
import offlinedownload.OfflineContentAdapter
import offlinedownload.OfflineDownloadFilesPresenter
import offlinedownload.OfflineDownloadFilesView

/**
 * Acts as the presenter's view and as a listener of the application-wide offline download manager.
 */
class OfflineDownloadFilesActivity : BaseActivity(), OfflineDownloadFilesView, OfflineDownloadManager.Listener {

    /**
     * Both managers are taken from the application object in onCreate and are null until then.
     */
    private var offlineManager: OfflineDownloadManager? = null
    private var downloadManager: DownloadManager? = null
    @Inject
    lateinit var presenter: OfflineDownloadFilesPresenter<OfflineDownloadFilesView>
    private var adapter: OfflineContentAdapter? = null
    /**
     * Contents shown in the list, keyed by content id; cleared and rebuilt on every fetch.
     */
    private var selectedContents: HashMap<String, VideoContent> = HashMap()
    lateinit var etSearch : AppCompatEditText
    lateinit var commonSearchNewUiLayout : ConstraintLayout
    private var disposables: CompositeDisposable? = null
    /**
     * Created in initSearchBar after the text watcher is added; the watcher's safe call skips
     * emission while it is still null.
     */
    private var searchSubject: PublishSubject<String>? = null
    private var searchDisposable: Disposable? = null
    /**
     * Content id to media path for completed downloads whose licence has expired; replaced as a
     * whole after each licence check.
     */
    private var contentPaths: HashMap<String, String> = HashMap()
    /**
     * Holds the radio button id last applied in the sort sheet; only written, never read back into
     * the sheet.
     */
    private var sortCheckedId = 0
    /**
     * Stays null unless the launching intent carries PARAM_COURSE_NAME.
     */
    private var courseName: String? = null


    /**
     * The request code is not checked, so any activity returning RESULT_OK, including the player
     * started with 112, triggers a full reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            loadContent()
        }
    }

    /**
     * Order matters: initDependencies injects the presenter and reads courseName before
     * fetchContents runs, and initSearchBar sets the lateinit search layout that onListFetched
     * later uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_download_files)

        initToolbar()
        initDependencies()
        initSearchBar()


        val appCtx = (application as ValmeraApplication)
        offlineManager = appCtx.offlineManager
        downloadManager = appCtx.downloadManager

        disposables = CompositeDisposable()

        adapter = OfflineContentAdapter(
            arrayListOf(),
            arrayListOf(),
            object : OfflineContentAdapter.Listener {

                // A count of zero or less shows the empty state and hides the list; any positive
                // count does the reverse.
                override fun onEmptyChanged(count: Int) {
                    findViewById<View>(R.id.ll_empty_state)!!.visibility = (count <= 0).toVisibility()
                    findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.visibility =
                        (count > 0).toVisibility()
                }


                override fun onContentClicked(content: VideoContent) {
                    // A record whose local file no longer exists is removed through the presenter
                    // and the user is told, instead of opening anything.
                    if (File(content.localPath).exists()) {
                        // Document types open in the in-app PDF viewer with title, description and
                        // local path as extras; every other type goes to FileUtils.openFile.
                        if(content.fileType.isDocumentFileType()){
                            startActivity(
                                Intent(this@OfflineDownloadFilesActivity, PdfViewerActivity::class.java)
                                    .putExtra("PARAM_DOC_NAME", content.title)
                                    .putExtra("PARAM_DOC_DESCRIPTION", content.description)
                                    .putExtra("PARAM_DOC_FILE", content.localPath)
                            )
                        }
                        else{
                            FileUtils.openFile(this@OfflineDownloadFilesActivity, File(content.localPath))
                        }
                    } else {
                        presenter.removeContent(content.id, courseName)
                        showToast(getString(R.string.file_missing_error))
                    }
                }

                override fun onDownloadAction(content: VideoContent) {
                    // Statuses 0, -1 and 2 do nothing, 3 and 4 ask to remove the content, and any
                    // other value opens the player on the remote path.
                    when (content.status) {
                        0 -> {}
                        -1 -> {}
                        2 -> {}
                        4 -> confirmRemoveContent(content)
                        3 -> confirmRemoveContent(content)

                        else -> {
                            val renderersFactory = (application as ValmeraApplication).createRenderersFactory(true)
                            offlineManager?.openPlayer(
                                supportFragmentManager,
                                content.title,
                                Uri.parse(content.path),
                                ".m3u8",
                                renderersFactory,
                                false,
                                content.host.toInt(),
                                content.id,
                                content.courseId.toInt(),
                                content.type.toInt()
                            )
                        }
                    }
                }

                override fun onVideoUnavailable(videoContent: VideoContent) {
                    println("NA VIDEO")
                    showFileMissingDialog()
                }

                // The presenter is notified before the player intent is built; the watermark flag
                // is null when no organization details are returned.
                override fun onPlayClicked(content: VideoContent) {
                    presenter.onPlayRequested(content)
                    val details = presenter.getOrganizationDetails()
                    val intent = ExoPlayerActivity.createIntent(
                        this@OfflineDownloadFilesActivity,
                        content,
                        null,
                        isWatermarkImg = details?.isWatermarkImg
                    )
                    startActivityForResult(
                        intent,
                        112
                    )
                }
            }
        )

        val linearLayoutManager = LinearLayoutManager(this)
        with(findViewById<RecyclerView>(R.id.offline_download_files_recyclerview)!!) {
            this.layoutManager = linearLayoutManager
            this.addItemDecoration(DividerItemDecoration(this@OfflineDownloadFilesActivity, RecyclerView.VERTICAL))
            this.adapter = this@OfflineDownloadFilesActivity.adapter
        }


        // Bus events are observed on the main thread because they touch the adapter;
        // DownloadSocketEvent updates one row by id and is ignored when the id is null, while
        // DownloadUpdateSocketEvent refetches the whole list. After an error the subscription
        // ends, as RxJava terminates a stream on error.
        disposables?.add(
            (applicationContext as ValmeraApplication).chatRxBus.toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ `object` ->
                    when (`object`) {
                        is DownloadSocketEvent -> {
                            val id = (`object`).id ?: return@subscribe
                            adapter?.updateStatus(id, `object`.status)
                        }

                        is DownloadUpdateSocketEvent -> {
                            loadContent()
                        }

                        else -> {}
                    }
                }, { throwable ->
                    Log.d("sdf", throwable.message.toString())
                })
        )

        // First fetch for the course, or for all content when courseName is null.
        presenter.fetchContents(courseName)

        // setup swipe refresh
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        // The spinner is cleared straight away; showProgress and hideProgress can set it again
        // while the fetch runs.
        swipeRefreshLayout.setOnRefreshListener {
            loadContent()
            swipeRefreshLayout.isRefreshing = false
        }

        findViewById<TextView>(R.id.tv_sort)!!.setOnClickListener {
            showSortSheet()
        }
    }

    /**
     * Disposes the bus subscription and the search stream so neither calls back into a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables?.dispose()
        searchDisposable?.dispose()
        setResult(Activity.RESULT_OK)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow behaves like the back button; other items fall through to the
            // superclass.
            android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Shared entry point for refresh, bus updates, activity results and retry; always refetches
     * for the current courseName.
     */
    override fun loadContent() {
        presenter.fetchContents(courseName)
    }

    override fun onRetry() {
        loadContent()
    }

    private fun initDependencies() {
        component.inject(this)
        presenter.attachView(this)
        // The extra is read only when present, so courseName keeps its null default otherwise.
        if(intent.hasExtra(PARAM_COURSE_NAME)) {
            courseName = intent.getStringExtra(PARAM_COURSE_NAME)
        }
    }

    /**
     * Each keystroke pushes the trimmed text into searchSubject; debounce forwards only the last
     * value after 750 ms of quiet, so typing "abc" quickly filters once with "abc". An empty query
     * passes "" to the filter, which restores the full list.
     */
    private fun initSearchBar(){
        commonSearchNewUiLayout = findViewById(R.id.layout_search_container)!!
        etSearch = findViewById(R.id.et_search)!!
        etSearch.hint = getString(R.string.search_content)

        // Shown here by default; onListFetched later toggles it by whether the fetch returned
        // anything.
        findViewById<View>(R.id.view_empty_margin)!!.visibility = View.VISIBLE
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchSubject?.onNext(s.toString().trim())
            }
        })

        searchSubject = PublishSubject.create()
        searchDisposable = searchSubject?.debounce(750, TimeUnit.MILLISECONDS)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ query ->
                if (query == "") {
                    adapter?.filter?.filter("")
                } else {
                    adapter?.filter?.filter(query)
                }
            }, { error ->
                error.printStackTrace()
            })
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.offline_downloads)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Places the sort icon at the start of the sort label; the three zeros leave the other
        // sides without drawables.
        findViewById<TextView>(R.id.tv_sort)!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sort_white,0,0,0)
    }

    /**
     * Documents are removed by deleting the local file directly, other content by removing the
     * media download keyed by its path; in both cases the presenter then drops the record and the
     * dialog closes.
     */
    fun confirmRemoveContent(content: VideoContent) {
        val dialog = ConfirmDialogFragment.newInstance(
            getString(R.string.cancel_caps),
            getString(R.string.yes_remove),
            getString(R.string.are_you_sure_wanna_remove_this_content_from_offline_downloads),
            null
        )

        dialog.setListener(object : ConfirmDialogListener {
            override fun onConfirm() {
                // content.type is a string, so the enum's numeric value is converted to a string
                // before comparing.
                if (content.type ==  AppConstants.FILE_TYPE.DOCUMENT.value.toString()){
                    File(content.localPath).delete()
                }
                else{
                    downloadManager?.removeDownload(content.path)
                }
                presenter.removeContent(content.id, courseName)
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })

        dialog.show(supportFragmentManager, "DD")
    }

    /**
     * A new non-cancelable dialog is built on each call; both callbacks are empty, so it only
     * informs the user.
     */
    fun showFileMissingDialog() {
        val confirmDialog = ConfirmDialog(
            context = this,
            requestCode = 1,
            imageResId = R.drawable.icon_warning_yellow ,
            titleText = getString(R.string.video_file_missing_deleted),
            subTitle = getString(R.string.video_file_missing_message),
            btnPositiveText = getString(R.string.okay),
            listener = object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(requestCode: Int) {

                }

                override fun onCancel(requestCode: Int) {

                }
            },
            false,
            ""
        )
        confirmDialog.setCancelable(false)

        if (!confirmDialog.isShowing) {
            confirmDialog.show()
        }
    }

    /**
     * sortType is local to this sheet and starts at 0. Apply maps the checked radio to 1, 2 or 3
     * (else 0) and dismisses; the dismiss listener then sorts. Choosing radio_btn_two and applying
     * sorts with 2, while closing with the X or by tapping outside sorts with 0.
     */
    private fun showSortSheet() {
        val sortBottomSheet = BottomSheetDialog(this)
        var sortType = 0
        val sortBottomSheetView = layoutInflater.inflate(R.layout.layout_sort, null)
        val applyButton = sortBottomSheetView.findViewById<Button>(R.id.b_apply)!!
        val close = sortBottomSheetView.findViewById<ImageView>(R.id.iv_close)!!
        val rgSort = sortBottomSheetView.findViewById<RadioGroup>(R.id.radio_group)!!
        applyButton.setOnClickListener {
            sortCheckedId = rgSort.checkedRadioButtonId
            sortType = when (sortCheckedId) {
                R.id.radio_btn_one -> 1.also { sortType = it }
                R.id.radio_btn_two -> 2.also { sortType = it }
                R.id.radio_btn_three -> 3.also { sortType = it }
                else -> 0
            }

            sortBottomSheet.dismiss()
        }

        sortBottomSheet.setOnDismissListener {
            adapter?.applySort(sortType)
        }

        close.setOnClickListener {
            sortBottomSheet.dismiss()
        }
        sortBottomSheet.setContentView(sortBottomSheetView)
        sortBottomSheet.show()
    }


    override fun showProgress() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = true
    }

    override fun hideProgress() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
    }

    /**
     * For each content the whole download map is scanned, comparing its keys with the parsed
     * content path; a match attaches the Download and keeps the content. Documents are kept even
     * without a match, and all other contents are dropped. Example: three fetched items, one
     * matched video, one document and one unmatched video, give a count of "(2)".
     */
    override fun onListFetched(videoContents: ArrayList<VideoContent>) {
        selectedContents.clear()
        contentPaths.clear()
        videoContents.forEach { contentItem->
            offlineManager?.getDownloadMap()?.forEach {
                if (it.key == Uri.parse(contentItem.path)) {
                    contentItem.download = it.value
                    selectedContents[contentItem.id] = contentItem
                }
            }
            if (contentItem.type == AppConstants.FILE_TYPE.DOCUMENT.value.toString()){
                selectedContents[contentItem.id] = contentItem
            }

        }

        // finish does not stop this method, so the title, adapter and views below are still
        // updated.
        if(selectedContents.isEmpty()){
            finish()
        }
        // The title is the course name when one was passed; otherwise it is the downloads title
        // formatted with 0.
        if (intent.hasExtra(PARAM_COURSE_NAME))
            supportActionBar?.title = courseName
        else
            supportActionBar?.title = getString(R.string.my_downloads_with_size, 0)
        adapter?.setContents(selectedContents)
        findViewById<TextView>(R.id.tv_count)!!.text = "("+selectedContents.size+")"
        // These visibilities follow the raw fetched list, not the filtered selectedContents, so
        // dropped items still count as content.
        findViewById<View>(R.id.view_empty_margin)!!.visibility = videoContents.isNotEmpty().toVisibility()
        findViewById<View>(R.id.ll_empty_state)!!.visibility = videoContents.isEmpty().toVisibility()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.visibility = videoContents.isNotEmpty().toVisibility()
        commonSearchNewUiLayout.visibility =  videoContents.isNotEmpty().toVisibility()

        // The licence checks run on the IO dispatcher, so they do not block the main thread.
        // Expired paths are gathered into a map local to this fetch and handed to contentPaths
        // on Main after the loop, so a second fetch does not touch the map being filled.
        @Suppress("DeferredResultUnused")
        CoroutineScope(Dispatchers.IO).launch {
            val expiredPaths = HashMap<String, String>()
            videoContents.forEach {
                // completed, non-document downloads whose DRM licence has expired need a sync
                if (it.status == 3 && it.type != AppConstants.FILE_TYPE.DOCUMENT.value.toString() && it.drmLicense.isNotNullAndNotEmpty()) {
                    if (OfflinePlayerHelper.isContentLicenceExpired(it.drmLicense, it.assetId ?: "")){
                        expiredPaths[it.id] =  it.path
                    }
                }
            }
            // contentPaths is replaced even when the result is empty, which clears expired entries
            // from an earlier fetch before returning.
            withContext(Dispatchers.Main) {
                contentPaths = expiredPaths
                if (contentPaths.isNullOrEmpty()) return@withContext
                adapter?.setSelectedContents(contentPaths)

                // The snackbar stays until dismissed; tapping sync with a network calls
                // syncContent once per expired entry, passing the total, so two expired videos
                // give two calls with size 2.
                Snackbar.make(findViewById<View>(R.id.ll_offline_download_files)!!, getString(R.string.drm_video_sync_required), Snackbar.LENGTH_INDEFINITE).apply {
                    this.setAction(getString(R.string.sync_all)) {
                        if (isInternetAvailable()){
                            contentPaths.forEach {path->
                                presenter.syncContent(path.key, path.value, contentPaths.size)
                            }
                        }
                        else{
                            showToast(getString(R.string.no_network_connectivity))
                        }
                    }
                }.show()
            }
        }
    }

    /**
     * Required by the view interface; this screen takes no action here.
     */
    override fun onNoContent() {

    }

    /**
     * Required by the view interface; folders are not shown on this screen.
     */
    override fun onFoldersReceived(folders: ArrayList<ContentFolder>) {

    }

    /**
     * Required by the view interface; this screen fills its list through onListFetched instead.
     */
    override fun onContentsReceived(videoContents: ArrayList<VideoContent>, token: String?) {

    }

    companion object {
        /**
         * Intent extra key for the course name; its presence also decides the toolbar title in
         * onListFetched.
         */
        const val PARAM_COURSE_NAME = "PARAM_COURSE_NAME"
    }
}
