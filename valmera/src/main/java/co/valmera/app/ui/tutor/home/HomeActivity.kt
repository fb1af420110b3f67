/*
 * Runs the tutor home screen: a ViewPager of tab fragments tied to a bottom navigation bar, a
 * floating action button (FAB), toolbar icons and coach-mark tooltips. onCreate builds the view
 * model, asks it for home data and observes its LiveData. A tabs response, from the view model or
 * from a JSON intent extra, goes through applyTabsResponse into setupTabs, which builds fragments
 * and menu items and then wires the pager in setupViewPager. Intent extras and notification types
 * set screenName, batchCode and chatMessage before the tabs are built, and screenName picks the
 * starting tab. Lifecycle callbacks forward player actions to the application's session store.
 */
package co.valmera.app.ui.tutor.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker
import batches.BatchesFragment
import callbacks.ActivityCallback
import home.HomeFragment as CallHelpFragment
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.base.ToolbarItem
import co.valmera.app.data.model.chat.DbMessage
import co.valmera.app.data.model.chatV2.events.GlobalSocketEvent
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.dynamiccards.Fixed.FixedModel
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails
import co.valmera.app.data.model.tabs.BottomTabs
import co.valmera.app.data.model.tabs.BottomTabsResponse
import co.valmera.app.data.model.tabs.CallHelpModel
import co.valmera.app.ui.base.BaseHomeActivity
import co.valmera.app.ui.base.ResourceStatus
import co.valmera.app.ui.common.appSharability.data.AnalyticsEventData
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import co.valmera.app.ui.common.chatV2.FeedbackActivity
import co.valmera.app.ui.common.chatV2.options.CategoryActivity
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment
import co.valmera.app.ui.tutor.home.dashboard.DashboardFragment
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.gson.Gson
import databinding.ActivityHomeBinding
import databinding.ToolbarImageBinding
import viewmodel.DrawerViewModel
import empty.EmptyFragment
import events.PlayerActionEvent
import extensions.ifNull
import extensions.isFlagSet
import extensions.isGreaterThan
import extensions.isValid
import base.BaseFragment
import lg.AppLogger
import helpers.DateUtils2
import lg.DeeplinkNavigator
import lg.Logger
import navmenu.MenuFragment
import oldstore.OldStoreFragment
import org.json.JSONObject
import adapters.BatchPagerAdapter
import profile.ProfileFragment
import rebus.permissionutils.PermissionEnum
import sharing.AppSharingDialogHelper
import store.StoreFragment
import timetable.TimetableFragment
import toggle.ToggleFragment
import tooltip.TooltipHelper
import javax.inject.Inject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Implements the listener interfaces of its tab fragments and dialogs, so those fragments can call
 * back here, for example through onHomeFabAction, onToggleChanged and passNameToFragment.
 */
class HomeActivity : BaseHomeActivity(), BatchesFragment.Listener, TimetableFragment.Listener,
    ChatsListFragment.FragmentInteractionListener, ToggleFragment.Listener,
    MenuFragment.Listener, ProfileFragment.Listener, ActivityCallback {

    //region inject
    @Inject
    lateinit var tooltipHelper: TooltipHelper
    //endregion

    //region data members
    private var batchCode: String? = null
    /**
     * Taken from the callHelp field of the tabs response. When it is non-null, the grow tab can
     * show a call FAB, and onHomeFabAction passes it to setupCallHelp.
     */
    private var callHelpModel: CallHelpModel? = null
    /**
     * Screen key of the tab to open first. It comes from PARAM_TAB_NAME or a notification type, or
     * is set to "SCREEN_HOME" when the home count is non-zero. It is compared case-insensitively
     * with BottomTabs.screen.
     */
    private var screenName: String? = null
    /**
     * Message parcel from a NEW_MESSAGE notification. It is handed to the chats fragment only when
     * setupTabs creates that fragment.
     */
    private var chatMessage: DbMessage? = null
    /**
     * Tab list currently shown. A tab's index in this list is also the item id of its bottom menu
     * item, so item ids, badge positions and currentTabIndex all index into this list.
     */
    private var bottomTabs: ArrayList<BottomTabs>? = null


    /**
     * The JvmName rename is needed because the property's generated getter would otherwise clash
     * on the JVM with the overriding getBinding() method further down.
     */
    @get:JvmName("homeBinding") lateinit var binding: ActivityHomeBinding

    /**
     * Created in initViewModel and returned by getViewModel(). onCreate calls initViewModel before
     * any view-model call.
     */
    lateinit var tutorHomeViewModel: DrawerViewModel

    // Tab index for bottom tab bar
    private var currentTabIndex: Int = 0
    //endregion

    //region lifecycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView, because viewBinding is only an alias
        // for this same property.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Creates the view model and injects fields such as tooltipHelper, so it must run before
        // initUi and before any coach mark can be shown.
        initViewModel()
        initUi()
        // Starts the home-data load whose count ends up in handleHomeCount through the home-count
        // observer.
        viewModel.loadHomeData()
        openFreeResourcesIfRequested()
        // Observers are registered after the load starts. LiveData hands its latest value to an
        // observer once the activity is active, so results that arrive earlier are still
        // delivered.
        observeViewModel()
    }

    /**
     * Each lifecycle callback below dispatches a player action to the application's session store.
     * Destroy and pause send PAUSE, stop sends STOP and resume sends RESUME. The safe cast and
     * safe calls mean nothing is dispatched when the context is not a ValmeraApplication or the
     * store is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        (appContext?.applicationContext as? ValmeraApplication)?.sessionStore?.dispatch(
            PlayerActionEvent(AppConstants.PlayerAction.PLAYER_ACTION_PAUSE, null)
        )
    }

    override fun onPause() {
        super.onPause()
        (appContext?.applicationContext as? ValmeraApplication)?.sessionStore?.dispatch(
            PlayerActionEvent(AppConstants.PlayerAction.PLAYER_ACTION_PAUSE, null)
        )
    }

    override fun onStop() {
        super.onStop()
        (appContext?.applicationContext as? ValmeraApplication)?.sessionStore?.dispatch(
            PlayerActionEvent(AppConstants.PlayerAction.PLAYER_ACTION_STOP, null)
        )
    }

    override fun onResume() {
        super.onResume()
        (appContext?.applicationContext as? ValmeraApplication)?.sessionStore?.dispatch(
            PlayerActionEvent(AppConstants.PlayerAction.PLAYER_ACTION_RESUME, null)
        )
    }
    //endregion

    //region private methods
    private fun initViewModel() {
        // The activity-scoped provider returns the same DrawerViewModel instance across
        // configuration changes, as long as the activity's ViewModelStore is kept.
        tutorHomeViewModel =
            ViewModelProvider(this, viewModelFactory).get(DrawerViewModel::class.java)
        // Fills the @Inject fields, including tooltipHelper.
        getActivityComponent().inject(this)
    }

    override fun getOrganizationDetails(): OrganizationDetails? {
        return viewModel.getSavedOrganizationDetails()
    }


    /**
     * Uses the home count to choose the screen. A count of 0 opens batch details from the intent
     * extras, if a batch code is present. Any other count, for example 3, sets screenName to the
     * home tab and selects it through navigateToRequestedTab.
     */
    private fun handleHomeCount(it: Int) {
        if (it == 0) {
            openBatchDetails()
        } else {
            // show home tab
            screenName = "SCREEN_HOME"
            navigateToRequestedTab()
        }
    }

    /**
     * Hides the progress shown for LOADING, keeps the call-help model and builds at most five
     * tabs. With seven tabs, subList(0, 5) keeps indexes 0 to 4 and is copied into a new
     * ArrayList. The response's subscription field is what setupTabs receives as the call-help
     * model for the home fragment.
     */
    private fun applyTabsResponse(it: BottomTabsResponse?) {
        hideProgress()
        it?.data?.callHelp?.let { callHelpModel = it }
        it?.data?.tabs?.let { tabs ->
            if (tabs.size.isGreaterThan(5)) {
                setupTabs(
                    ArrayList(
                        tabs.subList(
                            0,
                            5
                        )
                    ), it.data?.subscription
                )
            } else {
                setupTabs(tabs, it.data?.subscription)
            }
        }
    }

    /**
     * Builds a SCREEN_BATCH_DETAILS deeplink from intent extras. The tab name defaults to
     * "OVERVIEW" when it is missing or empty. If the batch code is missing or empty, nothing is
     * opened.
     */
    private fun openBatchDetails() {
        val batchCode = intent.getStringExtra("PARAM_BATCH_CODE")
        var batchTabName = intent.getStringExtra("PARAM_BATCH_TAB_NAME")
        val videoId = intent.getStringExtra("PARAM_VIDEO_ID")
        if (TextUtils.isEmpty(batchTabName)) {
            batchTabName = "OVERVIEW"
        }
        if (!TextUtils.isEmpty(batchCode)) {
            val deeplinkModel = DeeplinkModel()
            deeplinkModel.screen = "SCREEN_BATCH_DETAILS"
            deeplinkModel.paramOne = batchCode
            deeplinkModel.paramTwo = batchTabName
            deeplinkModel.paramThree = videoId
            DeeplinkNavigator.openDeeplink(this, deeplinkModel, null)
        }
    }

    /**
     * Selects the bottom item whose tab screen matches screenName. It does nothing (apart from a
     * logged warning) when no tab list has been set yet.
     */
    private fun navigateToRequestedTab() {
        // Validate we have bottom tabs

        val tabs: ArrayList<BottomTabs> = bottomTabs ?: run {
            Logger.w(
                Exception("Error: Can't navigate to specific tab as tabs are empty")
            )
            return
        }

        // Posting defers the lookup until the pager's message queue runs it, after setupTabs has
        // finished adding menu items and wiring the pager.
        viewBinding.viewPagerHome.post {
            if (tabs.isEmpty()) return@post

            // Returns -1 when no tab matches or when screenName is null. Tabs with a null screen
            // are skipped.
            var targetIndex = tabs.indexOfFirst {
                it.screen != null &&
                        it.screen.equals(screenName, true)
            }

            // Fall back to the old store tab when the new store tab is not present
            if (targetIndex == -1 && screenName.equals("SCREEN_STORE", true)) {
                // Example: screenName "screen_store" finds no match, and SCREEN_STORE_OLD sits at
                // index 3, so targetIndex becomes 3. If several tabs match, the last one wins.
                tabs.forEachIndexed { index, bottomTab ->
                    if (bottomTab.screen != null && bottomTab.screen.equals(
                            "SCREEN_STORE_OLD",
                            ignoreCase = true
                        )
                    ) {
                        targetIndex = index
                    }
                }
            }

            // The menu holds at most five items, so indexes outside it are ignored. The index can
            // be used as selectedItemId because setupTabs gives each menu item its list position
            // as its id.
            if (targetIndex != -1 && targetIndex < viewBinding.bottomView.menu.size()) {
                viewBinding.bottomView.selectedItemId = targetIndex
            }
        }
    }
    //endregion


    //region getters and setters

    override fun setBottomTabs(tabs: ArrayList<BottomTabs>?) {
        // Stores the reference as given, with no copy. Every later lookup by index reads this
        // list.
        bottomTabs = tabs
    }
    //endregion

    @SuppressLint("RtlHardcoded")
    override fun setupBottomTabs() {
        // Reads the launch intent before the tabs are built. A non-empty PARAM_TAB_NAME returns
        // from the whole method and skips notification handling. Otherwise the notification "type"
        // extra decides screenName, batchCode or chatMessage, or opens another screen or the
        // drawer directly. Any exception, such as malformed JSON, is logged and the method ends.
        try {
            intent?.let {
                screenName = it.getStringExtra("PARAM_TAB_NAME")
                if (!TextUtils.isEmpty(screenName)) {
                    return
                }

                val channelName = it.getStringExtra("type")
                if (channelName != null) {
                    when (channelName) {
                        AppConstants.NotificationType.BATCH_REQUEST.value -> {
                            // JSONObject throws on malformed text, which the surrounding catch
                            // handles. optString returns an empty string when "batchCode" is
                            // absent.
                            it.getStringExtra("param_json_object")
                                ?.let { json -> batchCode = JSONObject(json).optString("batchCode") }

                            screenName = "SCREEN_BATCHES"
                        }
                        AppConstants.NotificationType.SMS_REMINDER.value -> {
                            openSmsRecharge()
                        }
                        AppConstants.NotificationType.FEES_PAID_ONLINE.value -> {
                            openPayments()
                        }
                        AppConstants.NotificationType.PREMIUM_EXPIRY_REMIND.value -> {
                            // Opens the navigation drawer from the left edge. The RtlHardcoded
                            // suppression on this method covers this fixed Gravity.LEFT.
                            binding.drawerLayout.openDrawer(Gravity.LEFT)
                        }
                        AppConstants.ChatNotificationType.NEW_MESSAGE.value -> {
                            chatMessage = it.getParcelableExtra("param_message")
                            screenName = AppConstants.TabType.CHATS.value
                        }
                    }
                }
            }

        } catch (ex: Exception) {
            AppLogger.w(HomeActivity::class.java.simpleName, "Handle notification ERROR : ")
            Logger.w(ex)
        }

    }

    override fun getBottomTabs(): ArrayList<BottomTabs>? {
        return bottomTabs
    }


    /**
     * Builds one pager fragment per tab and one menu item for each of the first five tabs. It then
     * attaches the adapter, configures the pager, sets the FAB for the current page and refreshes
     * that page. A null list returns at once without changing anything.
     */
    fun setupTabs(tabList: ArrayList<BottomTabs>?, callHelp: FixedModel?) {
        tabList ?: return

        setBottomTabs(tabList)

        val menu = viewBinding.bottomView.menu
        var menuCount = 0

        var fragment: Fragment?

        for (i: BottomTabs in tabList) {
            // pos is the tab's position in tabList. It becomes the menu item id, the index for
            // icon loading, and the "not first" flag for StoreFragment.
            val pos = menuCount++
            //load fragment
            fragment = BatchPagerAdapter.findFragment(
                supportFragmentManager,
                viewBinding.viewPagerHome.id,
                getPagerAdapter().indexOf(i.name)
            )

            if (fragment == null) {
                when (i.screen) {
                    "SCREEN_BATCHES" -> {
                        fragment = BatchesFragment.newInstance(batchCode, screenName)
                    }
                    "SCREEN_HOME" -> fragment =
                        CallHelpFragment.newInstance(i.query, callHelp, false, i.screen)
                    "SCREEN_GROW" -> fragment =
                        CallHelpFragment.newInstance(i.query, null, false, i.screen)
                    "SCREEN_PROFILE" -> {
                        fragment = ProfileFragment.newInstance(viewModel.getCurrentUser().id, "")
                    }
                    "SCREEN_TIMETABLE" -> {
                        fragment = TimetableFragment.newInstance()
                    }
                    "SCREEN_REPORTS" -> {
                        fragment = DashboardFragment.newInstance()
                    }
                    "SCREEN_STORE" -> {
                        // tabId is an empty string when the PARAM_TAB_ID extra is absent.
                        val tabId = if (intent.hasExtra("PARAM_TAB_ID")) {
                            intent.getStringExtra("PARAM_TAB_ID")
                        } else {
                            ""
                        }
                        // The third argument is true for a store tab at any position other than
                        // the first.
                        fragment = StoreFragment.newInstance(i.query, tabId, pos != 0)
                    }

                    "SCREEN_STORE_OLD" -> {
                        val tabId = if (intent.hasExtra("PARAM_TAB_ID")) {
                            intent.getStringExtra("PARAM_TAB_ID")
                        } else {
                            ""
                        }
                        // Built only when tabId is non-null.
                        fragment = tabId?.let { OldStoreFragment.newInstance(it) }
                    }

                    "SCREEN_CHATS" -> fragment =
                        ChatsListFragment.newInstanceForMessage(chatMessage)

                    else -> fragment = EmptyFragment()
                }
            }

            // Every tab is added to the adapter, but menu items stop once the menu holds five.
            getPagerAdapter().addFragment(fragment, i.name)
            if (menu.size() < 5) {
                menu.add(
                    Menu.NONE, pos, Menu.NONE, i.name
                ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                // When the menu holds exactly one item, the item just added is the first one,
                // which starts selected, so it gets the selected icon. The other tabs get their
                // normal icon.
                val iconUrl = if (menu.size() == 1) i.selectedImageUrl else i.imageUrl

                loadTabIcon(iconUrl, pos)
                // Tabs flagged as highlighted get a green badge on their menu item through
                // setTabBadge.
                if (i.isHighlighted.ifNull()) {
                    setTabBadge(i)
                }
            }
        }

        // Adds a "new" badge view to the item view of each tab whose isNew equals YES. This relies
        // on the bottom bar's first child being the menu view, with its item views in menu order.
        for ((tabIndex, i: BottomTabs) in tabList.withIndex()) {
            if (i.isNew == AppConstants.YesNo.YES.value) {
                val bottomNavigationMenuView =
                    viewBinding.bottomView.getChildAt(0) as BottomNavigationMenuView
                val itemView = bottomNavigationMenuView.getChildAt(tabIndex) as BottomNavigationItemView
                val badge = LayoutInflater.from(this)
                    .inflate(R.layout.view_new_badge, itemView, false)
                itemView.addView(badge)
            }
        }

        viewBinding.viewPagerHome.adapter = getPagerAdapter()
        // Keeps every tab page alive, so swiping away does not destroy a tab's fragment.
        viewBinding.viewPagerHome.offscreenPageLimit = getPagerAdapter().count
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPagerHome)

        setupViewPager()

        // Sets the FAB for the page shown after setup. Batches and timetable always show it. Grow
        // shows a call icon when the organization is not international or a call-help model
        // exists, and hides it otherwise. Other screens leave the FAB as it is.
        tabList.getOrNull(viewBinding.viewPagerHome.currentItem)?.screen?.let {
            when (it) {
                "SCREEN_BATCHES" -> viewBinding.fab.show()
                "SCREEN_TIMETABLE" -> viewBinding.fab.show()
                "SCREEN_GROW" -> {
                    if (viewModel.getOrganizationDetails()?.isInternational.ifNull().not() || callHelpModel != null) {
                        viewBinding.fab.setImageDrawable(
                            resources.getDrawable(R.drawable.ic_call)
                        )
                        viewBinding.fab.show()
                    } else
                        viewBinding.fab.hide()
                }
            }
        }


        // Refreshes the current page only if it is a BaseFragment that is already added. Any
        // exception is only logged.
        try {
            (getPagerAdapter().getItem(viewBinding.viewPagerHome.currentItem) as? BaseFragment)?.let {
                if (it.isAdded) it.refreshData()
            }
        } catch (ex: Exception) {
            Logger.w(ex)
        }
    }

    /**
     * The page listener is registered first, so later page changes update icons, badges and the
     * FAB.
     */
    private fun setupViewPager() {
        viewBinding.viewPagerHome.addOnPageChangeListener(pageChangeListener)

        // Only when a target screen was requested: jump to it, and send a non-blank
        // PARAM_BATCH_CODE to checkBatchCode.
        if (screenName != null) {
            navigateToRequestedTab()
            if (intent.hasExtra("PARAM_BATCH_CODE")) {
                val batchCode = intent.getStringExtra("PARAM_BATCH_CODE")
                if (batchCode.isValid()) viewModel.checkBatchCode(batchCode)
            }
        }

        // A menu item's id is its tab position. The tab name found there gives the pager index,
        // and the smooth-scroll change then fires pageChangeListener.
        viewBinding.bottomView.setOnNavigationItemSelectedListener { item ->
            viewBinding.viewPagerHome.setCurrentItem(
                getPagerAdapter().indexOf(getBottomTabs()?.get(item.itemId)?.name),
                true
            )
            // Loads the selected icon for the tab whose name equals the item title.
            getBottomTabs()?.firstOrNull { it.name == item.title }?.selectedImageUrl?.let {
                loadTabIcon(it, item.itemId)
            }

            true
        }


        // When the pager already shows a page beyond the first, the listener's work is run by hand
        // for that page.
        if (viewBinding.viewPagerHome.currentItem > 0) pageChangeListener.onPageSelected(
            viewBinding.viewPagerHome.currentItem
        )
        // Item ids equal tab positions, so currentTabIndex selects the matching bottom item.
        viewBinding.bottomView.selectedItemId = currentTabIndex

    }


    /**
     * Maps a menu position to its item id and shows or hides a green badge on that item.
     */
    private fun setBadgeVisible(i: Int, show: Boolean) {
        val itemId = viewBinding.bottomView.menu.getItem(i).itemId
        viewBinding.bottomView.getOrCreateBadge(itemId).setVisible(show)
        viewBinding.bottomView.getOrCreateBadge(itemId).setBackgroundColor(Color.GREEN)
    }

    /**
     * Finds the tab's index by equality in the stored list and badges the menu item at that index.
     */
    private fun setTabBadge(bTabs: BottomTabs) {
        getBottomTabs()?.let {
            var tabIndex = it.indexOf(bTabs)
            val menu = viewBinding.bottomView.menu
            val item = menu.getItem(tabIndex)
            val itemId = item.itemId
            val badge = viewBinding.bottomView.getOrCreateBadge(itemId)
            badge.setVisible(true)
            badge.setBackgroundColor(Color.GREEN)
        }

    }

    /**
     * On each page change: the previously selected tab (old currentTabIndex) gets its normal icon
     * back, the index is updated, searches are reset and the new tab's badge is hidden. The player
     * is paused unless the page is a CallHelpFragment, and the FAB and analytics depend on the
     * fragment type. Example: moving from 0 to 2 reloads tab 0's imageUrl, then sets
     * currentTabIndex to 2.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        @SuppressLint("RestrictedApi")
        override fun onPageSelected(position: Int) {

            val selectedTab = getBottomTabs()?.get(currentTabIndex)
            selectedTab?.let {
                loadTabIcon(it.imageUrl, currentTabIndex)
            }

            currentTabIndex = position
            refreshTabFragments()
            clearSearch()

            // The cast expects every pager page to be a BaseFragment.
            val fragment: BaseFragment =
                getPagerAdapter().getItem(position) as BaseFragment
            viewModel.isTabLocked()

            if (fragment !is CallHelpFragment) {
                (appContext?.applicationContext as? ValmeraApplication)?.sessionStore?.dispatch(
                    PlayerActionEvent(AppConstants.PlayerAction.PLAYER_ACTION_PAUSE, null)
                )
            }

            setBadgeVisible(currentTabIndex, false)

            // For the batches page, the FAB shows a plus icon only when no search is active and
            // the tab is not locked.
            if (fragment is BatchesFragment) {
                if (viewModel.isSearchActive().not() && viewModel.isTabLocked().not()) {
                    binding.fab.setImageDrawable(
                        resources.getDrawable(R.drawable.ic_add_plus)
                    )
                    binding.fab.show()
                } else
                    binding.fab.hide()

            } else if (fragment is ChatsListFragment) {
                // Register listener
                fragment.registerHomeTabListener()
                binding.fab.hide()
                // The chat-open analytics event always carries screen_name. tutor_id is added only
                // for a logged-in user.
                val hashMap = HashMap<String, Any>()
                hashMap["screen_name"] = "home"
                if (viewModel.isLoggedIn()) {
                    hashMap["tutor_id"] = viewModel.getAPIRepository().getTutorId()
                }
                AnalyticsTracker.logCleverTapEvent("chat_icon_click", hashMap, this@HomeActivity)
                sendChatListOpenEvent()
            } else if (fragment is DashboardFragment) {
                // Register listener
                fragment.registerTabListener()
                binding.fab.hide()
            } else if (fragment is CallHelpFragment) {
                // On a call-help page the call FAB appears only when online courses are enabled,
                // the current tab's screen is SCREEN_GROW, the organization's international flag
                // is set and a call-help model exists. Every other case hides the FAB.
                if (viewModel.isOnlineCourseEnabled()) {
                    val currentTab = getBottomTabs()?.get(currentTabIndex)
                    val currentTabScreen = currentTab?.screen
                    if (currentTabScreen == "SCREEN_GROW" &&
                        viewModel.getOrganizationDetails()?.isInternational.isFlagSet() &&
                        callHelpModel != null
                    ) {
                        binding.fab.show()
                        binding.fab.setImageDrawable(
                            resources.getDrawable(R.drawable.ic_call)
                        )

                    } else {
                        binding.fab.hide()

                    }
                } else
                    binding.fab.hide()

            } else if (fragment is StoreFragment) {
                binding.fab.hide()
                AnalyticsTracker.logCleverTapEvent("store_icon_click", HashMap(), this@HomeActivity)
            } else if (fragment is OldStoreFragment) {
                binding.fab.hide()
            } else if (fragment is ProfileFragment) {
                binding.fab.hide()
            } else if (fragment is TimetableFragment) {
                binding.fab.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_add_plus)
                )
                binding.fab.show()
            }

            // Loads the page's data the first time it becomes visible, and only once the fragment
            // is added.
            if (fragment.isDataLoaded().not() && fragment.isAdded) fragment.refreshData()
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * A socket event whose context is "chat" and type is "message" (ignoring case) puts a badge on
     * the chats tab, unless that tab is already current or no chats tab is found.
     */
    override fun onGlobalSocketEvent(gse: GlobalSocketEvent) {
        super.onGlobalSocketEvent(gse)
        if (gse.context != null && gse.context.equals("chat", true) &&
            gse.type != null && gse.type.equals("message", true)
        ) {
            val chatsIndex = getBottomTabs()?.let { indexOfTab("SCREEN_CHATS", it) }
            if (chatsIndex != null && chatsIndex != currentTabIndex) {
                setBadgeVisible(chatsIndex, true)
            }
        }
    }

    override fun isChatTabSelected(): Boolean {
        return (getPagerAdapter().getItem(viewBinding.viewPagerHome.currentItem) as BaseFragment) is ChatsListFragment
    }

    /**
     * Glide target that sets the loaded bitmap as the icon of the menu item whose id is
     * menuPosition. If no item has that id, findItem returns null and nothing changes.
     */
    private open class MenuIconTarget(val activity: HomeActivity, val menuPosition: Int) :
        SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            activity.binding.bottomView.menu.findItem(menuPosition)?.icon =
                BitmapDrawable(activity.resources, resource)

        }
    }

    /**
     * Loads a tab icon as a bitmap, resized through override(48), into the menu item with id
     * menuPosition.
     */
    private fun loadTabIcon(iconUrl: String?, menuPosition: Int) {
        Glide.with(baseContext)
            .applyDefaultRequestOptions(RequestOptions().override(48))
            .asBitmap()
            .load(iconUrl)
            .into(object : MenuIconTarget(this@HomeActivity, menuPosition) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // Retry over plain http when the https load fails
                    Glide.with(baseContext)
                        .asBitmap()
                        .load(iconUrl?.replace("https://", "http://"))
                        .into(MenuIconTarget(this@HomeActivity, menuPosition))
                }
            })
    }

    override fun getViewModel(): DrawerViewModel = tutorHomeViewModel

    override fun getBinding(): ActivityHomeBinding {
        return binding
    }

    /**
     * Private alias for binding, used throughout for view access.
     */
    private val viewBinding get() = binding

    /**
     * Runs the FAB action for whichever fragment the pager currently shows. Batches opens
     * add-batch and logs analytics for logged-in users. Timetable opens add-timetable. Call-help
     * runs setupCallHelp only when a model exists. Exceptions are logged and not rethrown.
     */
    override fun onHomeFabAction() {
        try {
            when (val fragment =
                getPagerAdapter().getItem(viewBinding.viewPagerHome.currentItem)) {
                is BatchesFragment -> {
                    fragment.openAddBatch()
                    if (viewModel.isLoggedIn()) {
                        val hashMap = HashMap<String, Any>()
                        hashMap["screen_name"] = "batch"
                        hashMap["tutor_id"] = viewModel.getTutorDetails().tutorId
                        AnalyticsTracker.logCleverTapEvent(
                            "batch_listing_add_icon_click",
                            hashMap,
                            this@HomeActivity
                        )
                    }
                }
                is TimetableFragment -> fragment.openAddTimetable()
                is ChatsListFragment -> fragment.noop()
                is CallHelpFragment -> callHelpModel?.let { fragment.setupCallHelp(it) }
            }
        } catch (ex: Exception) {
            Logger.w(ex)
        }
    }

    override fun getPermissionEnums(vararg permissions: String): Array<PermissionEnum> {
        return viewModel.toPermissionEnums(*permissions)
    }


    fun showUpgradePro() {
        UpgradeProTutorFragment().show(
            supportFragmentManager, UpgradeProTutorFragment.TAG
        )
    }

    /**
     * Forwards the toggle state only when the current page is the profile fragment.
     */
    override fun onToggleChanged(checked: Boolean) {
        val frag = getPagerAdapter().getItem(viewBinding.viewPagerHome.currentItem) as BaseFragment
        if (frag is ProfileFragment) frag.setToggle(checked)
    }

    /**
     * If the launch intent carries a serialized tabs response, it is parsed with Gson and the
     * reviewer flag is stored (-1 when absent). The tabs are then built directly and a positive
     * ValmeraApplication.pendingCount is reset to 0. Otherwise the tabs are fetched through the
     * view model.
     */
    override fun onPermissionAccepted() {
        if (intent.hasExtra("PARAM_IS_HOME_TABS_RESPONSE")) {
            val response = Gson().fromJson(
                intent.getStringExtra("PARAM_IS_HOME_TABS_RESPONSE"),
                BottomTabsResponse::class.java
            )
            viewModel.getAPIRepository().setReviewer(response.data?.isReviewer ?: -1)
            applyTabsResponse(response)

            if (ValmeraApplication.pendingCount > 0)
                ValmeraApplication.pendingCount = 0
        } else
            viewModel.fetchBottomTabs()
    }

    private fun observeViewModel() {

        // LOADING shows progress, SUCCESS builds the tabs (hiding progress inside
        // applyTabsResponse), and ERROR only hides progress.
        viewModel.getTabsResponse().observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.SUCCESS -> applyTabsResponse(it.data)
                ResourceStatus.ERROR -> hideProgress()

            }

        }

        viewModel.getToolbarItems().observe(this) {
            if (it.isSuccess()) addToolbarItems(it.data)
        }

        viewModel.getShowCategory().observe(this) {
            if (it == true) openCategoryIfPending()
        }

        viewModel.getAppSharingData().observe(this) {
            if (it.isSuccess()) showAppSharing(it.data)
        }

        // The home count is converted with toInt() before handleHomeCount decides between batch
        // details and the home tab.
        viewModel.getHomeCount().observe(this) {
            when (it.status) {
                ResourceStatus.LOADING -> showProgress()
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    it.data?.let { handleHomeCount(it.toInt()) }
                }
                ResourceStatus.ERROR -> hideProgress()
            }
        }

        // Only a SUCCESS status acts. It opens feedback if the application flag is still set.
        viewModel.getFeedbackStatus().observe(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    openFeedbackIfPending()
                }
                else -> {}
            }

        }


    }

    /**
     * Null data is ignored. Otherwise the milestone id is attached as analytics data, the sharing
     * dialog is shown and the achievement is logged.
     */
    fun showAppSharing(data: AppSharingData?) {
        if (data != null) {
            data.analyticsEventData = AnalyticsEventData(data.milestoneId, null)
            AppSharingDialogHelper.newInstance(this, data, this).show()
            logShareabilityEvent(data.milestoneId, data.templateType?.title1)
        }
    }

    /**
     * Builds the event map with optional feature name and achieved number, a fixed screen name,
     * and tutor_id only when logged in. Failures are logged and the event is skipped.
     */
    private fun logShareabilityEvent(featureName: String?, achievedNumber: String?) {
        try {
            val hashMap = HashMap<String, Any>()
            if (featureName != null) {
                hashMap["feature_name"] = featureName
            }
            if (achievedNumber != null) {
                hashMap["achieved_number"] = achievedNumber
            }
            hashMap["screen_name"] = "home"
            if (viewModel.isLoggedIn()) {
                hashMap["tutor_id"] = viewModel.getAPIRepository().getTutorId()
            }
            AnalyticsTracker.logCleverTapEvent("shareability_achievement_app_launch", hashMap, this)
        } catch (ex: Exception) {
            Logger.w(ex)
        }
    }

    /**
     * Opens free resources only when PARAM_ACTIVITY_NAME equals "SCREEN_MATERIAL" (ignoring case),
     * passing the tab name and video id extras on.
     */
    private fun openFreeResourcesIfRequested() {
        val activityName = intent.getStringExtra("PARAM_ACTIVITY_NAME")
        if (activityName != null && activityName.equals("SCREEN_MATERIAL", true)) {
            FreeResourcesActivity.start(
                this,
                intent.getStringExtra("PARAM_TAB_NAME"),
                intent.getStringExtra("PARAM_VIDEO_ID")
            )
        }
    }

    /**
     * The application flag is cleared before the activity starts, so later successful statuses do
     * not open feedback again.
     */
    private fun openFeedbackIfPending() {
        if ((application as ValmeraApplication).isLoggingEnabled) {
            (application as ValmeraApplication).isLoggingEnabled = false
            startActivity(Intent(appContext, FeedbackActivity::class.java))
        }
    }

    /**
     * Same one-shot pattern with isFirstRun: the category screen opens at most once while the flag
     * stays false.
     */
    fun openCategoryIfPending() {
        if ((application as ValmeraApplication).isFirstRun) {
            (application as ValmeraApplication).isFirstRun = false
            startActivity(Intent(appContext, CategoryActivity::class.java))
        }
    }

    /**
     * Walks every pager page. Batches resets its search, chats resets a blank search and timetable
     * reloads. Any exception stops the walk and is logged.
     */
    override fun refreshTabFragments() {
        try
        {
            val count = getPagerAdapter().count
            for (i in 0 until count) {
                when(getPagerAdapter().getItem(i)){
                    is BatchesFragment -> (getPagerAdapter().getItem(i) as BatchesFragment).resetSearch()
                    is ChatsListFragment -> (getPagerAdapter().getItem(i) as ChatsListFragment).resetSearchIfBlank()
                    is TimetableFragment -> (getPagerAdapter().getItem(i) as TimetableFragment).refreshTimetable()
                }

            }
        }catch (ex:Exception){
            Logger.w(ex)
        }

    }


    /**
     * For each toolbar item with an icon URL, adds an image view to the toolbar container. A click
     * opens the item's deeplink, if it has one. A coach mark may then be shown for the new view. A
     * null or empty list adds nothing.
     */
    fun addToolbarItems(toolbarItems: ArrayList<ToolbarItem>?) {

        if (toolbarItems.isNullOrEmpty()) return

        for (toolbarItem in toolbarItems) {
            if (toolbarItem.iconUrl.isNullOrEmpty()) continue

            val bindingToolBarImage =
                ToolbarImageBinding.inflate(LayoutInflater.from(this))
            val ivToolbarItem = bindingToolBarImage.toolbarImage

            ImageUtils.loadImage(ivToolbarItem, toolbarItem.iconUrl)

            viewBinding.toolbarContainer.addView(bindingToolBarImage.root)

            ivToolbarItem.setOnClickListener {
                toolbarItem.deeplink?.let {
                    DeeplinkNavigator.openDeeplink(this, it, null)
                }

                if (toolbarItem.deeplink?.screen == "SCREEN_MARKETING_COLLATERAL") {
                }
            }

            showCoachMark(toolbarItem, ivToolbarItem)
        }
    }

    /**
     * Shows a coach mark at most once per calendar day, up to visibilityCount times in total,
     * tracked by a stored count and last-shown date. Example with visibilityCount 3: day 1 count 0
     * → shown, count 1. A later call that day is skipped because the date matches. Day 2 → 2, day
     * 3 → 3. From day 4, count 3 is not below 3, so it stops.
     */
    private fun showCoachMark(toolbarItem: ToolbarItem, ivToolbarItem: ImageView) {
        toolbarItem.coachMark?.let { coachMark ->
            if (coachMark.coachMarkText.isNullOrEmpty() ||
                coachMark.ctaText.isNullOrEmpty() ||
                coachMark.visibilityCount == null ||
                coachMark.visibilityCount == 0 ||
                coachMark.visibilityCount <= 0
            ) return


            // Today's date in the server date format is compared with the stored last-shown date.
            val date = Date()
            val formattedDate = SimpleDateFormat(
                DateUtils2.FORMAT_SERVER_DATE,
                Locale.getDefault()
            ).format(date)

            // The first showing ignores the date check. It shows the tooltip, increments the count
            // and records today.
            if (viewModel.getAPIRepository().getCoachMarkShownCount() == 0) {
                showCoachMarkTooltip(toolbarItem, ivToolbarItem)
                val date = Date()
                val formattedDate = SimpleDateFormat(
                    DateUtils2.FORMAT_SERVER_DATE,
                    Locale.getDefault()
                ).format(date)
                viewModel.getAPIRepository().setCoachMarkShownCount(
                    viewModel.getAPIRepository().getCoachMarkShownCount() + 1
                )
                viewModel.getAPIRepository().setCoachMarkLastShownDate(formattedDate)
                Log.d("shown_counter", "shown :${viewModel.getAPIRepository().getCoachMarkShownCount()}")
            } else if (viewModel.getAPIRepository().getCoachMarkShownCount() < coachMark.visibilityCount &&
                viewModel.getAPIRepository().getCoachMarkLastShownDate() != formattedDate
            ) {
                showCoachMarkTooltip(toolbarItem, ivToolbarItem)
                viewModel.getAPIRepository().setCoachMarkShownCount(
                    viewModel.getAPIRepository().getCoachMarkShownCount() + 1
                )
                viewModel.getAPIRepository().setCoachMarkLastShownDate(formattedDate)
            }
        }
    }

    /**
     * Shows the tooltip below the toolbar icon only when text, CTA text and visibility count are
     * all present, passing the repository and count on to tooltipHelper.
     */
    private fun showCoachMarkTooltip(toolbarItem: ToolbarItem, ivToolbarItem: ImageView) {
        toolbarItem.coachMark?.let { coachMark ->
            if (coachMark.coachMarkText == null || coachMark.ctaText == null || coachMark.visibilityCount == null) return
            tooltipHelper.showTooltip(
                ivToolbarItem,
                coachMark.coachMarkText,
                coachMark.ctaText,
                Gravity.BOTTOM,
                viewModel.getAPIRepository(),
                coachMark.visibilityCount,
                this
            )
        }
    }

    override fun onDrawerAction() {
        checkForUniAvailability()
    }


    /**
     * Passes the name to the profile fragment as its batch code, but only when that fragment is
     * the current page.
     */
    override fun passNameToFragment(name: String) {
        val fragment = getPagerAdapter().getItem(viewBinding.viewPagerHome.currentItem) as BaseFragment
        if (fragment is ProfileFragment) fragment.setBatchCode(name)
    }
}
