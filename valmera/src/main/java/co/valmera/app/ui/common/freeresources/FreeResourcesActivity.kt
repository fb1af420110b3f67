/*
 * Shows free study material, video and test lists as tabs, and can also open one video or a tag
 * filter. onCreate copies intent extras into the view model to decide which tabs exist and what
 * they are called, then builds the toolbar and pager, picks a starting tab and asks the view model
 * for a video's status. Two LiveData streams drive the rest: resource status either opens the
 * video or shows a message, and selectable tags are merged with the current selection and handed
 * to SelectTagsActivity, whose result is pushed back into the attached fragments. setupViewModel
 * must run first, because every later step reads or writes the view model.
 */
package co.valmera.app.ui.common.freeresources

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.tabs.StudyMaterialTabModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ContentConstants
import com.google.gson.Gson
import d9.ViewUtils
import d7.FreeResourcesViewModel
import e5.ActivityFreeResourcesBinding
import e7.FreeTestFragment
import adapters.BatchPagerAdapter
import lg.DeeplinkNavigator
import mc.ResourcesFragment
import base.BaseFragment
import s5.Resource

/**
 * The overrides near the end of the class answer callbacks from the three tab fragments' listener
 * interfaces.
 */
class FreeResourcesActivity : BaseActivity(), ResourcesFragment.ResourcesFragmentListener,
    StudyMaterialFragment.FragmentListener, FreeTestFragment.FreeTestFragmentListener {
    private lateinit var viewModel: FreeResourcesViewModel
    private lateinit var binding: ActivityFreeResourcesBinding
    private lateinit var pagerAdapter: BatchPagerAdapter
    /**
     * These three fields are set only when setupViewPager creates a new fragment. A fragment
     * already found in the fragment manager goes into the pager without being stored here, and a
     * null field makes onActivityResult and onViewReady skip that tab.
     */
    private var studyMaterialFragment: StudyMaterialFragment? = null
    private var resourcesFragment: ResourcesFragment? = null
    private var freeTestFragment: FreeTestFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFreeResourcesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewModel()
        readDeeplinkIntent()

        initViews()
        selectInitialTab()
        fetchResourceStatus()
    }

    private fun setupViewModel() {
        // Injection has to come first, because appMessenger is filled by it and is then used as
        // the ViewModelProvider factory on the next line.
        getComponent().inject(this)
        viewModel = ViewModelProvider(this, appMessenger)[FreeResourcesViewModel::class.java]
    }

    private fun readDeeplinkIntent() {
        // The default title stays unless the intent carries a non-empty DEEPLINK_TOOLBAR_NAME.
        viewModel.toolbarTitle = getString(R.string.study_material)

        if (ViewUtils.isNotEmpty(intent.getStringExtra("DEEPLINK_TOOLBAR_NAME")))
            viewModel.toolbarTitle = intent.getStringExtra("DEEPLINK_TOOLBAR_NAME")

        // With no source extra, nothing below runs and the tab fields keep the view model's own
        // values.
        val deeplinkSource = intent.getStringExtra("DEEPLINK_SOURCE") ?: return
        viewModel.deeplinkSource = deeplinkSource

        // A source other than the two handled ones finishes the activity, but onCreate still goes
        // on with the remaining setup calls.
        when (deeplinkSource) {
            "SCREEN_MATERIAL_V2" -> {
                if (ViewUtils.isNotEmpty(intent.getStringExtra("DEEPLINK_FIRST_TAB_DETAILS")))
                    // Each tab extra holds JSON for a StudyMaterialTabModel. The first tab is read
                    // only when non-empty, and the second and third whenever present.
                    viewModel.firstTab = Gson().fromJson(
                        intent.getStringExtra("DEEPLINK_FIRST_TAB_DETAILS"),
                        StudyMaterialTabModel::class.java
                    )

                intent.getStringExtra("DEEPLINK_SECOND_TAB_DETAILS")?.let {
                    viewModel.secondTab =
                        Gson().fromJson(it, StudyMaterialTabModel::class.java)
                }

                intent.getStringExtra("DEEPLINK_THIRD_TAB_DETAILS")?.let {
                    viewModel.thirdTab = Gson().fromJson(it, StudyMaterialTabModel::class.java)
                }

                // showCategory is written only when the extra exists, so otherwise the view model
                // keeps its own value.
                if (intent.hasExtra("DEEPLINK_TO_SHOW_CATEGORY"))
                    viewModel.showCategory =
                        intent.getBooleanExtra("DEEPLINK_TO_SHOW_CATEGORY", false)

                // If no tab came through the intent, the fallback is two tabs, study material then
                // video, so the pager is never empty for this source.
                if (viewModel.firstTab == null && viewModel.secondTab == null && viewModel.thirdTab == null) {
                    viewModel.firstTab = StudyMaterialTabModel(
                        "studyMaterial",
                        "STUDY MATERIAL"
                    )
                    viewModel.secondTab = StudyMaterialTabModel(
                        "video",
                        "video".uppercase()
                    )
                }
            }

            "SCREEN_MATERIAL" -> {
                // TAB_INTER_CHANGED only swaps positions, and each name stays with its tab type.
                // For example, with FIRST_TAB_NAME "Notes" and an empty SECOND_TAB_NAME, the pager
                // shows "VIDEO" first and "Notes" second.
                if (ViewUtils.isTrue(intent.getStringExtra("TAB_INTER_CHANGED"))) {
                    if (ViewUtils.isNotEmpty(intent.getStringExtra("DEEPLINK_SECOND_TAB_NAME")))
                        viewModel.firstTab = StudyMaterialTabModel(
                            "video",
                            intent.getStringExtra("DEEPLINK_SECOND_TAB_NAME")
                        )
                    else
                        viewModel.firstTab = StudyMaterialTabModel(
                            "video",
                            "video".uppercase()
                        )

                    if (ViewUtils.isNotEmpty(intent.getStringExtra("DEEPLINK_FIRST_TAB_NAME")))
                        viewModel.secondTab = StudyMaterialTabModel(
                            "studyMaterial",
                            intent.getStringExtra("DEEPLINK_FIRST_TAB_NAME")
                        )
                    else
                        viewModel.secondTab = StudyMaterialTabModel(
                            "studyMaterial",
                            "STUDY MATERIAL"
                        )
                } else {
                    // In the normal order, study material comes first and video second, each
                    // falling back to a fixed uppercase title.
                    if (ViewUtils.isNotEmpty(intent.getStringExtra("DEEPLINK_FIRST_TAB_NAME")))
                        viewModel.firstTab = StudyMaterialTabModel(
                            "studyMaterial",
                            intent.getStringExtra("DEEPLINK_FIRST_TAB_NAME")
                        )
                    else
                        viewModel.firstTab = StudyMaterialTabModel(
                            "studyMaterial",
                            "STUDY MATERIAL"
                        )

                    if (ViewUtils.isNotEmpty(intent.getStringExtra("DEEPLINK_SECOND_TAB_NAME")))
                        viewModel.secondTab = StudyMaterialTabModel(
                            "video",
                            intent.getStringExtra("DEEPLINK_SECOND_TAB_NAME")
                        )
                    else
                        viewModel.secondTab = StudyMaterialTabModel(
                            "video",
                            "video".uppercase()
                        )
                }
            }

            else -> finish()
        }
    }

    private fun initViews() {
        observeViewModel()
        setupToolbar()
        setupViewPager()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = viewModel.toolbarTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun observeViewModel() {
        // Both handlers take Resource<*> and cast its data on success, so each LiveData must carry
        // the type its handler expects.
        viewModel.resourceStatusLiveData.observe(this, ::handleResourceStatus)
        viewModel.selectableTagsLiveData.observe(this, ::handleSelectableTags)
    }

    private fun handleResourceStatus(resource: Resource<*>) {
        when (resource.status) {
            // LOADING shows the progress indicator, and both SUCCESS and ERROR hide it again.
            ResourceStatus.LOADING -> showProgress()
            ResourceStatus.SUCCESS -> {
                hideProgress()
                (resource.data as ResourceStatusResponseModel?)?.let { showResourceStatus(it) }
            }

            ResourceStatus.ERROR -> hideProgress()
            else -> Unit
        }
    }

    private fun handleSelectableTags(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> showProgress()
            // A successful tag load leads straight to the merge and then the tag selection screen.
            ResourceStatus.SUCCESS -> {
                hideProgress()
                (resource.data as ArrayList<NameId>?)?.let { onSelectableTagsLoaded(it) }
            }

            ResourceStatus.ERROR -> hideProgress()
            else -> Unit
        }
    }

    private fun showResourceStatus(model: ResourceStatusResponseModel) {
        // If the video is active, a UTIL_VIDEO deeplink is built from its YouTube key. If it is
        // not, a message is shown instead.
        if (model.resourceStatusData.videoStatus == AppConstants.YesNo.YES.value) {
            val youtubeKey = model.resourceStatusData.youtubeKey
            // An active video with an empty key does nothing at all.
            if (!TextUtils.isEmpty(youtubeKey)) {
                val deeplinkModel = DeeplinkModel().apply {
                    screen = "UTIL_VIDEO"
                    paramOne = youtubeKey
                    paramTwo = ContentConstants.ResourceType.YOUTUBE_HTML.type
                    paramThree = "false"
                }
                DeeplinkNavigator.handleDeeplink(this, deeplinkModel, null)
            }
        } else {
            // The server's message is preferred, and the string resource is used only when that
            // message is empty.
            if (!TextUtils.isEmpty(model.message)) {
                showMessageSnackbar(model.message)
            } else {
                showMessageRes(R.string.inactive_resource_fallback_message)
            }
        }
    }

    private fun setupViewPager() {
        pagerAdapter = BatchPagerAdapter(supportFragmentManager)

        // Tabs are added in first, second, third order, with null entries left out, so their pager
        // positions follow that order.
        val tabList: MutableList<StudyMaterialTabModel> = ArrayList()
        viewModel.firstTab?.let { tabList.add(it) }
        viewModel.secondTab?.let { tabList.add(it) }
        viewModel.thirdTab?.let { tabList.add(it) }

        // Each tab model is destructured into its first two components: the tab type and the
        // title.
        for ((tabName, headerTitle) in tabList) {
            val position = pagerAdapter.getPositionForTag(tabName)
            val viewId: Int = binding.viewPager.id
            // After recreation, the fragment manager may already hold a fragment for this pager
            // position, and that fragment is reused instead of a new one.
            var fragment: Fragment? = BatchPagerAdapter.findFragment(supportFragmentManager, viewId, position)

            if (fragment == null) {
                // The tab type picks the fragment class: "studyMaterial", "test" or "video".
                when (tabName) {
                    "studyMaterial" -> {
                        studyMaterialFragment = StudyMaterialFragment.newFreeResourceInstance(
                            viewModel.isFreeResource
                        )
                        fragment = studyMaterialFragment
                    }

                    "test" -> {
                        freeTestFragment = FreeTestFragment.newInstance(null, viewModel.isFreeResource)
                        fragment = freeTestFragment
                    }

                    "video" -> {
                        resourcesFragment = ResourcesFragment.newInstance(
                            null, null, true, 0, viewModel.isFreeResource
                        )
                        fragment = resourcesFragment
                    }
                }
            }
            // The header title is given to the adapter along with the fragment, and
            // setupWithViewPager then builds the tabs from this adapter.
            pagerAdapter.addFragment(fragment, headerTitle)
        }

        binding.viewPager.adapter = pagerAdapter
        // The limit equals the page count, so no page is destroyed while swiping between tabs.
        binding.viewPager.offscreenPageLimit = pagerAdapter.count
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) { // Not in use
            }

            // Data loads lazily: a page fetches its data the first time it is selected, unless it
            // has already done so.
            override fun onPageSelected(position: Int) {
                val fragment = pagerAdapter.getItem(position) as BaseFragment

                if (!fragment.isDataLoaded) {
                    fragment.loadData()
                }
            }

            override fun onPageScrollStateChanged(state: Int) { // Not in use
            }
        })
    }

    private fun selectInitialTab() {
        // The comparison ignores case, and a missing PARAM_TAB_NAME gives false.
        val tabToSelect =
            getString(R.string.view_pager_free_resource_videos).equals(
                intent.getStringExtra("PARAM_TAB_NAME"), true
            )

        if (tabToSelect) {
            // Index 1 is the second tab, whichever type sits there. The 100 ms post puts the
            // selection after the current main-thread work.
            binding.tabLayout.postDelayed({
                binding.tabLayout.getTabAt(1)?.select()
            }, 100)
        }
    }

    private fun fetchResourceStatus() {
        var videoId = intent.getStringExtra("PARAM_VIDEO_ID")
        // The video id is decrypted only when ViewUtils reports it as encrypted, and an empty id
        // skips the request.
        if (ViewUtils.isEncrypted(videoId))
            videoId = ViewUtils.decrypt(videoId)
        if (!TextUtils.isEmpty(videoId)) {
            viewModel.loadResourceStatus(
                resourceId = videoId!!,
                organizationId = this.getString(R.string.valmera_org_id).toInt()
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Without free resources no item is inflated, but the method still returns true.
        if (viewModel.isFreeResource) {
            menuInflater.inflate(R.menu.menu_single_option, menu)
            val fragmentFilter = menu.findItem(R.id.option_1)
            // The title is blanked so the filter item shows only its icon.
            fragmentFilter.title = ""

            // The red-dot icon appears as long as at least one stored tag is selected.
            if (hasSelectedTags()) {
                fragmentFilter.icon = ContextCompat.getDrawable(this, R.drawable.ic_filter_red_dot_color_white_22dp)
            } else {
                fragmentFilter.icon = ContextCompat.getDrawable(this, R.drawable.ic_filter_color_white_20dp)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the activity instead of navigating to a parent.
            android.R.id.home -> {
                finish()
                return true
            }

            R.id.option_1 -> {
                // The click is passed to the view model. Tags come back through
                // selectableTagsLiveData, which ends up opening the selection screen.
                viewModel.onFilterClicked()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun hasSelectedTags(): Boolean {
        // A null tag list counts as no selection.
        return viewModel.selectedTags?.any { it.isSelected } ?: false
    }

    private fun onSelectableTagsLoaded(selectableTags: ArrayList<NameId>) {
        mergeSelectedTags(selectableTags)
        openSelectTagsScreen()
    }

    private fun openSelectTagsScreen() {
        // Request code 1234 is matched in onActivityResult. The list sent is the merged one, so
        // earlier choices show up as already ticked.
        startActivityForResult(
            Intent(this, SelectTagsActivity::class.java)
                .putParcelableArrayListExtra("param_selectable_list", viewModel.selectedTags)
                .putExtra("PARAM_SHOW_ADD_OPTION", false),
            1234
        )
    }

    /**
     * The fresh tag list replaces the stored one, keeping earlier selections by id. Example: new
     * ids 5, 2, 9 and a stored selected id 2 give [2 selected, 5, 9]. A stored selected id 7 that
     * is missing from the new list is dropped.
     */
    private fun mergeSelectedTags(selectableTags: ArrayList<NameId>) {
        val idArr = SparseArray<NameId>()
        for (selectableTag in selectableTags) {
            // With duplicate ids, the later tag overwrites the earlier one.
            idArr.put(selectableTag.id, selectableTag)
        }

        viewModel.selectedTags?.let {
            for (e in it) {
                if (e.isSelected) {
                    val tag = idArr.get(e.id, null)
                    tag?.setIsSelected(true)
                }
            }
        }

        val tags: ArrayList<NameId> = ArrayList()
        // SparseArray keeps its keys sorted, so the result is in ascending id order, not server
        // order.
        for (i in 0 until idArr.size()) {
            tags.add(idArr.valueAt(i))
        }
        viewModel.selectedTags = tags
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1234 -> {
                if (resultCode == RESULT_OK) {
                    // A missing data intent sets the selection to null. The fragment updates below
                    // are then skipped, but reloadList still runs.
                    viewModel.selectedTags = data?.getParcelableArrayListExtra("PARAM_ITEMS")
                    // setupToolbar calls setSupportActionBar again, which rebuilds the options
                    // menu, so the filter icon picks up the new selection.
                    setupToolbar()
                    // Only fragments attached to the activity are updated and reloaded, each
                    // through its own setter.
                    studyMaterialFragment?.apply {
                        if (isAdded) {
                            viewModel.selectedTags?.let(::updateSelectedTags)
                            reloadList()
                        }
                    }
                    resourcesFragment?.apply {
                        if (isAdded) {
                            viewModel.selectedTags?.let(::setSelectedTags)
                            reloadList()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Either extra may be null: a null tab name keeps the first tab, and a null video id skips
         * the status request.
         */
        fun start(context: Context, tabName: String?, videoId: String?) {
            val intent = Intent(context, FreeResourcesActivity::class.java)
            intent.putExtra("PARAM_TAB_NAME", tabName)
            intent.putExtra("PARAM_VIDEO_ID", videoId)
            context.startActivity(intent)
        }
    }

    /**
     * Every tab fragment that is attached, visible and not yet loaded starts its load here, using
     * the same isDataLoaded check as the page listener.
     */
    override fun onViewReady() {
        resourcesFragment?.apply {
            if (isAdded && isVisible) {
                if (!isDataLoaded) {
                    loadData()
                }
            }
        }

        studyMaterialFragment?.apply {
            if (isAdded && isVisible) {
                if (!isDataLoaded) {
                    loadData()
                }
            }
        }

        freeTestFragment?.apply {
            if (isAdded && isVisible) {
                if (!isDataLoaded) {
                    loadData()
                }
            }
        }
    }

    /**
     * This callback has no effect in this activity.
     */
    override fun setFilterActive(isActive: Boolean) {
        // Not in use
    }

    /**
     * This always returns true, whatever tab or resource is showing.
     */
    override fun canManageContent(): Boolean {
        return true
    }
}
