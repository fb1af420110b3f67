/*
 * Shows a paged list of study-material folders and attachments, either free resources or one
 * batch's material, and lets permitted users add, rename, delete, upload, search, sort and filter
 * them. Arguments read in onAttach fix the mode, batch, co-owner settings and current folder;
 * setupUi passes these to StudyMaterialViewModel, builds the StudyMaterialAdapter and wires the
 * listeners. Reload paths end in loadStudyMaterial, which sends the current tags, search query and
 * sort type to the view model. Results come back through the LiveData observers in
 * observeViewModel, which refresh the adapter and, through updateFolderUi, the empty state, header
 * and external-link card. Uploads, folder edits and tag choice run in other screens or dialogs and
 * come back through onActivityResult or listener callbacks, which reload the list again.
 */
package co.valmera.app.ui.common.freeresources.studymaterial

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.freeresources.FolderModel
import co.valmera.app.data.model.freeresources.MultilevelFolderResponse
import co.valmera.app.data.model.freeresources.StudyMaterialModel
import co.valmera.app.data.model.freeresources.TagsListModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.aboutus.CommonWebViewActivity
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO
import co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.FileUtils
import co.valmera.app.utils.StringUtils

import e5.FragmentStudyMaterialBinding
import e5.LayoutHeaderBinding
import e5.LayoutSearchBinding
import e5.LayoutSectionBinding

import i7.StudyMaterialAdapter
import i7.StudyMaterialViewModel

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import events.BatchCodeEvent

import lg.Logger
import lg.DeeplinkNavigator

import base.BaseFragment
import s5.ResourceError

import z5.BottomSheetListener
import z5.BottomSheetManager

import io.reactivex.functions.Consumer

import d9.gone
import d9.isNotNullOrEmpty
import d9.visible

import y5.AttachmentUploadDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dialogs.AddSubCategoryDialog
import dialogs.ConfirmDialog
import dialogs.ConfirmDialogFragment
import listeners.DialogListener
import listeners.ConfirmDialogListener
import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.models.sort.SortingTypes
import analytics.AnalyticsTracker
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Acts as its own adapter listener, so row actions (open, rename, delete, filter) land in the
 * overrides below, and as the BottomSheetListener for the add-options sheet. Guests get a separate
 * listener built by createAdapterListener instead.
 */
class StudyMaterialFragment : BaseFragment(), StudyMaterialAdapter.StudyMaterialAdapterListener,
    BottomSheetListener {

    /**
     * True when at least one tag returned from the tag selector is marked selected. It picks the
     * filter icon and lets the total count show on the empty state.
     */
    private var filterApplied: Boolean = false

    /**
     * The four bindings are assigned in onCreateView; the section, search and header bindings are
     * sub-layouts of viewBinding, so they share its lifetime.
     */
    lateinit var viewBinding: FragmentStudyMaterialBinding
    lateinit var sectionBinding: LayoutSectionBinding
    lateinit var searchBinding: LayoutSearchBinding
    lateinit var headerBinding: LayoutHeaderBinding

    /**
     * Created in setupUi, so it stays null until then and add options cannot show earlier.
     */
    private var bottomSheet: BottomSheetManager? = null
    private var sortMenu: PopupMenu? = null
    private var listener: FragmentListener? = null
    /**
     * Null until setupUi sets it to CREATED_AT. After that the sort menu replaces it, and it is
     * sent with every fetch.
     */
    private var sortType: String? = null
    /**
     * Changed only by the debounced search stream. It is sent to the view model and also passed to
     * the adapter when rows are added.
     */
    private var searchQuery: String? = null
    private var adapter: StudyMaterialAdapter? = null
    /**
     * Null when built through newFreeResourceInstance. In batch mode the code casts it to
     * BatchList for edit checks, and the batch-code bus event updates its batchCode in place.
     */
    private var batchDetails: BatchBaseModel? = null
    private var coownerSettings: BatchCoownerSettings? = null
    private var batchCodeSubscription: Disposable? = null
    private var searchDisposables: CompositeDisposable? = null
    private var searchSubject: PublishSubject<String>? = null
    /**
     * Defaults to 0 when the argument is absent. The external-link add option and the
     * external-link card both require this to be 0.
     */
    private var folderId = 0
    /**
     * Defaults to true, which is also what onAttach falls back to when the argument is missing.
     */
    private var isFreeResource: Boolean = true
    /**
     * Replaced by each tag-selector result and by mergeSelectedTags. StringUtils.getSelectedIds
     * turns it into the tag filter sent with each fetch.
     */
    private var selectedTags = ArrayList<NameId>()
    /**
     * Taken from the latest folder response's studyMaterialUrl. It holds the batch's external
     * link, which the add options, popup edit and link card read.
     */
    private var studyMaterialModel: StudyMaterialModel? = null

    /**
     * Filled from picker results, replaced by the upload dialog's returned list, and cleared on
     * cancel or when the failure dialog is dismissed.
     */
    private val pendingAttachments = ArrayList<Attachment>()

    /**
     * Registered in setupUi for the "API_CREATE_FREE_RES_FOLDER" local broadcast and unregistered
     * in onDestroy. Any such broadcast reloads the list from the first page.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadStudyMaterial(true)
        }
    }

    /**
     * Assigned in initViewModel. loadStudyMaterial checks isInitialized because broadcasts or
     * result callbacks may call it earlier.
     */
    private lateinit var viewModel: StudyMaterialViewModel

    /**
     * The host activity must implement FragmentListener or attaching throws. requireArguments
     * throws without a bundle, but both factory methods always set one. Missing keys fall back to
     * free mode and folder 0.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        // These keys must match the ones written by newInstance in the companion object.
        batchDetails = requireArguments().getParcelable("param_batch_details")
        coownerSettings = requireArguments().getParcelable("param_coowner_settings")
        isFreeResource = requireArguments().getBoolean("PARAM_IS_FREE_RESOURCE", true)
        folderId = requireArguments().getInt("PARAM_FOLDER_ID", 0)
    }

    /**
     * Builds the bindings, then creates the view model before returning the root, so viewModel
     * exists by the time setupUi runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentStudyMaterialBinding.inflate(layoutInflater)
        sectionBinding = viewBinding.layoutSection
        searchBinding = viewBinding.llCommonSearchView
        headerBinding = viewBinding.layoutHeader
        val view = viewBinding.root
        initViewModel(view)
        return view
    }

    /**
     * Injection has to come first, because viewModelFactory is supplied by it. The view model is
     * scoped to this fragment, so it is shared by every observer registered here.
     */
    fun initViewModel(view: View) {
        getFragmentComponent().inject(this)
        setupBaseView(view as ViewGroup)
        viewModel = ViewModelProvider(this, viewModelFactory)[StudyMaterialViewModel::class.java]
    }

    /**
     * Undoes what setupUi set up: the local receiver, the host reference and both Rx
     * subscriptions. Clearing listener also makes getSelectedTagsFilter return null.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(uploadReceiver)
        listener = null
        batchCodeSubscription?.let {
            if (!it.isDisposed) it.dispose()
        }
        searchDisposables?.let {
            if (!it.isDisposed) it.dispose()
        }
        super.onDestroy()
    }

    /**
     * Observers are attached before the view model gets its batch id, resource type and folder, so
     * no result is missed. The role check then decides what is shown. For example, a tutor with
     * admin permission in free mode sees the header, the add hint and the link options. A parent
     * login gets the empty state with the child-account message and all controls hidden.
     */
    override fun setupUi(view: View) {
        setupClickListeners()
        observeViewModel()
        // Only batch mode sends a batch id; a missing batch gives 0. The resource type is 0 for
        // free resources and 1 for batch material.
        if (!isFreeResource) viewModel.setBatchId(batchDetails?.batchId ?: 0)
        viewModel.setResourceType(if (isFreeResource) 0 else 1)
        viewModel.setFolderId(folderId)
        bottomSheet = BottomSheetManager(childFragmentManager, this, false)

        setupSortMenu()

        setupSearch()

        val showOptions = if (isFreeResource) {
            viewModel.isTutor() && viewModel.hasAdminPermission()
        } else {
            // Batch mode expects batchDetails to be a BatchList; the cast throws for any other
            // type or for null.
            viewModel.canEditBatch(batchDetails as BatchList, coownerSettings)
        }

        if (showOptions) {
            headerBinding.root.visibility = View.VISIBLE
            viewBinding.layoutAddHint.visibility = View.VISIBLE
            viewBinding.ivExternalLinkOptions.visibility = View.VISIBLE
        } else if (viewModel.isParentLogin()) {
            viewBinding.layoutEmptyState.visibility = View.VISIBLE

            viewBinding.tvEmptyMessage.setText(R.string.this_will_only_accessible_by_your_childs_account)
            sectionBinding.banner.gone()
            searchBinding.root.visibility = View.GONE
            headerBinding.root.visibility = View.GONE
            viewBinding.layoutAddHint.visibility = View.GONE
            viewBinding.ivExternalLinkOptions.visibility = View.GONE
        } else {
            headerBinding.root.visibility = View.GONE
            viewBinding.layoutAddHint.visibility = View.GONE
            viewBinding.ivExternalLinkOptions.visibility = View.GONE
        }

        if (!isFreeResource) {
            headerBinding.tvHeaderInfo.setText(R.string.file_will_be_visible_all_students_in_batch)
        }

        // Guests get a listener whose row clicks open the login flow and whose edit actions do
        // nothing.
        val fragmentListener = if (viewModel.isGuest()) createAdapterListener() else this
        adapter = StudyMaterialAdapter(ArrayList(), ArrayList(), fragmentListener).apply {
            setFreeResource(isFreeResource)
        }
        viewBinding.rvStudyMaterial.adapter = adapter

        // Same rule as showOptions above. updateFolderUi applies it again on every successful
        // response.
        val showAdminOptions = if (isFreeResource) {
            viewModel.isTutor() && viewModel.hasAdminPermission()
        } else {
            viewModel.canEditBatch(batchDetails as BatchList, coownerSettings)
        }

        adapter?.setShowAdminOptions(showAdminOptions)

        viewBinding.rvStudyMaterial.layoutManager = LinearLayoutManager(requireContext())

        // The RecyclerView sits inside a NestedScrollView, so paging is detected from the scroll
        // view. For example, RV bottom 2400, scroll view height 1800 and scrollY 600 give 0, so
        // the next page loads unless a load is running or no more items exist.
        viewBinding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            viewBinding.nestedScrollView.findViewById<View>(R.id.rv_study_material)!!.apply {
                //distance between the bottom of the RV and the visible bottom of the scroll view
                val bottom = bottom - (viewBinding.nestedScrollView.height + viewBinding.nestedScrollView.scrollY)

                //zero means the RV is scrolled all the way to the bottom
                if (bottom == 0) {
                    if (viewModel.isLoading().not() && viewModel.hasMoreItems()) {
                        loadStudyMaterial(false)
                    }
                }
            }
        }

        // The list scrolls together with the NestedScrollView instead of on its own, which is why
        // paging is detected from the scroll view's listener above.
        viewBinding.rvStudyMaterial.isNestedScrollingEnabled = false
        // The pull spinner is turned off at once; startRefreshing turns it back on when the view
        // model reports LOADING.
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            viewBinding.swipeRefreshLayout.isRefreshing = false
            reloadList()
        }

        // Default sort for loads until the sort menu changes it.
        sortType = AppConstants.SortOption.CREATED_AT.value

        sectionBinding.tvTotalCount.setText(R.string.folder)
        sectionBinding.llSortType.visible()
        // The tag filter button exists only for batch material.
        if (isFreeResource) sectionBinding.llFilter.gone() else sectionBinding.llFilter.visible()

        // Calls the host's onFragmentReady, which by default forwards to onViewReady.
        listener?.onFragmentReady()

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            uploadReceiver,
            IntentFilter("API_CREATE_FREE_RES_FOLDER")
        )

        viewBinding.ivExternalLinkOptions.setOnClickListener { showExternalLinkOptions() }
        viewBinding.layoutExternalLink.setOnClickListener { onStudyMaterialLinkClicked() }
        // Keeps batchDetails.batchCode in step with BatchCodeEvent messages from the application's
        // rx bus.
        subscribeBatchCodeEvents()

        // Defaults to true when the argument is missing. The adapter reads it through
        // isFilterVisible, and it is passed on to folder screens.
        viewModel.setFilterEnabled(requireArguments().getBoolean("PARAM_FILTER_VISIBLE", true))
    }

    /**
     * Every observer uses the fragment as lifecycle owner. Each one maps LOADING, SUCCESS and
     * ERROR to progress, a list update or an error message.
     */
    private fun observeViewModel() {
        // The data is a pair of folder response and flag. When the flag is true the adapter is
        // cleared first, so that load replaces the rows. Otherwise updateFolderUi appends the new
        // folders and attachments.
        viewModel.getFolderListLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    startRefreshing()
                }
                ResourceStatus.SUCCESS -> {
                    stopRefreshing()
                    val data = it.data

                    // A null pair does not clear the list; updateFolderUi then adds nothing.
                    if (data?.second == true) {
                        adapter?.clearItems()
                    }

                    updateFolderUi(data?.first)
                }
                ResourceStatus.ERROR -> {
                    stopRefreshing()
                    showError(it.error)
                }
                else -> {
                    //no-op
                }
            }
        }

        // The data pairs the saved link with the edit flag given to saveExternalLink. An empty
        // link means it was removed, which is how the popup's delete, sending "", ends in the
        // deleted toast. Every success reloads the first page.
        viewModel.getExternalLinkLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.SUCCESS -> {
                    hideProgress()

                    val externalLink: String? = it.data?.first

                    if (externalLink.isNotNullOrEmpty()) {
                        if (it.data?.second == true) {
                            showToast(R.string.external_link_edited_successfully)
                        } else {
                            showToast(R.string.external_link_added_successfully)

                        }
                    } else {
                        showToast(R.string.external_link_deleted)
                    }

                    loadStudyMaterial(true)
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                    showError(it.error)
                }
                else -> {
                }
            }
        }

        // Only SUCCESS and ERROR have their own handling; any other status also just hides the
        // loading dialog. A success reloads so the new attachments appear.
        viewModel.getAttachmentsUploadLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    hideLoading()
                    loadStudyMaterial(true)
                }
                ResourceStatus.ERROR -> {
                    hideLoading()
                    showError(it.error)
                }
                else -> hideLoading()
            }
        }

        // A successful delete reloads from the first page, not removing the row locally.
        viewModel.getDeleteAttachmentLiveData().observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.SUCCESS -> {
                    hideProgress()

                    loadStudyMaterial(true)
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                    showError(resource.error)
                }
                else -> {
                }
            }
        }

        viewModel.getDeleteFolderLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    // reloadList is the same call as loadStudyMaterial(true).
                    reloadList()
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                    showError(it.error)
                }
                else -> {
                }
            }
        }

        // This is the middle step of filtering: the filter click fetches tags, success merges them
        // with the current selection, and onTagsLoaded opens SelectTagsActivity. Its result
        // returns in onActivityResult under code 1234. A null list is treated as empty.
        viewModel.getTagsLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    val resourceData = it.data as TagsListModel.TagsList?
                    onTagsLoaded(resourceData?.list ?: ArrayList())
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                    showError(it.error)
                }
                else -> {
                }
            }
        }

        // A rename changes only the row at renamedItemPosition and shows the server's message; it
        // does not reload.
        viewModel.getRenameLiveData().observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    val data = it.data
                    data?.let { renameModel ->
                        adapter?.updateItemName(renameModel.updatedName, renameModel.renamedItemPosition)
                        showMessage(renameModel.responseMessage)
                    }
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                    showError(it.error)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only batch mode logs the add click; both modes then show the same options sheet.
     */
    private fun setupClickListeners() {
        headerBinding.btnAdd.setOnClickListener {
            if (!isFreeResource)
                trackEvent("batch_study_material_add_click")
            showAddOptions()
        }
        searchBinding.searchContainer.setOnClickListener { onSearchClicked() }
        sectionBinding.llSortType.setOnClickListener { showSortMenu() }
        sectionBinding.llFilter.setOnClickListener { applySearchCode() }
    }

    /**
     * The ids 1 to 4 are the branches handled in onBottomSheetOptionSelected. The external-link
     * entry appears only in batch mode, at the top folder, and while no link is stored. For
     * example, a batch root that already has a link shows three options.
     */
    fun showAddOptions() {
        if (listener?.isActionAllowed() == true) {
            val addOptions = ArrayList<MyBottomSheetDTO>()

            if (!isFreeResource && folderId == 0 && (studyMaterialModel == null || studyMaterialModel?.batchStudyMaterialUrl.isNullOrEmpty())) {
                addOptions += MyBottomSheetDTO(
                    getString(R.string.label_study_material_add_external_link),
                    R.drawable.ic_link, 4
                )
            }

            addOptions += MyBottomSheetDTO(
                getString(R.string.label_study_material_add_new_folder),
                R.drawable.ic_folder_plus, 1
            )
            addOptions += MyBottomSheetDTO(
                getString(R.string.label_upload_image),
                R.drawable.ic_upload_image, 2
            )
            addOptions += MyBottomSheetDTO(
                getString(R.string.label_study_material_upload_document),
                R.drawable.ic_upload_documents, 3
            )

            bottomSheet?.showOptions(addOptions, "ADD_STUDY_MATERIAL_SHEET")
        }
    }


    /**
     * The guest listener: opening folders or attachments and permission requests go to the login
     * screen, edit and delete callbacks do nothing, and open counts are always 0.
     * onAttachmentClicked returns true here and false in the fragment's own listener.
     */
    fun createAdapterListener(): StudyMaterialAdapter.StudyMaterialAdapterListener =
        object : StudyMaterialAdapter.StudyMaterialAdapterListener {
            override fun onDeleteFolder(folderModel: FolderModel) {
                //no-op
            }

            override fun getBatchCode() = this@StudyMaterialFragment.getBatchCode()

            override fun onFolderClicked(folderModel: FolderModel) {
                openGuestLogin()
            }

            override fun isFilterVisible() = viewModel.isFilterEnabled()

            override fun onAttachmentClicked(): Boolean {
                openGuestLogin()
                return true
            }

            override fun onStoragePermissionRequired() {
                openGuestLogin()
            }

            override fun onListUpdated() { //no-op
            }

            override fun getAttachmentOpenCount(attachmentName: String) = 0
            override fun onAttachmentOpened(attachmentName: String) { //no-op
            }

            override fun onEditFolder(folderModel: FolderModel) { //no-op
            }

            override fun onRenameAttachment(attachment: Attachment, position: Int) {
                //no-op
            }

            override fun onDeleteAttachment(attachment: Attachment) {
                //no-op
            }
        }

    /**
     * Opens the login/registration screen through the deeplink navigator, with the guest user
     * type.
     */
    private fun openGuestLogin() {
        val deeplinkModel = DeeplinkModel()
        deeplinkModel.screen = "UTIL_LOGIN_REGISTRATION"
        deeplinkModel.paramOne = "level_0"
        DeeplinkNavigator.openDeeplink(requireContext(), deeplinkModel, AppConstants.UserType.GUEST.value)
    }

    /**
     * Every reload ends here. It does nothing before the view model exists or for parent logins,
     * whose screen only shows a message. resetPage true asks for the first page; false, used by
     * scroll paging, asks for the next.
     */
    private fun loadStudyMaterial(resetPage: Boolean) {
        if (!::viewModel.isInitialized) return
        if (viewModel.isParentLogin()) return
        viewModel.fetchStudyMaterial(resetPage, getSelectedTagsFilter(), searchQuery, sortType)
    }

    fun reloadList() {
        loadStudyMaterial(true)
    }

    /**
     * Falls back to the literal "Free Study Material " when no batch is set. applySearchCode uses
     * this value in batch mode, and the adapter reads it too.
     */
    override fun getBatchCode() = batchDetails?.batchCode ?: "Free Study Material "

    override fun hideLoading() {
        Logger.hideProgressDialog()
    }

    /**
     * BaseFragment hook: starts the first-page load and marks the data as loaded.
     */
    override fun loadData() {
        loadStudyMaterial(true)
        setDataLoaded(true)
    }

    /**
     * The adapter's filter entry starts the same tag fetch as the section's filter button.
     */
    override fun onFilterClicked() {
        applySearchCode()
    }

    /**
     * Options 1 to 3 each need both CAMERA and WRITE_EXTERNAL_STORAGE, otherwise they request
     * them. Codes 2345 and 2346 resume the picker in onPermissionResult. Code 1 has no case there,
     * so after granting, the user taps the option again.
     */
    override fun onBottomSheetOptionSelected(item: MyBottomSheetDTO, tag: String?) {
        when (tag) {
            "ADD_STUDY_MATERIAL_SHEET" -> {
                bottomSheet?.dismiss()
                when (item.id) {
                    1 -> {//add folder
                        if (hasPermission(Manifest.permission.CAMERA)
                            && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        )
                            openNewFolderScreen(1, null)
                        else {
                            askPermissions(
                                1,
                                *viewModel.getPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                                )
                            )
                        }
                    }
                    2 -> { // upload image
                        if (hasPermission(Manifest.permission.CAMERA)
                            && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) launchPhotoPicker()
                        else {
                            askPermissions(
                                2346,
                                *viewModel.getPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                                )
                            )
                        }
                    }
                    3 -> { // upload document
                        if (hasPermission(Manifest.permission.CAMERA)
                            && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) launchDocumentPicker()
                        else {
                            askPermissions(
                                2345,
                                *viewModel.getPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                                )
                            )
                        }
                    }
                    4 -> { // add external link
                        // Opens an empty link dialog in add mode; the edit flag false later
                        // selects the "added" toast.
                        openExternalLinkDialog("", false)
                    }
                }
            }
        }
    }

    /**
     * Increments the stored open count for this file name; for example, a stored 2 becomes 3.
     * getAttachmentOpenCount reads the same store.
     */
    override fun onAttachmentOpened(attachmentName: String) {
        val count = viewModel.getDataManager().getOpenCount(attachmentName) + 1
        viewModel.getDataManager().setOpenCount(attachmentName, count)
    }

    /**
     * Deleting needs the host's isActionAllowed, which by default is canManageContent, and then a
     * confirmation.
     */
    override fun onDeleteFolder(folderModel: FolderModel) {
        if (listener?.isActionAllowed() == true) {
            confirmDeleteFolder(folderModel)
        }
    }

    /**
     * Editing reuses NewFolderActivity in mode 4, with this folder's id, name and tags.
     */
    override fun onEditFolder(folderModel: FolderModel) {
        if (listener?.isActionAllowed() == true) {
            openNewFolderScreen(4, folderModel)
        }
    }

    /**
     * Opens the nested folder screen with this folder's id, name, tags, batch context and filter
     * flag, using a slide animation. Without camera and storage permission it only requests them
     * under code 1, which onPermissionResult does not resume.
     */
    override fun onFolderClicked(folderModel: FolderModel) {
        if (listener?.isActionAllowed() == true) {
            if (hasPermission(Manifest.permission.CAMERA)
                && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                MultilevelFolderDetailsActivity.start(
                    requireActivity(),
                    folderModel.name,
                    folderModel.id,
                    batchDetails,
                    coownerSettings,
                    isFreeResource,
                    "StudyMaterialFragment",
                    folderModel.tags,
                    viewModel.isFilterEnabled()
                )
                requireActivity().overridePendingTransition(
                    R.anim.anim_enter_from_right,
                    R.anim.anim_exit_to_left
                )
            } else {
                askPermissions(
                    1, *viewModel.getPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                    )
                )
            }
        }
    }

    /**
     * Called by the adapter when a row needs storage access; it updates the adapter's permission
     * flag or asks for permission.
     */
    override fun onStoragePermissionRequired() {
        checkStoragePermission()
    }

    /**
     * Required by the adapter listener interface; there is nothing to refresh here.
     */
    override fun onListUpdated() {}

    /**
     * Returns false for signed-in users, unlike the guest listener, which returns true after
     * opening login.
     */
    override fun onAttachmentClicked() = false

    override fun onDeleteAttachment(attachment: Attachment) {
        confirmDeleteAttachment(attachment)
    }

    override fun getAttachmentOpenCount(attachmentName: String) =
        viewModel.getDataManager().getOpenCount(attachmentName)

    override fun onRenameAttachment(attachment: Attachment, position: Int) {
        showRenameDialog(attachment, position)
    }

    override fun isFilterVisible() = viewModel.isFilterEnabled()

    /**
     * Splits the name at its first dot so that only the part before it can be edited, and keeps
     * the rest as the extension. For example, "notes.final.pdf" shows "notes"; entering "summary"
     * sends "summary.final.pdf". A name without a dot is shown whole, with an empty extension.
     */
    private fun showRenameDialog(attachment: Attachment, position: Int) {
        val name = attachment.fileName
        val extension: String
        var shortName: String
        if (name.contains(".")) {
            extension = name.substring(name.indexOf("."))
            shortName = name.substring(0, name.indexOf("."))
        } else {
            extension = ""
            shortName = attachment.fileName
        }
        val dialog = AddSubCategoryDialog.newInstance(
            getString(R.string.enter_file_name),
            getString(R.string.cancel),
            getString(R.string.rename),
            getString(R.string.please_enter_name_here),
            false,
            shortName
        )

        // Cancel clears the input before dismissing. Done sends the rename even if the text is
        // empty, and the row position goes along for the rename observer.
        dialog.setListener(object : DialogListener {
            override fun onCancel(text: String) {
                dialog.setInputText("")
                dialog.dismiss()
            }

            override fun onDone(updatedFileName: String) {
                viewModel.renameAttachment(
                    attachment.id,
                    "$updatedFileName$extension",
                    position
                )
                dialog.dismiss()
            }
        })
        dialog.show(childFragmentManager, AddSubCategoryDialog.TAG)
    }

    /**
     * A shared dialog for adding or editing the batch's external link, prefilled with link. Empty
     * input leaves the dialog open. isEdit passes through the view model to the link observer,
     * where it picks the edited or added toast.
     */
    fun openExternalLinkDialog(link: String, isEdit: Boolean) {
        val dialog = AddSubCategoryDialog.newInstance(
            getString(R.string.enter_study_material_link),
            getString(R.string.cancel),
            getString(R.string.save),
            getString(R.string.please_url_here),
            false,
            link
        )

        dialog.setListener(object : DialogListener {
            override fun onCancel(text: String) {
                dialog.setInputText("")
                dialog.dismiss()
            }

            override fun onDone(text: String) {
                if (text.isNotNullOrEmpty()) {
                    if (viewModel.isTutor()) trackEvent("batch_study_material_added", "Add External Link")
                    viewModel.saveExternalLink(batchDetails?.batchCode, text, isEdit)
                    dialog.setInputText("")
                    dialog.dismiss()
                }
            }
        })
        dialog.show(childFragmentManager, AddSubCategoryDialog.TAG)
    }

    /**
     * Shown on the child fragment manager. Confirming hands the attachment to the view model,
     * whose delete observer reloads the list.
     */
    fun confirmDeleteAttachment(attachment: Attachment) {
        val confirmDeleteFragment = ConfirmDialogFragment.newInstance(
            getString(R.string.cancel),
            getString(R.string.delete),
            getString(R.string.delete_the_attachment),
            null
        )
        confirmDeleteFragment.setListener(object : ConfirmDialogListener{
            override fun onConfirm() {
                viewModel.deleteAttachment(attachment)
                confirmDeleteFragment.dismiss()
            }

            override fun onCancel() {
                confirmDeleteFragment.dismiss()
            }
            
        })
        confirmDeleteFragment.show(childFragmentManager, ConfirmDialogFragment.TAG)
    }

    /**
     * Unlike the attachment dialog, this one is shown on the activity's fragment manager.
     * Confirming deletes by folder id, and the delete observer reloads the list.
     */
    fun confirmDeleteFolder(folder: FolderModel) {
        val dialog = ConfirmDialogFragment.newInstance(
            getString(R.string.cancel),
            getString(R.string.delete),
            getString(R.string.delete_folder),
            null
        )
        dialog.setListener(object : ConfirmDialogListener {
            override fun onConfirm() {
                viewModel.deleteFolder(folder.id)
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(requireActivity().supportFragmentManager, ConfirmDialogFragment.TAG)
    }

    /**
     * Uses the framework PopupMenu anchored to the options icon, while the sort menu uses the
     * appcompat one. Edit reopens the link dialog with the stored URL. Delete asks for
     * confirmation and then saves an empty link, which the link observer reports as deleted.
     */
    fun showExternalLinkOptions() {
        if (listener?.isActionAllowed() == true) {
            val popupMenu = android.widget.PopupMenu(requireContext(), viewBinding.ivExternalLinkOptions)
            popupMenu.menuInflater.inflate(R.menu.menu_two_options, popupMenu.menu)
            popupMenu.menu.findItem(R.id.option_1).setTitle(R.string.edit)
            popupMenu.menu.findItem(R.id.option_2).setTitle(R.string.delete)
            popupMenu.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.option_1) {
                    openExternalLinkDialog(studyMaterialModel?.batchStudyMaterialUrl ?: "", true)
                } else if (item.itemId == R.id.option_2) {
                    ConfirmDialog(
                        requireContext(),
                        3,
                        R.drawable.ic_delete_dialog,
                        getString(R.string.remove_confirmation),
                        getString(R.string.are_you_sure_wanna_remove_external_link),
                        getString(R.string.yes_remove),
                        object : ConfirmDialog.ConfirmDialogListener {
                            override fun onConfirm(tag: Int) {
                                viewModel.saveExternalLink(batchDetails?.batchCode, "", false)
                            }

                            override fun onCancel(tag: Int) {}
                        },
                        true, getString(R.string.cancel_caps), true
                    ).show()
                }
                true
            }
            popupMenu.show()
        }
    }

    /**
     * Opens the stored link in CommonWebViewActivity; a missing or empty URL does nothing.
     */
    private fun onStudyMaterialLinkClicked() {
        if (studyMaterialModel != null && !TextUtils.isEmpty(studyMaterialModel?.batchStudyMaterialUrl)) {
            val intent = Intent(requireActivity(), CommonWebViewActivity::class.java)
            intent.putExtra("PARAM_URL", studyMaterialModel?.batchStudyMaterialUrl)
            startActivity(intent)
        }
    }

    /**
     * Expands the collapsed search view and hides the overlay hint; an expanded view is left as it
     * is.
     */
    fun onSearchClicked() {
        if (searchBinding.searchView.isIconified) {
            searchBinding.tvSearchHint.visibility = View.GONE
            searchBinding.searchView.isIconified = false
        }
    }

    /**
     * Type 1 creates a folder inside the current folderId. Type 4 edits an existing folder,
     * sending its id, name and tags with parent -1. Without a batch, the resource id is -1. Both
     * use request code 123, and onActivityResult reloads on RESULT_OK.
     */
    private fun openNewFolderScreen(type: Int, folderModel: FolderModel?) {
        when (type) {
            1 -> startActivityForResult(
                Intent(requireActivity(), NewFolderActivity::class.java)
                    .putExtra("PARAM_TYPE", 1)
                    .putExtra("PARAM_FILTER_VISIBLE", viewModel.isFilterEnabled())
                    .putExtra(
                        "PARAM_BATCH_RESOURCE_ID",
                        if (batchDetails != null) batchDetails?.batchId else -1
                    )
                    .putExtra("PARAM_PARENT_FOLDER", folderId),
                123
            )
            4 -> {
                val filterVisible = viewModel.isFilterEnabled()
                startActivityForResult(
                    Intent(requireActivity(), NewFolderActivity::class.java)
                        .putExtra("PARAM_TYPE", 4)
                        .putExtra(
                            "PARAM_BATCH_RESOURCE_ID",
                            if (batchDetails != null) batchDetails?.batchId else -1
                        )
                        .putExtra("PARAM_PARENT_FOLDER", -1)
                        .putExtra("PARAM_ID", folderModel?.id)
                        .putExtra("PARAM_NAME", folderModel?.name)
                        .putExtra("PARAM_FILTER_VISIBLE", filterVisible)
                        .putParcelableArrayListExtra("PARAM_TAGS", folderModel?.tags), 123
                )
            }
        }
    }

    /**
     * Query changes pass through a 750 ms debounce, so only the last text in a quiet period
     * triggers a first-page load. For example, quickly typing "alg" gives one load with "alg".
     * Clearing the box also emits, and reloads with an empty query.
     */
    private fun setupSearch() {
        searchBinding.searchView.findViewById<View>(R.id.search_plate)!!
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))

        searchSubject = PublishSubject.create()

        // The subscription is kept in searchDisposables so onDestroy can dispose it. Results are
        // handled on the main thread because loadStudyMaterial touches the view model and views.
        searchDisposables = CompositeDisposable().also {
            searchSubject?.debounce(750, TimeUnit.MILLISECONDS)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer {
                    searchQuery = it
                    loadStudyMaterial(true)
                }, Consumer { t ->
                    t.printStackTrace()
                })?.also { disposable -> it.add(disposable) }
        }

        // Returning false lets SearchView carry out its normal close after the hint is shown
        // again.
        searchBinding.searchView.setOnCloseListener {
            searchBinding.tvSearchHint.visibility = View.VISIBLE
            false
        }

        // Every change goes into the debounced subject. Submit returns false, so SearchView
        // handles the submit key itself.
        searchBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                searchSubject?.onNext(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        searchBinding.searchView.setOnSearchClickListener {
            searchBinding.tvSearchHint.visibility = View.GONE
        }

        // When focus leaves with a null or empty query, the view collapses and the hint comes
        // back. A non-empty query keeps it expanded.
        searchBinding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus.not() && searchBinding.searchView.query.toString().isNotNullOrEmpty().not()) {
                //collapse the search view when it loses focus with an empty query
                searchBinding.searchView.onActionViewCollapsed()
                searchBinding.tvSearchHint.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each choice stores a sort key and reloads the first page. The name option sends NAME for
     * free resources and TITLE for batch material. Unknown items return false, leaving them
     * unhandled.
     */
    private fun setupSortMenu() {
        sortMenu = PopupMenu(requireContext(), sectionBinding.llSortType)
        sortMenu!!.inflate(R.menu.menu_sort)
        sortMenu!!.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.sort_option_recently_added -> {
                    sortType = AppConstants.SortOption.CREATED_AT.value
                    loadStudyMaterial(true)
                    true
                }
                R.id.sort_option_name -> {
                    sortType = if (isFreeResource)
                        AppConstants.SortOption.NAME.value
                    else
                        AppConstants.SortOption.TITLE.value
                    loadStudyMaterial(true)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    private fun showSortMenu() { sortMenu?.show() }

    /**
     * Tells the adapter the current storage state; if access is missing it also asks under code
     * 2347, which onPermissionResult handles.
     */
    fun checkStoragePermission() {
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            adapter?.setStoragePermissionGranted(true)
        } else {
            adapter?.setStoragePermissionGranted(false)
            askPermissions(
                2347,
                *viewModel.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
    }

    /**
     * Any denial, whatever the request code, shows the camera-and-storage message. On grant, 2345
     * and 2346 resume the chosen picker. 2347 re-checks access through the view model and redraws
     * every row so they pick up the new flag.
     */
    override fun onPermissionResult(requestCode: Int, isGranted: Boolean) {
        if (isGranted) {
            when (requestCode) {
                //Document
                2345 -> {
                    launchDocumentPicker()
                }
                //Image
                2346 -> {
                    launchPhotoPicker()
                }
                //Storage
                2347 -> {
                    adapter?.let {
                        if (viewModel.isStoragePermissionGranted()) {
                            adapter?.setStoragePermissionGranted(true)
                            it.notifyItemRangeChanged(0, it.itemCount)
                        }
                    }
                }
            }
        } else {
            showMessage(getString(R.string.camera_and_storage_permission_required_for_viewing_resources))
        }
    }

    /**
     * Codes 456 and 123 reload on success; 123 also logs a batch folder event when the extra says
     * so. Code 233 handles photos, 234 handles documents, and 1234 handles the tag selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
            loadStudyMaterial(true)
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("IS_BATCH_NEW_FOLDER", false) == true) {
                trackEvent("batch_study_material_added", "Add New Folder")
            }
            loadStudyMaterial(true)
        } else if (requestCode == 233) {
            if (resultCode == Activity.RESULT_OK && data != null
                && data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS") != null
            ) {
                if ((data.getStringArrayListExtra("SELECTED_PHOTOS")?.size ?: 0) > 0) {
                    if (viewModel.isTutor()) {
                        trackEvent("batch_study_material_added", "Photo")
                    }
                    // Each returned URI is turned into an attachment with FileUtils. The pending
                    // list is replaced, not appended, before the upload dialog starts.
                    val photos = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
                    pendingAttachments.clear()
                    if (photos != null) {
                        for (uri in photos) {
                            val attachment = FileUtils.createAttachment(uri.toString(), requireContext())
                            pendingAttachments.add(attachment)
                        }
                        uploadSelectedAttachments()
                    }
                }
            }
        } else if (requestCode == 234) {
            if (resultCode == Activity.RESULT_OK && data != null
                && data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS") != null
            ) {
                val selectedDocs = data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                if ((selectedDocs?.size ?: 0) > 0) {
                    if (viewModel.isTutor()) {
                        trackEvent("batch_study_material_added", "Document")
                    }
                    // Same flow as photos: the pending list is replaced with one attachment per
                    // document URI, then uploaded.
                    val docs = data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                    pendingAttachments.clear()
                    if (docs != null) {
                        for (uri in docs) {
                            val attachment = FileUtils.createAttachment(uri.toString(), requireContext())
                            pendingAttachments.add(attachment)
                        }
                        uploadSelectedAttachments()
                    }
                }
            }
        } else if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            // A missing extra gives an empty list, which clears the filter. The list is reloaded
            // with the new tags, then filterApplied becomes true if any tag is selected. The host
            // is told, and the icon switches. For example, three tags with one selected gives true
            // and the green-dot icon.
            val tags = data?.getParcelableArrayListExtra<NameId>("PARAM_ITEMS") ?: ArrayList()
            selectedTags = tags
            updateSelectedTags(tags)
            reloadList()
            filterApplied = false
            for (tag in selectedTags) {
                if (tag.isSelected) {
                    filterApplied = true
                    break
                }
            }
            listener?.onFilterChanged(filterApplied)
            if (filterApplied) {
                sectionBinding.ivFilter.setBackgroundResource(R.drawable.ic_filter_green_dot_color_stroke)
                return
            }
            sectionBinding.ivFilter.setBackgroundResource(R.drawable.ic_filter_outline)
        }
    }

    /**
     * Only attachments whose url is still blank are handed to the upload dialog. count is that
     * number, so when all of them fail the "all failed" text is shown. For example, 5 sent and 2
     * failed gives "2" plus the partial-failure text. With no failures the full returned list goes
     * to viewModel.uploadAttachments.
     */
    private fun uploadSelectedAttachments() {
        val files = collectPathsWithoutUrl(pendingAttachments)
        val count = files.size
        if (count > 0) {
            // This local listener shadows the fragment's FragmentListener field inside this block.
            var listener = object : AttachmentUploadDialog.AttachmentUploadListener {

                override fun onUploadCompleted(attachmentsArray: ArrayList<Attachment>) {
                    pendingAttachments.clear()
                    // The dialog's results replace the pending list, so a retry from the failure
                    // dialog resends only entries whose url is still blank.
                    pendingAttachments.addAll(attachmentsArray)
                    val failedCount = countFailedAttachments(attachmentsArray)
                    if (failedCount > 0) {
                        if (failedCount == count) {
                            showUploadFailedDialog(failedCount, true)
                        } else {
                            showUploadFailedDialog(failedCount, false)
                        }
                    } else {
                        viewModel.uploadAttachments(pendingAttachments)
                    }
                }

                override fun onUploadCancelled() {
                    pendingAttachments.clear()
                    showMessage(getString(R.string.attachment_upload_cancelled))
                }
            }
            AttachmentUploadDialog(requireContext(), files, viewModel.getDataManager(), listener).show()
        }
    }

    /**
     * The trim predicate strips spaces and control characters, so a url of only whitespace also
     * counts as blank and its localPath is collected.
     */
    private fun collectPathsWithoutUrl(attachments: ArrayList<Attachment>): ArrayList<String> {
        val files = ArrayList<String>()
        attachments.forEach {
            if (it.url.trim { c -> c <= ' ' }.isEmpty()) {
                files.add(it.localPath)
            }
        }
        return files
    }

    /**
     * Counts entries whose isUploaded equals 2; uploadSelectedAttachments compares this count with
     * the number it sent.
     */
    private fun countFailedAttachments(attachments: ArrayList<Attachment>): Int {
        var count = 0
        attachments.forEach {
            if (it.isUploaded == 2) {
                count++
            }
        }
        return count
    }

    /**
     * "Try again" runs the upload step again on the current pending list; dismissing drops the
     * pending attachments.
     */
    private fun showUploadFailedDialog(count: Int, isAllFailed: Boolean) {
        val message = if (isAllFailed) {
            getString(R.string.selected_files_failed_to_upload)
        } else {
            // The count is prefixed to the resource text; for example, 3 gives "3" followed by
            // that string.
            count.toString() + getString(R.string.x_files_failed_to_upload)
        }

        val confirmDialog = ConfirmDialog(
            requireContext(),
            3,
            R.drawable.ic_error,
            getString(R.string.failed_to_upload),
            message,
            getString(R.string.try_again_caps),
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onCancel(tag: Int) {
                    pendingAttachments.clear()
                }

                override fun onConfirm(tag: Int) {
                    uploadSelectedAttachments()
                }
            },
            true, getString(R.string.dismiss), true
        )

        confirmDialog.show()
    }

    /**
     * Sends the current selection so the picker can show it checked. The add option is turned off,
     * and the result returns under code 1234.
     */
    private fun openTagSelector(){
        startActivityForResult(
            Intent(requireContext(), SelectTagsActivity::class.java)
                .putParcelableArrayListExtra("param_selectable_list", selectedTags)
                .putExtra("PARAM_SHOW_ADD_OPTION", false),
            1234
        )
    }

    /**
     * Runs when tags arrive from the view model; the merged list is what the selector shows.
     */
    private fun onTagsLoaded(tags: ArrayList<NameId>) {
        mergeSelectedTags(tags)
        openTagSelector()
    }

    /**
     * Keys the fetched tags by id and marks those the user had selected before. Previously
     * selected ids missing from the fetch are dropped. SparseArray keeps keys sorted, so the
     * result is ordered by ascending id. For example, fetched [5 A, 2 B] with 5 selected gives [2
     * B, 5 A selected]. Duplicate ids keep the last one fetched.
     */
    private fun mergeSelectedTags(tags: ArrayList<NameId>) {
        val sparseArray = SparseArray<NameId>()
        tags.forEach { sparseArray.put(it.id, it) }

        selectedTags.forEach { selectedTag ->
            if (selectedTag.isSelected) {
                sparseArray.get(selectedTag.id, null)?.setIsSelected(true)
            }
        }

        val mergedTags = ArrayList<NameId>().apply {
            for (index in 0 until sparseArray.size()) {
                add(sparseArray.valueAt(index))
            }
        }

        selectedTags = mergedTags
    }

    /**
     * Replaces the selection outright; no merge with server tags happens here.
     */
    fun updateSelectedTags(tagsList: ArrayList<NameId>) {
        selectedTags = tagsList
    }

    //region chooser
    private fun launchDocumentPicker() {
        // Each launch starts with an empty preselection and allows up to MAX_DOC_COUNT files. The
        // result is read in onActivityResult under the SELECTED_DOCS key.
        val docs = ArrayList<Uri>()
        FilePickerBuilder.instance
            .setMaxCount(MAX_DOC_COUNT)
            .setSelectedFiles(docs)
            .enableDocSupport(true)
            .sortDocumentsBy(SortingTypes.NAME)
            .setActivityTheme(R.style.FilePickerTheme)
            .pickFile(this)
    }

    /**
     * Allows up to MAX_IMAGE_COUNT photos, with doc support turned on as well. The result is read
     * in onActivityResult under the SELECTED_PHOTOS key.
     */
    private fun launchPhotoPicker() {
        val photos = ArrayList<Uri>()
        FilePickerBuilder.instance
            .setMaxCount(MAX_IMAGE_COUNT)
            .setSelectedFiles(photos)
            .enableDocSupport(true)
            .sortDocumentsBy(SortingTypes.NAME)
            .setActivityTheme(R.style.FilePickerTheme)
            .pickPhoto(this@StudyMaterialFragment)
    }
    //endregion

    private fun startRefreshing() {
        // Driven by the folder-list LOADING status, so pull, scroll paging and search all show the
        // same spinner.
        viewBinding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Turns the spinner off only when it is on; both SUCCESS and ERROR call this.
     */
    private fun stopRefreshing() {
        viewBinding.swipeRefreshLayout.apply {
            if (isRefreshing) isRefreshing = false
        }
    }

    /**
     * Shows the server's message when the error is a ResourceError with a non-empty message;
     * otherwise passes null to showErrorMessage.
     */
    private fun showError(error: Throwable?) {
        if (error is ResourceError) {
            val errorMessage = error.errorResponse?.errorMessage
            if (errorMessage.isNotNullOrEmpty()) {
                showErrorMessage(errorMessage)
                return
            }
        }
        showErrorMessage(null)
    }

    /**
     * Starts the tag fetch used by the filter. Free resources send an empty code; batch mode sends
     * getBatchCode(), which may be the free-material fallback.
     */
    private fun applySearchCode() {
        val filterCode = if (isFreeResource) "" else getBatchCode()
        viewModel.fetchTags(filterCode)
    }

    /**
     * Runs on every successful load. It refreshes the adapter's permission and admin flags,
     * appends rows, stores the external link, and then switches between the empty state and the
     * list.
     */
    private fun updateFolderUi(folders: MultilevelFolderResponse.MultilevelFolder?) {
        adapter?.setStoragePermissionGranted(hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        adapter?.setShowAdminOptions(
            if (isFreeResource) {
                if (viewModel.isTutor()) viewModel.hasAdminPermission() else false
            } else {
                viewModel.canEditBatch(batchDetails as BatchList, coownerSettings)
            }
        )
        // Search text goes to the adapter together with the new rows.
        adapter?.addFolders(folders?.folders, searchQuery)
        adapter?.addAttachments(folders?.attachments, searchQuery)

        studyMaterialModel = folders?.studyMaterialUrl

        // Empty means the adapter has no rows after adding this page and no link is stored.
        // Because the adapter's total is used, an empty later page still counts earlier rows.
        if ((adapter?.itemCount ?: 0) < 1 && (studyMaterialModel == null || studyMaterialModel?.batchStudyMaterialUrl.isNullOrEmpty())) {
            searchBinding.root.visibility = View.GONE
            viewBinding.layoutEmptyState.visibility = View.VISIBLE
            sectionBinding.root.visibility = View.GONE

            // Unlike setupUi, batch mode also requires isTutor here, so a non-tutor co-owner loses
            // the header once a response arrives.
            val showOptions = if (isFreeResource) {
                viewModel.isTutor() && viewModel.hasAdminPermission()
            } else {
                viewModel.isTutor() && viewModel.canEditBatch(batchDetails as BatchList, coownerSettings)
            }

            if (showOptions) {
                viewBinding.layoutAddHint.visibility = View.VISIBLE
                headerBinding.root.visibility = View.VISIBLE
            } else if (viewModel.isParentLogin()) {
                viewBinding.tvEmptyMessage.setText(R.string.this_will_only_accessible_by_your_childs_account)
                viewBinding.layoutAddHint.visibility = View.GONE
                headerBinding.root.visibility = View.GONE
            } else {
                viewBinding.tvEmptyMessage.setText(R.string.not_study_material)
                viewBinding.layoutAddHint.visibility = View.GONE
                headerBinding.root.visibility = View.GONE
            }

            // With an active filter the search bar stays visible on the empty state, and the count
            // text is filled from the response's folder and attachment counts.
            if (filterApplied) {
                searchBinding.root.visibility = View.VISIBLE
                folders?.apply {
                    sectionBinding.tvTotalCount.text =
                        getString(R.string.total_x, foldersCount + attachmentsCount)

                    sectionBinding.tvTotalCount.text =
                        String.format(
                            Locale.getDefault(),
                            getString(R.string.total_folder_count),
                            foldersCount + attachmentsCount
                        )
                }
            }

            // An active search changes the empty message to "no results" and keeps the search bar
            // visible so the query can be edited.
            if (searchQuery.isNotNullOrEmpty()) {
                viewBinding.tvEmptyMessage.setText(R.string.no_results_found)
                searchBinding.root.visibility = View.VISIBLE
            }

        } else {
            searchBinding.root.visibility = View.VISIBLE
            folders?.apply {
                // The link card counts as one extra item. For example, a batch root with a link, 3
                // folders and 4 attachments shows a total of 8.
                val addExternalLink = !isFreeResource && folderId == 0 && studyMaterialModel != null && !studyMaterialModel?.batchStudyMaterialUrl.isNullOrEmpty()
                sectionBinding.tvTotalCount.text = getString(R.string.total_x, (if (addExternalLink) 1 else 0) + foldersCount + attachmentsCount)
            }
            viewBinding.layoutEmptyState.visibility = View.GONE
            sectionBinding.root.visibility = View.VISIBLE

            // Same tutor-and-permission rule as the empty branch; it decides only the header.
            val showOptions = if (isFreeResource) {
                viewModel.isTutor() && viewModel.hasAdminPermission()
            } else {
                viewModel.isTutor() && viewModel.canEditBatch(batchDetails as BatchList, coownerSettings)
            }

            if (showOptions) {
                headerBinding.root.visibility = View.VISIBLE

            } else {
                headerBinding.root.visibility = View.GONE

            }

        }

        // The link card shows only for batch material at the top folder with a non-empty URL. When
        // shown, it hides the empty state and shows search even if there are no rows.
        if (isFreeResource || folderId != 0 || studyMaterialModel == null || studyMaterialModel?.batchStudyMaterialUrl.isNullOrEmpty()) {
            viewBinding.layoutExternalLink.visibility = View.GONE
            return
        } else {
            viewBinding.layoutExternalLink.visibility = View.VISIBLE
            viewBinding.tvExternalLinkUrl.text = studyMaterialModel?.batchStudyMaterialUrl
            viewBinding.tvExternalLinkName.text = studyMaterialModel?.name
            viewBinding.tvExternalLinkCreatedBy.text = getString(R.string.by_created_name, studyMaterialModel?.createdByName)

            viewBinding.layoutEmptyState.visibility = View.GONE
            searchBinding.root.visibility = View.VISIBLE
        }

    }

    /**
     * Adds the tutor id for tutors, plus the batch id and name when present, and the attachment
     * type only for the "batch_study_material_added" event. Any exception while building or
     * sending is logged, not thrown.
     */
    private fun trackEvent(eventName: String, learningForm: String = "") {
        try {
            val params = HashMap<String, Any>()
            if (viewModel.isTutor()) params["tutor_id"] = viewModel.getCurrentUser().id
            batchDetails?.apply {
                params["batch_id"] = batchId
            }
            batchDetails?.apply {
                name?.let {
                    params["batch_name"] = it
                }
            }
            if (eventName == "batch_study_material_added") {
                params["attachment_type"] = learningForm
            }
            params["screen_name"] =
                if (isFreeResource) "free_study_material_screen" else "batch_study_material_screen"
            AnalyticsTracker.logEvent(eventName, params, requireContext())

        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Returns null when no host listener is set, for example after onDestroy clears it. Otherwise
     * it returns the id string built from selectedTags.
     */
    fun getSelectedTagsFilter(): String?{
        return listener?.let {
            StringUtils.getSelectedIds(selectedTags)
        }
    }

    /**
     * Later canEditBatch checks in updateFolderUi use the new value. Flags already set in setupUi
     * change only with the next successful response.
     */
    fun setCoownerSettings(coownerSettings: BatchCoownerSettings?) {
        this.coownerSettings = coownerSettings
    }

    /**
     * Only batch mode writes the received code into batchDetails. getBatchCode, tag fetches and
     * external-link saves then use it. The field keeps the bus subscription so onDestroy can
     * dispose it.
     */
    private fun subscribeBatchCodeEvents() {
        batchCodeSubscription = CompositeDisposable()
        batchCodeSubscription =
            (requireActivity().applicationContext as ValmeraApplication).rxBus.toObservable().subscribe {
                if (it is BatchCodeEvent && isFreeResource.not()) {
                    batchDetails?.batchCode = it.batchCode
                }
            }
    }

    /**
     * The host implements only the three abstract methods. onFilterChanged, isActionAllowed and
     * onFragmentReady forward to them by default.
     */
    interface FragmentListener {
        fun setFilterActive(isActive: Boolean)

        fun canManageContent(): Boolean

        fun onViewReady()

        fun onFilterChanged(hasFilter: Boolean) = setFilterActive(hasFilter)

        fun isActionAllowed(): Boolean = canManageContent()

        fun onFragmentReady() = onViewReady()
    }


    companion object {
        /**
         * Picker limits for one selection, passed to FilePickerBuilder.setMaxCount.
         */
        private const val MAX_DOC_COUNT = 20
        private const val MAX_IMAGE_COUNT = 20

        /**
         * Writes the argument keys that onAttach reads. filterVisible defaults to true, and a null
         * batch is allowed only in free mode, since batch mode casts it.
         */
        fun newInstance(
            batch: BatchBaseModel?,
            coownerSettings: BatchCoownerSettings?,
            isFreeResource: Boolean,
            folderId: Int,
            filterVisible: Boolean = true
        ): StudyMaterialFragment {
            val bundle = Bundle()
            bundle.putParcelable("param_batch_details", batch)
            bundle.putParcelable("param_coowner_settings", coownerSettings)
            bundle.putBoolean("PARAM_IS_FREE_RESOURCE", isFreeResource)
            bundle.putBoolean("PARAM_FILTER_VISIBLE", filterVisible)
            bundle.putInt("PARAM_FOLDER_ID", folderId)
            val fragment = StudyMaterialFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sets only the filter flag, so onAttach falls back to free mode, folder 0, and no batch
         * or co-owner settings.
         */
        fun newFreeResourceInstance(filterVisible: Boolean): StudyMaterialFragment {
            val fragment = StudyMaterialFragment()
            val bundle = Bundle()
            bundle.putBoolean("PARAM_FILTER_VISIBLE", filterVisible)
            fragment.arguments = bundle
            return fragment
        }
    }

}
