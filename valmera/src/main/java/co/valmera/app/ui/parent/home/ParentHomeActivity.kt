/*
 * Hosts the parent home screen, a ViewPager of tab fragments driven by a bottom navigation bar
 * whose tabs come from the view model. When the tab list arrives, populateTabs builds or reuses
 * one fragment per tab and adds up to five menu items whose ids are the tab indices. It loads
 * their icons remotely and then wires setupBottomNav, so menu selection moves the pager and page
 * changes swap icons, clear badges and load data. Notification and deeplink extras read in
 * setupBottomTabs fill tabName, batchCode and message, which later decide the starting tab and the
 * fragments' arguments. Lifecycle callbacks forward pause, resume and stop actions to the
 * application's session store.
 */
package co.valmera.app.ui.parent.home

import actions.ActionFragment
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import base.BaseFragment
import batches.BatchesFragment as StoreFacultiesAdapter
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.chat.DbMessage
import co.valmera.app.data.model.chatV2.events.GlobalSocketEvent
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.dynamiccards.Fixed.FixedModel
import co.valmera.app.data.model.tabs.BottomTabs
import co.valmera.app.ui.base.BaseHomeActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.chatV2.FeedbackActivity
import co.valmera.app.ui.common.chatV2.options.CategoryActivity
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment
import co.valmera.app.utils.AppConstants
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import databinding.ParentHomeBinding
import attendance.BatchAttendanceFragment
import events.PlayerActionEvent
import extensions.isGreaterThan
import extensions.isNotNullOrEmpty
import extensions.isTrue
import extensions.isValid
import empty.EmptyFragment
import com.bumptech.glide.request.RequestOptions
import lg.AppLogger
import lg.DeeplinkNavigator
import lg.Logger
import com.bumptech.glide.request.target.SimpleTarget
import home.HomeFragment
import hometab.HomeTabFragment
import com.bumptech.glide.request.transition.Transition
import oldstore.OldStoreFragment
import org.json.JSONObject
import adapters.BatchPagerAdapter
import profile.ProfileFragment
import reports.ReportsFragment
import store.StoreFragment
import timetable.TimetableFragment
import viewmodel.DrawerViewModel

class ParentHomeActivity : BaseHomeActivity(), StoreFacultiesAdapter.Listener,
    TimetableFragment.Listener, ChatsListFragment.FragmentInteractionListener,
    ActionFragment.Listener, HomeTabFragment.Listener, ProfileFragment.Listener {

    /**
     * Created in initViewModel. getViewModel returns it, so it must be set before observeViewModel
     * or any callback touches the view model.
     */
    lateinit var parentHomeViewModel: DrawerViewModel
    /**
     * Batch code taken from a notification's JSON payload, passed to the StoreFacultiesAdapter
     * fragment when populateTabs creates it.
     */
    private var batchCode: String? = null
    /**
     * Screen name of the tab to open; scheduleNavigateToTab compares it with each tab's screen,
     * ignoring case.
     */
    private var tabName: String? = null
    /**
     * Chat message from a NEW_MESSAGE notification, handed to the chats fragment when populateTabs
     * creates it.
     */
    private var message: DbMessage? = null

    /**
     * Inflated in onCreate; MenuIconTarget also reads it to reach the bottom menu.
     */
    lateinit var binding3: ParentHomeBinding

    /**
     * Tab list from the latest populateTabs call, at most five entries when it comes through
     * observeViewModel; index i in it is also the id of menu item i.
     */
    private var bottomTabsList: ArrayList<BottomTabs>? = null

    /**
     * Pager position of the current page. onPageSelected still holds the previous value when it
     * reverts that tab's icon, and only then updates it.
     */
    private var selectedTab = 0
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        // Runs on every page change, and by hand from setupBottomNav. The old tab gets its
        // unselected imageUrl back before selectedTab moves. Then the pager fragments are
        // refreshed, search is cleared, the new tab's badge is hidden, playback is paused unless
        // the page is a HomeFragment, and data is loaded if not yet loaded. Example: moving from
        // page 0 to 2 loads tab 0's imageUrl into item 0, sets selectedTab to 2 and hides badge 2.
        @SuppressLint("RestrictedApi")
        override fun onPageSelected(position: Int) {
            getBottomTabs()?.let {
                loadMenuIcon(it[selectedTab].imageUrl, selectedTab)
            }
            selectedTab = position
            refreshPagerFragments()
            clearSearch()

            // getItem returns the fragment the adapter holds for this position; the hard cast
            // assumes it extends BaseFragment.
            val baseFragment = getPagerAdapter().getItem(position) as BaseFragment
            if (baseFragment !is HomeFragment) {
                (appContext?.applicationContext as? ValmeraApplication)?.sessionStore?.send(
                    PlayerActionEvent(AppConstants.PlayerAction.PLAYER_ACTION_PAUSE, null)
                )
            }
            // Visiting a tab clears its badge, whether it is the chat badge from
            // onGlobalSocketEvent or a highlight badge.
            setBadge(selectedTab, false)
            when (baseFragment) {
                is ChatsListFragment -> {
                    baseFragment.registerHomeTabListener()
                    val eventMap = HashMap<String, Any?>()
                    eventMap["screen_name"] = "home"
                    AnalyticsTracker.trackEvent("chat_icon_click", eventMap, this@ParentHomeActivity)
                    sendChatListOpenEvent()
                }
                is ReportsFragment -> {
                    binding3.appBarLayout.setExpanded(true)
                }
                is HomeFragment -> {
                    binding3.appBarLayout.setExpanded(true)
                }
                is StoreFragment -> {
                    binding3.appBarLayout.setExpanded(true)
                }
                is ProfileFragment -> {
                    binding3.appBarLayout.setExpanded(true)
                }
                is OldStoreFragment -> {
                    binding3.appBarLayout.setExpanded(true)
                }
                else -> {}
            }

            // A fragment not yet attached is skipped here and tried again on its next selection,
            // since isDataLoaded stays false.
            if (baseFragment.isDataLoaded().not()) {
                if (baseFragment.isAdded)
                    baseFragment.loadData()
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            //ignored implementation
        }

        override fun onPageScrollStateChanged(state: Int) {
            //ignored implementation
        }
    }

    /**
     * For a chat message event, shows the chat tab's badge unless that tab is the current page.
     * Both fields match ignoring case, and nothing happens before the tabs exist.
     */
    override fun onGlobalSocketEvent(gse: GlobalSocketEvent) {
        super.onGlobalSocketEvent(gse)
        if (gse.context != null && gse.context.equals("chat", true) && gse.type != null && gse.type.equals("message", true)) {
            var index: Int? = null
            getBottomTabs()?.let {
                index =  indexOfTab("SCREEN_CHATS", it)
            }
            if(index.isValid()){
                index?.let { i ->
                    if (i != selectedTab)
                        setBadge(i, true)
                }
            }
        }
    }

    /**
     * Posted to the pager's queue, so it runs on a later turn of the main looper rather than
     * inside the caller. It picks the first tab whose screen equals tabName, ignoring case, and a
     * request for SCREEN_STORE falls back to a SCREEN_STORE_OLD tab. Example: tabs [SCREEN_HOME,
     * SCREEN_STORE_OLD, SCREEN_PROFILE] with tabName "screen_store" give index 1.
     */
    fun scheduleNavigateToTab() {
        binding3.viewPagerHome.post {
            val tabsList = getBottomTabs()
            if (tabsList != null && tabsList.isEmpty().not()) {
                var tabsFoundAtIndex = -1
                for (idx in tabsList.indices) {
                    if (tabsList[idx].screen != null && tabsList[idx].screen.equals(tabName, true)) {
                        tabsFoundAtIndex = idx
                        break
                    }
                }

                // This loop has no break, so the last SCREEN_STORE_OLD tab wins when several
                // exist.
                if(tabsFoundAtIndex == -1 && tabName.equals("SCREEN_STORE", ignoreCase = true)){
                    for (idx in tabsList.indices) {
                        if (tabsList[idx].screen != null && tabsList[idx].screen.equals("SCREEN_STORE_OLD", ignoreCase = true)) {
                            tabsFoundAtIndex = idx
                        }
                    }
                }

                // Menu item ids are tab indices and at most five items exist, so an index past the
                // menu is ignored. Setting selectedItemId goes through the selection listener set
                // in setupBottomNav, which moves the pager.
                if (tabsFoundAtIndex != -1 && tabsFoundAtIndex < binding3.bottomView.menu.size())
                    binding3.bottomView.selectedItemId = tabsFoundAtIndex
            } else {
                Logger.logException(Exception("Error: Can't navigate to specific tab as tabs are empty"))
            }
        }
    }

    /**
     * Passes the new name on only when the current page is a ProfileFragment; otherwise the name
     * is ignored.
     */
    override fun forwardNameToFragment(name: String) {
        val baseFragment =
            getPagerAdapter().getItem(binding3.viewPagerHome.currentItem) as BaseFragment
        if (baseFragment is ProfileFragment) baseFragment.updateName(name)
    }

    /**
     * Reacts to the home action button according to the current page; any exception from the
     * adapter lookup is logged, not thrown.
     */
    override fun onHomeFabAction() {
        try {
            val baseFragment = getPagerAdapter().getItem(binding3.viewPagerHome.currentItem)
            when (baseFragment) {
                is StoreFacultiesAdapter -> {
                    showMessageSnackbar(getString(R.string.label_warning_only_student_can_request_batch))
                }
                is ChatsListFragment -> {
                    baseFragment.noop()
                }
                else -> {
                }
            }
        } catch (e1: java.lang.Exception) {
            Logger.logException(e1)
        }
    }

    override fun onPermissionAccepted() {
        getViewModel().handlePermissionAccepted()
    }

    /**
     * Builds the view model with appMessenger as its factory, then injects this activity's
     * dependencies.
     */
    fun initViewModel() {
        parentHomeViewModel =
            ViewModelProvider(this, appMessenger).get(DrawerViewModel::class.java)
        getActivityComponent().inject(this)
    }

    /**
     * Called from populateTabs after the adapter is set. The page listener is added first so later
     * page changes reach it. Pending tab navigation is posted before the menu listener is set, and
     * that listener is in place by the time the post runs.
     */
    private fun setupBottomNav() {
        binding3.viewPagerHome.addOnPageChangeListener(pageChangeListener)
        if (tabName != null) {
            scheduleNavigateToTab()
            // The intent's batch code is read here again, separately from the field filled by
            // setupBottomTabs.
            if (intent.hasExtra("PARAM_BATCH_CODE")) {
                val batchCode = intent.getStringExtra("PARAM_BATCH_CODE")
                if (batchCode.isNotNullOrEmpty()) {
                    parentHomeViewModel.handleBatchCode(batchCode)
                }
            }
        }
        // The menu item id is the tab index: it picks the tab, and the tab's name maps to a pager
        // position. The tab whose name equals the item's title gets its selected icon. Returning
        // true marks the item as selected.
        binding3.bottomView.setOnNavigationItemSelectedListener { menuItem ->
            binding3.viewPagerHome.setCurrentItem(
                getPagerAdapter().getTabPosition(getBottomTabs()?.get(menuItem.itemId)?.name), true
            )

            // change icon to selected version
            getBottomTabs()?.find { it.name == menuItem.title }?.selectedImageUrl?.let {
                loadMenuIcon(it, menuItem.itemId)
            }
            if (getBottomTabs()?.get(menuItem.itemId)?.screen == "SCREEN_STORE") {
                AnalyticsTracker.trackEvent("store_icon_click", HashMap(), this)
            }
            true
        }

        // A listener added to a ViewPager is not told about the page already showing, so
        // onPageSelected is replayed by hand; page 0 is left out.
        if (binding3.viewPagerHome.currentItem > 0)
            pageChangeListener.onPageSelected(binding3.viewPagerHome.currentItem)

        // Keeps the bottom bar's selection in step with the pager's page; this also goes through
        // the item listener.
        if (getBottomTabs()?.get(binding3.viewPagerHome.currentItem) != null) {
            binding3.bottomView.selectedItemId = binding3.viewPagerHome.currentItem
        }
    }

    /**
     * Finds the menu item at this position and shows or hides its badge, colouring it green each
     * time; getOrCreateBadge creates the badge on first use.
     */
    private fun setBadge(position: Int, visible: Boolean) {
        val itemId = binding3.bottomView.menu.getItem(position).itemId
        binding3.bottomView.getOrCreateBadge(itemId).setVisible(visible)
        binding3.bottomView.getOrCreateBadge(itemId).setBackgroundColor(Color.GREEN)
    }

    /**
     * Loads the icon asynchronously at 48 pixels into the menu item with this id; if the item is
     * gone when the bitmap arrives, the bitmap is dropped. On failure the URL is retried with its
     * https scheme swapped for http and no size override, through MenuIconTarget.
     */
    private fun loadMenuIcon(url: String?, itemId: Int) {
        Glide.with(baseContext).applyDefaultRequestOptions(RequestOptions().override(48)).asBitmap().load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding3.bottomView.menu.findItem(itemId)?.let {
                        it.icon = BitmapDrawable(resources, resource)
                    }
                }

                override fun onLoadFailed(drawable: Drawable?) {
                    super.onLoadFailed(drawable)
                    Glide.with(baseContext).asBitmap()
                        .load(url?.replace("https://", "http://")).into(
                            MenuIconTarget(this@ParentHomeActivity, itemId)
                        )
                }
            })
    }

    /**
     * Builds pages and menu from a tab list. Each tab reuses a fragment the FragmentManager still
     * holds for its pager position, or else gets a new one chosen by screen, with EmptyFragment
     * for unknown screens. Only the first five tabs get menu items, each with id i, the tab name
     * as title and an icon. Finally the adapter is attached, all pages are kept alive, navigation
     * is wired and the current page is loaded.
     */
    private fun populateTabs(tabsList: ArrayList<BottomTabs>?, subscription: FixedModel?) {
        // A null or empty list leaves the pager and bottom menu untouched.
        if (tabsList == null || tabsList.isEmpty()) return

        // Stored first, because showHighlightBadge and setupBottomNav read the tabs through
        // getBottomTabs.
        setBottomTabs(tabsList)

        val bNavViewMenu = binding3.bottomView.menu
        for ((i, tabDetailsModel) in tabsList.withIndex()) {
            var fragment = BatchPagerAdapter.findFragment(
                supportFragmentManager,
                binding3.viewPagerHome.id,
                getPagerAdapter().getTabPosition(tabDetailsModel.name)
            )

            //if no such sub fragment exists only then create new one.
            if (fragment == null) {
                when (tabDetailsModel.screen) {
                    "SCREEN_HOME", "SCREEN_GROW" -> {
                        fragment =
                            HomeFragment.newInstance(
                                tabDetailsModel.query,
                                subscription,
                                false,
                                tabDetailsModel.screen
                            )
                    }

                    "SCREEN_STORE" -> {
                        // The second argument is true for every tab except the first.
                        fragment =
                            StoreFragment.newInstance(tabDetailsModel.query, i != 0)
                    }

                    "SCREEN_STORE_OLD" -> {
                        fragment = OldStoreFragment.newInstance("")
                    }

                    "SCREEN_CHATS" -> {
                        fragment = ChatsListFragment.newInstanceForMessage(message)
                    }

                    "SCREEN_REPORTS_TUTOR" -> {
                        fragment = ReportsFragment.newInstance()
                    }

                    "SCREEN_TIMETABLE" -> {
                        fragment = TimetableFragment.newInstance()
                    }

                    "SCREEN_PROFILE" -> {
                        fragment =
                            ProfileFragment.newInstance(getViewModel().getCurrentUser().id, "")
                    }

                    "SCREEN_BATCHES" -> {
                        fragment = StoreFacultiesAdapter.newInstance(batchCode, tabName)
                    }

                    else -> {
                        fragment = EmptyFragment()
                    }
                }
            }

            // A reused fragment is added as well, so the adapter gets one page per tab in list
            // order.
            getPagerAdapter().addFragment(fragment, tabDetailsModel.name)

            // The bottom navigation bar takes at most five items, so any later tab gets a page but
            // no menu item.
            if (bNavViewMenu.size() < 5) {
                val menuItem: MenuItem = bNavViewMenu.add(Menu.NONE, i, Menu.NONE, tabDetailsModel.name)
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                // After the add, a size of 1 means this is the first item, which starts selected
                // and so gets the selected icon.
                loadMenuIcon(if (bNavViewMenu.size() == 1) tabDetailsModel.selectedImageUrl else tabDetailsModel.imageUrl, i)

                //show icon highlight badge
                if (tabDetailsModel.isHighlighted.isTrue()) {
                    // Runs after the item is added, since showHighlightBadge reads the menu item
                    // at the tab's position.
                    showHighlightBadge(tabDetailsModel)
                }
            }
        }

        // The "new" badges are added once every menu item exists, as adding an item rebuilds the
        // item views; menu item i is tab i.
        val bottomNavigationMenuView = binding3.bottomView.getChildAt(0) as BottomNavigationMenuView
        // Child i of the menu view is the item view for menu item i; the size check skips tabs
        // without a menu item.
        for ((i, tabDetailsModel) in tabsList.withIndex()) {
            //show new badge
            if (i < bNavViewMenu.size() && tabDetailsModel.isNew == AppConstants.YesNo.YES.value) {
                LayoutInflater.from(this).inflate(
                    R.layout.view_new_badge,
                    bottomNavigationMenuView, false
                ).also {
                    (bottomNavigationMenuView.getChildAt(i) as BottomNavigationItemView).addView(it)
                }
            }
        }

        binding3.viewPagerHome.setAdapter(getPagerAdapter())
        // The limit equals the page count, so no page is torn down when the user moves away from
        // it.
        binding3.viewPagerHome.setOffscreenPageLimit(getPagerAdapter().count)
        binding3.tabLayout.setupWithViewPager(binding3.viewPagerHome)
        // Must follow setAdapter, since setupBottomNav reads the pager's current item.
        setupBottomNav()

        // currentItem indexes tabsList here; these screens start with the app bar expanded.
        when (tabsList[binding3.viewPagerHome.currentItem].screen) {
            "SCREEN_STORE_OLD", "SCREEN_PROFILE", "SCREEN_HOME", "SCREEN_GROW", "SCREEN_STORE" -> {
                binding3.appBarLayout.setExpanded(true)
            }
        }

        // Loads the current page directly, because onPageSelected is not replayed for page 0;
        // failures are logged.
        try {
            val baseFragment =
                getPagerAdapter().getItem(binding3.viewPagerHome.currentItem) as? BaseFragment
            baseFragment?.let {
                if (it.isAdded)
                    it.loadData()
            }
        } catch (e1: java.lang.Exception) {
            Logger.logException(e1)
        }
    }

    override fun onProfileUpdated() {
        setHeaderUserName()
    }

    override fun getViewModel(): DrawerViewModel = parentHomeViewModel

    override fun getBinding(): ParentHomeBinding = binding3

    /**
     * Wires four view-model streams. The tab list is trimmed to five before populateTabs, the
     * rendered tab picks the starting navigation, and two streams launch one-shot screens.
     */
    private fun observeViewModel() {
        getViewModel().getBottomTabsData().observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    it.data?.data?.tabs?.let { tabs ->
                        if(tabs.size.isGreaterThan(5)){
                            val tabsSliced = ArrayList<BottomTabs>(tabs.subList(0,5))
                            populateTabs(tabsSliced, it.data?.data?.subscription)
                        }else{
                            populateTabs(tabs, it.data?.data?.subscription)
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                }
                ResourceStatus.LOADING -> showProgress()
            }
        }

        getViewModel().getRenderedTabData().observe(this) { response ->
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    response.data?.let {
                        // The value is converted with toInt; handleInitialTab treats 0 as a batch
                        // deeplink and any other value as the home tab.
                        handleInitialTab(it.toInt())
                    }
                }
                ResourceStatus.ERROR -> {
                    hideProgress()
                }
                ResourceStatus.LOADING -> showProgress()
            }
        }

        // Opens the category screen only when true arrives; showCategoryScreen further limits it
        // through isFirstRun.
        getViewModel().getShowCategoryData().observe(this, {
            if (it == true) {
                showCategoryScreen()
            }
        })
        // Any SUCCESS result asks for feedback, gated by isLoggingEnabled in showFeedbackScreen.
        getViewModel().getFeedbackData().observe(this, {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    showFeedbackScreen()
                }
                else -> {}
            }
        })
    }

    /**
     * binding3 is set before any step that might reach the views. initViewModel runs before
     * observeViewModel because getViewModel returns the lateinit parentHomeViewModel.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding3 = ParentHomeBinding.inflate(layoutInflater)
        setContentView(binding3.root)
        initViewModel()
        initUi()
        handleMaterialDeeplink()
        observeViewModel()
    }

    /**
     * Sends a pause when the activity is destroyed. Like the other lifecycle hooks, it sends
     * nothing if the application is not a ValmeraApplication or has no session store.
     */
    override fun onDestroy() {
        super.onDestroy()
        (appContext?.applicationContext as? ValmeraApplication)?.sessionStore?.send(
            PlayerActionEvent(AppConstants.PlayerAction.PLAYER_ACTION_PAUSE, null)
        )
    }

    override fun onPause() {
        super.onPause()
        (appContext?.applicationContext as? ValmeraApplication)?.sessionStore?.send(
            PlayerActionEvent(AppConstants.PlayerAction.PLAYER_ACTION_PAUSE, null)
        )
    }

    /**
     * Resume is sent on every return to the foreground, pairing with the pause sent from onPause.
     */
    override fun onResume() {
        super.onResume()
        (appContext?.applicationContext as? ValmeraApplication)?.sessionStore?.send(
            PlayerActionEvent(AppConstants.PlayerAction.PLAYER_ACTION_RESUME, null)
        )
    }

    /**
     * Stop follows the pause already sent by onPause.
     */
    override fun onStop() {
        super.onStop()
        (appContext?.applicationContext as? ValmeraApplication)?.sessionStore?.send(
            PlayerActionEvent(AppConstants.PlayerAction.PLAYER_ACTION_STOP, null)
        )
    }

    /**
     * Visits every page, not just the visible one. Timetables are refreshed and blank chat
     * searches are reset; other fragments are left alone.
     */
    fun refreshPagerFragments() {
        val pagerAdapter = getPagerAdapter()
        for (i1 in 0 until pagerAdapter.count) {
            when (val fragment = pagerAdapter.getItem(i1)) {
                is StoreFacultiesAdapter -> {}
                is TimetableFragment -> {
                    fragment.refreshTimetable()
                }
                is ChatsListFragment -> {
                    fragment.resetSearchIfBlank()
                }
            }
        }
    }

    /**
     * Shows a green badge on the menu item at this tab's position in the stored list. indexOf uses
     * equality, so with two equal tabs the first position gets the badge.
     */
    private fun showHighlightBadge(bottomTabs: BottomTabs) {
        getBottomTabs()?.let {
            val pos = it.indexOf(bottomTabs)
            val menu = binding3.bottomView.menu
            binding3.bottomView.getOrCreateBadge(menu.getItem(pos).itemId).apply {
                setVisible(true)
                setBackgroundColor(Color.GREEN)
            }
        }
    }

    /**
     * Null until populateTabs runs, which is why callers use safe calls.
     */
    override fun getBottomTabs(): ArrayList<BottomTabs>? = bottomTabsList

    fun setBottomTabs(bottomTabs: ArrayList<BottomTabs>?) {
        bottomTabsList = bottomTabs
    }
    /**
     * When the activity name extra is SCREEN_MATERIAL, opens FreeResourcesActivity with the tab
     * name and video id extras.
     */
    private fun handleMaterialDeeplink() {
        val tabNAme = intent.getStringExtra("PARAM_ACTIVITY_NAME")
        if (tabNAme?.equals("SCREEN_MATERIAL", true) == true) {
            FreeResourcesActivity.start(this,
                intent.getStringExtra("PARAM_TAB_NAME"),
                intent.getStringExtra("PARAM_VIDEO_ID"))
        }
    }

    /**
     * Reads navigation from the intent, and a non-empty PARAM_TAB_NAME wins and skips the
     * notification type. Otherwise each notification type may take batchCode from the JSON payload
     * and set tabName. scheduleNavigateToTab only moves when some tab's screen equals that name.
     * Malformed JSON is caught and logged.
     */
    override fun setupBottomTabs() {
        try {
            if(intent!=null) {
                tabName = intent.getStringExtra("PARAM_TAB_NAME")
                if (tabName.isNotNullOrEmpty()) return

                intent.getStringExtra("type")?.let {
                    when (it) {
                        AppConstants.NotificationType.BATCH_ANNOUNCEMENT.value -> {
                            intent.getStringExtra("param_json_object")?.let { obj ->
                                val json = JSONObject(obj).optString("batchCode")
                                batchCode = json
                            }
                            tabName = "AnnouncementHistoryFragment"
                        }
                        AppConstants.NotificationType.OFFLINE_PAY.value -> {
                            // Opens payments without choosing a tab.
                            openPayments()
                        }
                        AppConstants.NotificationType.BATCH_ATTENDANCE.value, AppConstants.NotificationType.CLASS_FEEDBACK.value -> {
                            intent.getStringExtra("param_json_object")?.let { obj ->
                                val json = JSONObject(obj).optString("batchCode")
                                batchCode = json
                            }
                            tabName = BatchAttendanceFragment.TAG
                        }
                        AppConstants.NotificationType.TEST_MARKS.value -> {
                            intent.getStringExtra("param_json_object")?.let { obj ->
                                val json = JSONObject(obj).optString("batchCode")
                                batchCode = json
                            }
                            tabName = "BatchDetailsTestsFragment"
                        }
                        AppConstants.NotificationType.BATCH_TEST.value -> {
                            intent.getStringExtra("param_json_object")?.let { obj ->
                                val json = JSONObject(obj).optString("batchCode")
                                batchCode = json
                            }
                            tabName = "BatchDetailsTestsFragment"
                        }
                        AppConstants.NotificationType.BATCH_TIMING.value -> {
                            intent.getStringExtra("param_json_object")?.let { obj ->
                                val json = JSONObject(obj).optString("batchCode")
                                batchCode = json
                            }
                            // Clears tabName, so no tab is navigated to for this type.
                            tabName = null
                        }
                        AppConstants.NotificationType.NEW_MESSAGE.value -> {
                            // The message is kept for the chats fragment that populateTabs
                            // creates.
                            message = intent.getParcelableExtra("param_message")
                            tabName = AppConstants.TabType.CHATS.value
                        }
                        AppConstants.NotificationType.RESOURCE_ADDED.value -> {
                            intent.getStringExtra("param_json_object")?.let { obj ->
                                val json = JSONObject(obj).optString("batchCode")
                                batchCode = json
                            }
                            tabName = "ResourcesFragment"
                        }
                    }
                }
            }
        } catch (e1: Exception) {
            AppLogger.log(ParentHomeActivity::class.java.simpleName, "Handle notification ERROR : ")
            e1.printStackTrace()
        }
    }

    /**
     * True only when the current page is a ChatsListFragment.
     */
    override fun isChatTabSelected(): Boolean {
        val baseFragment =
            getPagerAdapter().getItem(binding3.viewPagerHome.currentItem) as BaseFragment
        return (baseFragment is ChatsListFragment)
    }

    /**
     * Forwards the profile completion flag only when the profile page is current.
     */
    override fun onVisibilityChanged(isCompleted: Boolean) {
        val baseFragment =
            getPagerAdapter().getItem(binding3.viewPagerHome.currentItem) as BaseFragment
        if (baseFragment is ProfileFragment) {
            baseFragment.updateProfileCompletion(isCompleted)
        }
    }

    /**
     * Opens the category screen once. The application's isFirstRun flag is cleared before
     * launching, so later triggers do nothing until it is set again.
     */
    private fun showCategoryScreen() {
        (application as ValmeraApplication).run {
            if (isFirstRun) {
                isFirstRun = false
                this@ParentHomeActivity.startActivity(Intent(this@ParentHomeActivity.appContext, CategoryActivity::class.java))
            }
        }
    }

    /**
     * A rendered tab of 0 follows a batch deeplink from the intent; any other value forces the
     * home tab.
     */
    private fun handleInitialTab(renderedTab: Int) {
        if (renderedTab == 0) {
            openBatchDeeplink()
        } else {
            tabName = "SCREEN_HOME"
            scheduleNavigateToTab()
        }
    }

    /**
     * Needs a non-empty batch code, otherwise nothing happens. The batch tab defaults to OVERVIEW
     * and the video id may be null. Example: a code with no tab name opens SCREEN_BATCH_DETAILS
     * with paramTwo OVERVIEW.
     */
    private fun openBatchDeeplink() {
        val batchCode = intent.getStringExtra("PARAM_BATCH_CODE")
        var batchTab = intent.getStringExtra("PARAM_BATCH_TAB_NAME")
        val itemId = intent.getStringExtra("PARAM_VIDEO_ID")

        if (batchTab.isNullOrEmpty()) {
            batchTab = "OVERVIEW"
        }
        if (batchCode.isNotNullOrEmpty()) {
            val model = DeeplinkModel().apply {
                this.screen = "SCREEN_BATCH_DETAILS"
                this.paramOne = batchCode
                this.paramTwo = batchTab
                this.paramThree = itemId
            }
            DeeplinkNavigator.navigate(this, model, null)
        }
    }

    /**
     * Launches feedback once per isLoggingEnabled flag, clearing the flag before the launch.
     */
    private fun showFeedbackScreen() {
        (application as ValmeraApplication).run {
            if (isLoggingEnabled) {
                isLoggingEnabled = false
                this@ParentHomeActivity.startActivity(Intent(this@ParentHomeActivity.appContext, FeedbackActivity::class.java))
            }
        }
    }
}
