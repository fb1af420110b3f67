/*
 * Builds the home dashboard screen. It shows a grid of tiles, a top image or card slider, featured
 * folder and normal courses, quick links, live classes, testimonials, social links, a bonus and
 * free-episode tab pager, and the content strip of one directly shown course. onViewCreated
 * creates the view models, applies visibility from AppConfig values captured as fields at
 * construction, draws whatever is cached, and then starts requests that pass this fragment as the
 * callback, so results come back through the listener methods it implements. Course state moves
 * from setFolderCourses, which fixes directAccessCourse and courseId and requests contents, to
 * setCourseContentsV2, which fills the strip and updates parentFolderId. Tile taps end in
 * redirectTileOnClick, which may write NEW_COURSE_FILTER or TEST_PASS_FLOW_ON to preferences
 * before starting a screen, and onResume clears those keys when this screen returns.
 */
package com.tornevo.core.fragment

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBinding
import app.binding.PaymentsBinding
import app.config.AppConfig
import com.smarteist.autoimageslider.SliderView
import com.tornevo.core.adapter.AdapterClickListener
import com.tornevo.core.adapter.AdapterItemListener
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.CourseContentsAdapter
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.HomeQuickLinkAdapter
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.AllRecordModel
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.CounsellingViewModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FeedViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.QuickLinkViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.tornevo.core.viewmodel.VideoRecordViewModel
import com.google.android.material.tabs.TabLayout
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.CourseContentsView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.LoadingListView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestimonialsView
import listeners.UserCategoryView
import listeners.VideoDetailsView
import listeners.VideoPositionView
import listeners.YoutubeAccountView
import state.RefreshState
import androidx.viewpager2.widget.ViewPager2
import com.tornevo.core.adapter.ListClickListener
import com.tornevo.core.adapter.CardClickListener
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevo.core.R
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.TestimonialActivity
import com.tornevo.core.activity.YoutubeMembershipActivity
import com.tornevo.core.adapter.ContentItemListener
import com.tornevo.core.adapter.CourseItemListener
import com.tornevo.core.adapter.HomeTilesAdapter
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.net.Uri
import com.tornevo.core.activity.AudioActivity
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.CategorizedCourseActivity
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.CourseActivity
import com.tornevo.core.activity.CurrentAffairsActivity
import com.tornevo.core.activity.CurrentAffairsByteActivity
import com.tornevo.core.activity.CurrentAffairsQuizActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.DoubtActivity
import com.tornevo.core.activity.ExampurStyleCourseActivity
import com.tornevo.core.activity.ExternalBookActivity
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderFreeCourseActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.FreeClassActivity
import com.tornevo.core.activity.JobAlertActivity
import com.tornevo.core.activity.LinkedCourseActivity
import com.tornevo.core.activity.MockTestPDFActivity
import com.tornevo.core.activity.NavigationLiveClassActivity
import com.tornevo.core.activity.NewBlogActivity
import com.tornevo.core.activity.NoteActivity
import com.tornevo.core.activity.OfflineCenterActivity
import com.tornevo.core.activity.PDFNotesDynamicActivity
import com.tornevo.core.activity.PreviousYearsPaperActivity
import com.tornevo.core.activity.QRScannerActivity
import com.tornevo.core.activity.QuickLinksActivity
import com.tornevo.core.activity.QuizTestSeriesActivity
import com.tornevo.core.activity.ShortsActivity
import com.tornevo.core.activity.StockTrackerActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.tornevo.core.activity.SyllabusActivity
import com.tornevo.core.activity.TableActivity
import com.tornevo.core.activity.TeachersActivity
import com.tornevo.core.activity.TestPassNewActivity
import com.tornevo.core.activity.TestSeriesActivity
import com.tornevo.core.activity.TimeTableVideoActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.activity.YoutubeClassActivity2
import com.tornevo.core.activity.ZoneActivity
import com.tornevo.core.activity.ZoomRecordActivity
import com.tornevo.core.adapter.SectionClickListener
import com.tornevo.core.adapter.TileCallbacks
import com.tornevo.core.utils.isBlankText
import com.tornevo.core.utils.toDisplayTitle
import config.folderCoursesFilterEightKey
import config.folderCoursesFilterFiveKey
import config.folderCoursesFilterFolderEightKey
import config.folderCoursesFilterFolderFiveKey
import config.folderCoursesFilterFolderFourKey
import config.folderCoursesFilterFolderOneKey
import config.folderCoursesFilterFolderSevenKey
import config.folderCoursesFilterFolderSixKey
import config.folderCoursesFilterFolderThreeKey
import config.folderCoursesFilterFolderTwoKey
import config.folderCoursesFilterFourKey
import config.folderCoursesFilterOneKey
import config.folderCoursesFilterSevenKey
import config.folderCoursesFilterSixKey
import config.folderCoursesFilterThreeKey
import config.folderCoursesFilterTwoKey
import config.isCategorizedFolderUi
import config.isExampurStylePaidCourse
import config.isTileUrlOpenedExternally
import config.paidCoursesFilterFourKey
import config.paidCoursesFilterOneKey
import config.paidCoursesFilterThreeKey
import config.paidCoursesFilterTwoKey
import logging.logError
import android.annotation.SuppressLint
import android.text.Html
import androidx.core.content.edit
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.ContactCallbacks
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.ProfileCallbacks
import com.tornevo.core.adapter.SocialLinksAdapter
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.model.PurchaseType
import com.github.islamkhsh.CardSliderIndicator
import com.github.islamkhsh.CardSliderViewPager
import java.util.Locale
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import storage.IncludedLayoutBinding
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View.GONE
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tornevo.core.fragment.SettingsInterface
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.MyCoursesActivity
import com.tornevo.core.activity.TestimonialsActivity
import com.tornevo.core.adapter.CourseAdapterListener
import com.tornevo.core.adapter.ProfileAdapterListener
import com.tornevo.core.model.YoutubeSubsciptionData
import com.tornevo.core.adapter.CardSliderAdapter2
import logging.ErrorLogger
import views.ViewTextUtils
import android.graphics.Color
import android.widget.RelativeLayout
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.adapter.CourseContentsDialogAdapter
import com.tornevo.core.adapter.ContentsClickListener
import com.tornevo.core.adapter.ContentsSelectionListener
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.model.CounsellingDataModel
import com.tornevo.core.model.FolderCourseContentsModel
import com.tornevo.core.model.NavigationLiveClassDataModel
import com.tornevo.core.model.QuickLinkDataModel
import com.smarteist.autoimageslider.SliderAnimations
import com.tornevo.core.activity.OttCourseDetailPage
import com.tornevo.core.adapter.AppCategoryAdapter
import com.tornevo.core.adapter.CategoryClickListener
import com.tornevo.core.adapter.ItemClickListener
import com.tornevo.core.adapter.TestimonialsAdapter
import com.tornevo.core.model.AppCategoryDataModel
import com.tornevo.core.model.ChannelDataResponse
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.CustomOrderModel
import com.tornevo.core.model.CustomResponse
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.TestPassSubscriptionDataModel
import com.tornevo.core.model.TestimonialsDataModel

/**
 * One object serves as every callback type listed below, so `this` is passed wherever a view,
 * listener or adapter callback is expected, and the override for each event sits further down.
 * Several of those overrides have empty bodies.
 */
class OTTFragment :
    CustomFragment(),
    CategoryDialogView,
    SliderView3,
    CourseCallbacks,
    CourseActionListener,
    FeaturedFolderView,
    CouponView,
    CounsellingView,
    FeedView,
    TileClickListener,
    LiveClassListener,
    FeaturedCoursesView,
    CourseView,
    TestimonialsView,
    CourseClickListener,
    UserCategoryView,
    TestPassSubscriptionView,
    FolderFilterListener,
    FolderCoursesView,
    CourseContentsView,
    AdapterItemListener,
    VideoDetailsView,
    VideoPositionView,
    QuickLinkClickListener,
    LoadingListView,
    AdapterClickListener,
    YoutubeAccountView,
    LiveVideosView,
    ListClickListener,
    CardClickListener,
    CourseItemListener,
    ContentItemListener,
    SectionClickListener,
    TileCallbacks,
    ContactCallbacks,
    ProfileCallbacks,
    CourseAdapterListener,
    ProfileAdapterListener,
    ContentsClickListener,
    ContentsSelectionListener,
    CategoryClickListener,
    ItemClickListener {
    private var paymentsBinding: PaymentsBinding? = null

    /**
     * Every built-in tile, in insertion order. Only addAllTiles fills it, so reading it before
     * that call throws for an uninitialized lateinit property.
     */
    private lateinit var totalTiles: ArrayList<GridModel>

    private lateinit var testPassViewModel: TestPassViewModel

    private lateinit var courseViewModel: CourseViewModel

    private lateinit var settingViewModel: SettingViewModel

    private lateinit var folderCourseViewModel: FolderCourseViewModel

    private lateinit var courseAdapter: CourseAdapter

    /**
     * The server tile configuration decoded from TILES_CONFIG in initTiles. It is null when
     * nothing is stored. setTestPassSubscriptions may strip its TEST_PASS tiles in place and
     * render it again.
     */
    private var tilesModel: TilesModel? = null

    /**
     * Set only when showSocialsInHome is true, from dashboardViewModel.socialLinks, and read by
     * socialContacts. With the flag off it stays uninitialized.
     */
    private lateinit var socialLinks: List<SocialLinksModel>

    /**
     * Assigned from requireActivity() at the start of onViewCreated and used by later click
     * handlers and adapters. Inside this class the name refers to this property, so code that
     * needs the Fragment's own method calls getActivity() explicitly.
     */
    private lateinit var activity: Activity

    /**
     * Nullable only by type. onViewCreated assigns it, and both the live class request and
     * setLiveVideos dereference it with !!.
     */
    private var liveClassesViewModel: NavigationLiveClassViewModel? = null

    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter

    private lateinit var folderCourseAdapter: FolderCourseAdapter

    /**
     * Horizontal strip adapter for the direct course's contents. It is built in onViewCreated
     * before the cached or requested folder courses reach setFolderCourses, which changes its
     * downloadCapability; setCourseContentsV2 replaces its contentsList.
     */
    private lateinit var contentsAdapter: CourseContentsAdapter

    private lateinit var videoRecordViewModel: VideoRecordViewModel

    /**
     * The last non-empty list passed to setCourseContentsV2, with is_played already marked by
     * isVideoPresent.
     */
    private var videoListData: List<AllRecordModel> = ArrayList()

    lateinit var liveClassAdapter: LiveClassAdapter2

    lateinit var homeQuickLinkAdapter: HomeQuickLinkAdapter

    private lateinit var quickLinkViewModel: QuickLinkViewModel

    private lateinit var quicklinksRecycler: RecyclerView

    private lateinit var feedViewModel: FeedViewModel

    private lateinit var counsellingViewModel: CounsellingViewModel

    /**
     * Snapshot of the shared refresh state. onResume compares RefreshState.refreshFlag against it,
     * reloads folder courses once per change, and then stores the new value.
     */
    private var previousRefreshValue: Boolean = RefreshState.refreshValue

    /**
     * Last position reported through setVideoPosition.
     */
    private var adapterClickedPosition: Int? = 0

    /**
     * Running total of live classes received. setLiveVideos adds the size of each list, so lists
     * of 4 and then 3 leave it at 7.
     */
    private var startIndex: Int = 0

    /**
     * The folder whose contents the strip requests. It starts as latentBonusParentId.
     * setCourseContentsV2 replaces it with the first record's parent id or the given parentId, and
     * setParentContents can clear it. setFolderCourses passes it through toString(), so a null
     * value is sent as the text "null".
     */
    private var parentFolderId: String? = null

    /**
     * The course whose contents are requested. onViewCreated copies latentBonusCourseId into it;
     * only when that is empty does setFolderCourses fill it with the first folder course's id.
     */
    private var courseId: String = ""

    /**
     * The folder passed by getFolderContents. It holds "-1" until setParentContents sets it to
     * latentBonusParentId.
     */
    private var currentFolderId: String = "-1"

    /**
     * First course of the latest non-empty list given to setFolderCourses. showDetails reads it
     * without a check, so opening details before any such list arrives throws. onViewCreated
     * checks isInitialized before reading it.
     */
    private lateinit var directAccessCourse: CourseModel

    /**
     * Tiles bound to HomeTilesAdapter on the built-in path. It starts with the same entries as
     * totalTiles, and setGradleTiles partly overwrites it and trims it to ten.
     */
    private lateinit var tileItems: ArrayList<GridModel>

    /**
     * Title of the last tapped tile, recorded by redirectTileOnClick before it chooses a screen.
     */
    private var currentTileTitle: String? = null

    private val configHelper = AppConfig.instance

    // Cached AppConfig values.
    private val cardTypeSlider = AppConfig.isCardTypeSlider()

    /**
     * These configuration values are read once, when the fragment object is created, so a
     * configuration change made afterwards is seen only by a new fragment.
     */
    private val showTestimonials = AppConfig.isTestimonialsShown()

    private val helplineInHome = AppConfig.isHelplineInHome()

    private val hideSlider = AppConfig.isSliderHidden()

    private val infoInHome = AppConfig.getInfoInHome()

    private val poweredByAppx = AppConfig.isPoweredByAppxShown()

    private val showSocialsInHome = AppConfig.isSocialsShownInHome()

    /**
     * Seconds between slides, passed to setScrollTimeInSec in the image slider branch of
     * setSlider.
     */
    private val sliderDelay = AppConfig.getSliderDelay()

    private val testimonialDisplay = AppConfig.isTestimonialDisplayed()

    private val showNewTestimonialUi = AppConfig.isTestimonialNewUi()

    private val appCategoryInHome = AppConfig.isAppCategoryInHome()

    private val featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()

    private val featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()

    private val showUnPurchasedCourses = AppConfig.isUnpurchasedCoursesShown()

    /**
     * Always true, so in loadFeaturedCourses the featured folder section depends only on
     * featuredFolderCoursesInHome.
     */
    private val mainFeaturedFolderCoursesInHome = true

    /**
     * True only when the configuration has been updated and its SHOW_YT_MEMBERSHIP_BADGE is
     * exactly "1". Any other value, an empty value, or a configuration not yet updated gives
     * false, and onViewCreated then returns before the membership lookup.
     */
    private val showYtMembershipBadge =
        if (AppConfig.isConfigurationUpdated()) {
            if (!AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().basic.SHOW_YT_MEMBERSHIP_BADGE)) {
                "1" == AppConfig.loadConfiguration().basic.SHOW_YT_MEMBERSHIP_BADGE
            } else {
                false
            }
        } else {
            false
        }

    /**
     * Parent folder id from the configuration, or "" when the configuration is not updated or the
     * value is empty. It seeds parentFolderId, becomes currentFolderId in setParentContents, and
     * goes with the cached bonus contents in setFolderCourses.
     */
    private val latentBonusParentId =
        if (AppConfig.isConfigurationUpdated()) {
            if (!AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().basic.LATENT_BONUS_PARENT_ID)) {
                AppConfig.loadConfiguration().basic.LATENT_BONUS_PARENT_ID
            } else {
                ""
            }
        } else {
            ""
        }

    /**
     * Course id from the configuration, with the same "" fallback. A non-empty value stops
     * setFolderCourses from replacing courseId with the first folder course's id.
     */
    private val latentBonusCourseId =
        if (AppConfig.isConfigurationUpdated()) {
            if (!AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().basic.LATENT_BONUS_COURSE_ID)) {
                AppConfig.loadConfiguration().basic.LATENT_BONUS_COURSE_ID
            } else {
                ""
            }
        } else {
            ""
        }

    /**
     * When true, onResume calls DeviceUtils.enableRecaptcha on the host activity on every resume.
     */
    private val enableRecaptchaOnVideo = AppConfig.isRecaptchaOnVideoEnabled()

    /**
     * Inflated in onCreateView. All view access goes through it, so any method reached before
     * onCreateView throws on the uninitialized lateinit.
     */
    lateinit var binding: DashboardBinding

    companion object {
        /**
         * Static holder that onViewCreated sets to a listener calling setName on that fragment,
         * letting outside code refresh the greeting. Each later fragment's onViewCreated replaces
         * it.
         */
        var settingsInterface: SettingsInterface? = null

        /**
         * Each public static function in this object forwards its arguments to one private helper
         * below. This gives outside callers entry points that reach the fragment's private
         * handlers and fields.
         */
        @JvmStatic
        fun handleSocialContactTap(
            fragment: OTTFragment,
            view: View,
        ) = socialContactsFromGradleLambda28(
            fragment,
            view
        )

        /**
         * Styles one tab with the same title, indicator and colour rules that the mediator lambda
         * in bonusAndFreeEpisode applies.
         */
        @JvmStatic
        fun onBonusTabSelected(
            activity: FragmentActivity,
            fragment: OTTFragment,
            tab: TabLayout.Tab,
            position: Int,
        ) = bonusAndFreeEpisodeLambda15(activity, fragment, tab, position)

        /**
         * True when the tile's type is exactly "TEST_PASS"; the comparison is case-sensitive.
         */
        @JvmStatic
        fun isTestPassTile(
            tile: Tile,
        ): Boolean = setTestPassSubscriptionsLambda39Lambda37(tile)

        @JvmStatic
        fun bindFeaturedClick(
            fragment: OTTFragment,
            view: View,
        ) = onViewCreatedLambda0(fragment, view)

        @JvmStatic
        fun bindTileClick(
            fragment: OTTFragment,
            view: View,
        ) = onViewCreatedLambda7(fragment, view)

        @JvmStatic
        fun handleSocialContactOpen(
            fragment: OTTFragment,
            view: View,
        ) = socialContactsFromGradleLambda21(fragment, view)

        @JvmStatic
        fun handleSocialContactShare(
            fragment: OTTFragment,
            view: View,
        ) = socialContactsFromGradleLambda25(fragment, view)

        @JvmStatic
        fun bindCourseClick(
            fragment: OTTFragment,
            view: View,
        ) = onViewCreatedLambda3(fragment, view)

        @JvmStatic
        fun bindFolderClick(
            fragment: OTTFragment,
            view: View,
        ) = onViewCreatedLambda5(fragment, view)

        @JvmStatic
        fun handleSocialContactClick(
            fragment: OTTFragment,
            view: View,
        ) = socialContactsFromGradleLambda27(fragment, view)

        @JvmStatic
        fun bindLiveClassClick(
            fragment: OTTFragment,
            view: View,
        ) = onViewCreatedLambda1(fragment, view)

        /**
         * Only redraws the slider from the data dashboardViewModel already holds; it starts no
         * request.
         */
        @JvmStatic
        fun refreshOnResume(
            fragment: OTTFragment,
        ) = onResumeLambda30(fragment)

        // The bodies of the listeners above (the names the build gave them).
        private fun onViewCreatedLambda0(fragment: OTTFragment, view: View) = fragment.onFirstSectionTitleClick(view)

        private fun onViewCreatedLambda1(fragment: OTTFragment, view: View) = fragment.onSecondSectionTitleClick(view)

        private fun onViewCreatedLambda3(fragment: OTTFragment, view: View) = fragment.onViewAllCoursesClick(view)

        private fun onViewCreatedLambda5(fragment: OTTFragment, view: View) = fragment.onYoutubeMembershipClick(view)

        private fun onViewCreatedLambda7(fragment: OTTFragment, view: View) = fragment.onTestimonialsClick(view)

        /**
         * Opens the link chosen by getFacebookPageURL, which falls back to a plain web URL when
         * the app package is not installed.
         */
        private fun socialContactsFromGradleLambda21(fragment: OTTFragment, view: View) =
            AppUtils.openUrl(fragment.requireContext(), fragment.getFacebookPageURL(fragment.requireContext()))

        /**
         * Shares the social links held by dashboardViewModel through the host activity.
         */
        private fun socialContactsFromGradleLambda25(fragment: OTTFragment, view: View) =
            AppUtils.shareLinks(fragment.getActivity(), fragment.dashboardViewModel.socialLinks)

        private fun socialContactsFromGradleLambda27(fragment: OTTFragment, view: View) =
            AppUtils.openChatApp(fragment.requireContext())

        private fun socialContactsFromGradleLambda28(fragment: OTTFragment, view: View) =
            AppUtils.openUrl(fragment.requireContext(), "")

        // A tab of the bonus / free-episodes pager: its title, highlighted when it is the first.
        private fun bonusAndFreeEpisodeLambda15(activity: FragmentActivity, fragment: OTTFragment, tab: TabLayout.Tab, position: Int) {
            // Inflated with no parent, so the root's layout parameters are not resolved against
            // any container.
            val customTabView = LayoutInflater.from(activity).inflate(R.layout.tab_layout_item_ott, null)
            // The !! calls require the layout to contain tabTitle and imageView29; a layout
            // without them throws here.
            val tabTitle = customTabView.findViewById<TextView>(R.id.tabTitle)!!
            tabTitle.text = when (position) {
                0 -> fragment.resources.getString(R.string.subTopics)
                1 -> fragment.resources.getString(R.string.free_episode)
                else -> ""
            }
            tab.customView = customTabView
            // Only the tab at position 0 shows the indicator image. For example, position 1 gets
            // the free_episode title, no indicator and the line3 colour.
            customTabView.findViewById<ImageView>(R.id.imageView29)!!.visibility = if (position == 0) View.VISIBLE else View.GONE
            tabTitle.setTextColor(fragment.resources.getColor(if (position == 0) R.color.black else R.color.line3, null))
        }

        /**
         * Uses getType(), like the tile filter in setTestPassSubscriptions.
         */
        private fun setTestPassSubscriptionsLambda39Lambda37(tile: Tile): Boolean = tile.getType() == "TEST_PASS"

        private fun onResumeLambda30(fragment: OTTFragment) = fragment.setSlider()
    }

    /**
     * Resets both lists, then adds every built-in tile as title, icon, background, 0 and a type
     * code. The codes are the numbers redirectTileOnClick compares typeCode against, for example
     * 52 for the Courses tile. List order matters, because setGradleTiles overwrites entries by
     * index.
     */
    private fun addAllTiles() {
        totalTiles = ArrayList()
        tileItems = ArrayList()
        totalTiles.add(GridModel("Paid Courses", R.drawable.ic_tile_paid_courses, R.drawable.bg_tile_paid_courses, 0, 1))
        totalTiles.add(GridModel("Paid Courses", R.drawable.ic_tile_paid_courses, R.drawable.bg_tile_paid_courses, 0, 16))
        totalTiles.add(GridModel("Featured Classes", R.drawable.ic_tile_featured_classes, R.drawable.bg_tile_featured_classes, 0, 3))
        totalTiles.add(GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_featured_classes, 0, 2))
        totalTiles.add(GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_live_test, 0, 4))
        totalTiles.add(GridModel("Daily Quiz", R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_daily_quiz, 0, 7))
        totalTiles.add(GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_e_books_2, 0, 5))
        totalTiles.add(GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_current_affairs, 0, 6))
        totalTiles.add(GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_job_alerts, 0, 13))
        totalTiles.add(GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year, 0, 11))
        totalTiles.add(GridModel("Notes", R.drawable.ic_tile_notes, R.drawable.bg_tile_notes, 0, 15))
        totalTiles.add(GridModel("Books", R.drawable.ic_tile_books, R.drawable.bg_tile_live_test, 0, 12))
        totalTiles.add(GridModel("Discussion", R.drawable.ic_tile_discussion, R.drawable.bg_tile_discussion, 0, 14))
        totalTiles.add(GridModel("Blog", R.drawable.ic_tile_blog, R.drawable.bg_tile_current_affairs, 0, 10))
        totalTiles.add(GridModel("E-Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books, 0, 17))
        totalTiles.add(GridModel("QR Code", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 18))
        totalTiles.add(GridModel("Store", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 19))
        totalTiles.add(GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year, 0, 20))
        totalTiles.add(GridModel("My TimeTable", R.drawable.ic_tile_my_time_table, R.drawable.bg_tile_my_time_table, 0, 9))
        totalTiles.add(GridModel("Mock Test PDF", R.drawable.ic_tile_mock_test_pdf, R.drawable.bg_tile_previous_year, 0, 22))
        totalTiles.add(GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.bg_tile_syllabus, 0, 21))
        totalTiles.add(GridModel("Telegram Group", R.drawable.ic_tile_telegram_group, R.drawable.bg_tile_previous_year, 0, 23))
        totalTiles.add(GridModel("Pen Drive Courses", R.drawable.ic_tile_pen_drive_courses, R.drawable.bg_tile_pen_drive_courses, 0, 24))
        totalTiles.add(GridModel("Google Drive Courses", R.drawable.ic_tile_google_drive_courses, R.drawable.bg_tile_google_drive_courses, 0, 25))
        totalTiles.add(GridModel("Teachers", R.drawable.ic_tile_teachers, R.drawable.bg_tile_teachers, 0, 26))
        totalTiles.add(GridModel("Teachers", R.drawable.ic_tile_teachers, R.drawable.bg_tile_teachers, 0, 27))
        totalTiles.add(GridModel("Timetable", R.drawable.ic_tile_timetable, R.drawable.bg_tile_timetable, 0, 28))
        totalTiles.add(GridModel("Zoom Classes", R.drawable.ic_tile_zoom_classes, R.drawable.ic_tile_zoom_classes, 0, 30))
        totalTiles.add(GridModel("Free Weekly Tests", R.drawable.ic_tile_free_weekly_tests, R.drawable.bg_tile_daily_quiz, 0, 8))
        totalTiles.add(GridModel("Audio", R.drawable.ic_tile_audio, R.drawable.bg_tile_audio, 0, 33))
        totalTiles.add(GridModel("Telegram", R.drawable.ic_tile_previous_year, R.drawable.ic_tile_previous_year, 0, 34))
        totalTiles.add(GridModel("PDF Notes", R.drawable.ic_tile_pdf_notes, R.drawable.bg_tile_pdf_notes, 0, 35))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2, 0, 36))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3, 0, 41))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4, 0, 49))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5, 0, 50))
        totalTiles.add(GridModel("Books", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 16))
        totalTiles.add(GridModel("External Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books_2, 0, 39))
        totalTiles.add(GridModel("Quick Links", R.drawable.ic_tile_quick_links, R.drawable.bg_tile_quick_links, 0, 40))
        totalTiles.add(GridModel("Bytes", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_bytes, 0, 42))
        totalTiles.add(GridModel("Feed", R.drawable.ic_tile_feed, R.drawable.bg_tile_previous_year, 0, 43))
        totalTiles.add(GridModel("Offline Centres", R.drawable.ic_tile_offline_centres, R.drawable.bg_tile_offline_centres, 0, 44))
        totalTiles.add(GridModel("Counselling", R.drawable.ic_tile_counselling, R.drawable.bg_tile_counselling, 0, 45))
        totalTiles.add(GridModel("REDIRECT", R.drawable.ic_tile_redirect, R.drawable.bg_tile_redirect, 0, 46))
        totalTiles.add(GridModel("Special Class", R.drawable.ic_tile_special_class, R.drawable.bg_tile_special_class, 0, 48))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_courses, 0, 52))
        totalTiles.add(GridModel("Video Doubts", R.drawable.ic_tile_video_doubts, R.drawable.bg_tile_video_doubts, 0, 51))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2, 0, 53))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3, 0, 54))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4, 0, 56))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5, 0, 57))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_6, R.drawable.bg_tile_courses_6, 0, 59))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_7, R.drawable.bg_tile_courses_7, 0, 64))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_7, R.drawable.bg_tile_courses_8, 0, 65))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_8, R.drawable.bg_tile_courses_9, 0, 66))
        totalTiles.add(GridModel("Folder Level Courses", R.drawable.ic_tile_folder_level_courses, R.drawable.bg_tile_folder_level_courses, 0, 58))
        totalTiles.add(GridModel("Shorts", R.drawable.ic_tile_shorts, R.drawable.bg_tile_shorts, 0, 60))
        totalTiles.add(GridModel("Current Affairs", R.drawable.ic_tile_current_affairs_2, R.drawable.bg_tile_current_affairs_2, 0, 61))
        totalTiles.add(GridModel("Blogs", R.drawable.ic_tile_blogs, R.drawable.bg_tile_blogs, 0, 55))
        totalTiles.add(GridModel("Folder Free Courses", R.drawable.ic_tile_folder_free_courses, R.drawable.bg_tile_folder_free_courses, 0, 62))
        totalTiles.add(GridModel("Linked Courses", R.drawable.ic_tile_linked_courses, R.drawable.bg_tile_linked_courses, 0, 63))
        totalTiles.add(GridModel("Market News", R.drawable.ic_tile_market_news, R.drawable.bg_tile_market_news, 0, 67))
        totalTiles.add(GridModel("Stock Tracker", R.drawable.ic_tile_stock_tracker, R.drawable.bg_tile_stock_tracker, 0, 68))
        totalTiles.add(GridModel("My Zone", R.drawable.ic_tile_my_zone, R.drawable.bg_tile_my_zone, 0, 69))
        totalTiles.add(GridModel("Web View", R.drawable.ic_tile_web_view, R.drawable.bg_tile_web_view, 0, 70))
        totalTiles.add(GridModel("Test Pass", R.drawable.ic_tile_test_pass, R.drawable.bg_tile_test_pass, 0, 71))
        totalTiles.add(GridModel("Membership", R.drawable.ic_tile_test_pass, R.drawable.bg_tile_test_pass, 0, 72))
        // tileItems receives the same GridModel objects as totalTiles. Later index assignments in
        // tileItems replace its entries without touching totalTiles.
        tileItems.addAll(totalTiles)
    }

    // Resizes the pager to the measured height of the page shown at the given position.
    fun adjustViewPagerHeight(position: Int, pager: ViewPager2) {
        // The pager must use a ViewPagerAdapter, or the cast throws. elementAtOrNull returns null
        // for an index past the list, and a page whose fragment has no view yet is skipped, so the
        // height stays unchanged.
        val fragment = (pager.adapter as ViewPagerAdapter).fragments.elementAtOrNull(position)
        val view = fragment?.view
        if (view == null) return
        // Measuring with the exact current width and an unspecified height lets the page report
        // the full height its content needs, rather than the pager's current height.
        val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(wMeasureSpec, hMeasureSpec)

        // Assigning layoutParams again, even the same object, makes the pager lay itself out with
        // the new height.
        pager.layoutParams = (pager.layoutParams).also { lp ->
            lp.height = view.measuredHeight
        }
    }

    /**
     * Builds the two-page pager of bonus contents and free episodes and links it to the tab bar.
     * The isAdded check comes first because requireActivity and the resources used below throw
     * once the fragment is detached.
     */
    private fun bonusAndFreeEpisode() {
        if(!isAdded)
            return

        val activity: FragmentActivity = requireActivity()
        val fragment = BonusContentsFragment()
        val bundle = Bundle()
        bundle.putBoolean("isFolderCourse", true)
        fragment.arguments = bundle
        fragment.setApiCallback {
            binding.viewPager.currentItem = binding.viewPager.currentItem
        }

        val categoryDescriptionFragment = FreeEpisodesFragment()
        val categoryDescriptionBundle = Bundle()
        categoryDescriptionBundle.putString("title", "")
        categoryDescriptionFragment.arguments = categoryDescriptionBundle
        categoryDescriptionFragment.setApiCallback {
            binding.viewPager.currentItem = binding.viewPager.currentItem
        }
        // List order fixes the tab positions: index 0 is the bonus page and index 1 the free
        // episodes page, matching the titles the mediator lambda assigns.
        val list = listOf<CustomFragment>(fragment, categoryDescriptionFragment)
        val viewPagerAdapter = ViewPagerAdapter(activity, list)
        binding.viewPager.adapter = viewPagerAdapter
        val tabLayout: TabLayout = binding.tabLayout
        // The true argument is autoRefresh, so the mediator rebuilds every tab, running the lambda
        // below again, whenever the adapter's data changes.
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout,
            binding.viewPager,
            true,
        ) { tab: TabLayout.Tab, i: Int ->
            val customTabView = LayoutInflater.from(activity).inflate(R.layout.tab_layout_item_ott, null)
            val tabTitle = customTabView.findViewById<TextView>(R.id.tabTitle)!!
            tabTitle.text = when (i) {
                0 -> context.resources.getString(R.string.subTopics)
                1 -> context.resources.getString(R.string.free_episode)
                else -> ""
            }
            tab.customView = customTabView
            if (i == 0) {
                customTabView.findViewById<ImageView>(R.id.imageView29)!!.visibility = View.VISIBLE
                tabTitle.setTextColor(
                    resources.getColor(
                        R.color.black,
                        null
                    )
                ) // Highlighted color
            } else {
                customTabView.findViewById<ImageView>(R.id.imageView29)!!.visibility = View.GONE
                tabTitle.setTextColor(
                    resources.getColor(
                        R.color.line3,
                        null
                    )
                ) // Default color
            }
        }
        // attach creates one tab per page and runs the lambda for each; the tab bar stays empty
        // until this call.
        tabLayoutMediator.attach()
        // Styles the first tab as selected again right after attach, so it looks selected before
        // any selection event reaches the listener added below.
        val customTabView = tabLayout.getTabAt(0)
            ?.customView
        customTabView?.findViewById<ImageView>(R.id.imageView29)?.visibility = View.VISIBLE
        customTabView?.findViewById<TextView>(R.id.tabTitle)
            ?.setTextColor(resources.getColor(R.color.black, null)) // Highlighted color

        // Keeps the indicator and black text on the selected tab only. The !! calls rely on every
        // tab having the custom view set in the mediator lambda.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customTabView = tab.customView!!
                customTabView.findViewById<ImageView>(R.id.imageView29)!!.visibility = View.VISIBLE
                customTabView.findViewById<TextView>(R.id.tabTitle)!!
                    .setTextColor(resources.getColor(R.color.black, null)) // Highlighted color
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customTabView = tab.customView!!
                customTabView.findViewById<ImageView>(R.id.imageView29)!!.visibility = View.GONE
                customTabView.findViewById<TextView>(R.id.tabTitle)!!
                    .setTextColor(resources.getColor(R.color.line3, null)) // Default color
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

    /**
     * Returns a link for the installed app. A versionCode at or above the threshold gets the
     * facewebmodal form built from MainActivity.FACEBOOK_URL; a lower one gets the page form built
     * from MainActivity.FACEBOOK_PAGE_ID. When the package is missing, getPackageInfo throws
     * NameNotFoundException and the plain URL is returned.
     */
    private fun getFacebookPageURL(context: Context): String {
        val packageManager = context.packageManager
        try {
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            return if (versionCode >= 3002850) {
                "fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL
            } else {
                "fb://page/" + MainActivity.FACEBOOK_PAGE_ID
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return MainActivity.FACEBOOK_URL
        }
    }

    /**
     * Requests the contents of currentFolderId inside courseId, with -1 as the second argument and
     * this fragment as the callback.
     */
    private fun getFolderContents() {
        folderCourseViewModel.getFolderCoursesContentsV2onOTT(this, -1, courseId, currentFolderId, null)
    }

    /**
     * Scans the tiles in order and stops at the first one typed "TEST_PASS"; an empty list gives
     * false.
     */
    private fun hasTestPassTile(tiles: List<Tile>): Boolean {
        for (tile in tiles) {
            if (tile.type == "TEST_PASS") {
                return true
            }
        }
        return false
    }

    /**
     * Creates both folder course adapters on every call and attaches only the one matching
     * AppConfig.isNewUiInFolderCourses. setFeaturedFolderCourses later reads the same flag to pick
     * which adapter to update. A repeat call replaces both adapters and drops the courses they
     * held.
     */
    private fun initFolderCourses() {
        folderNewCourseAdapter = FolderNewCourseAdapter(activity, this, true,this, this)
        folderCourseAdapter = FolderCourseAdapter(this, true, false, this)

        // Both branches use a vertical LinearLayoutManager; only the adapter differs.
        if(AppConfig.isNewUiInFolderCourses()) {
            binding.sectionList.layoutManager = LinearLayoutManager(requireContext())
            binding.sectionList.adapter = folderNewCourseAdapter
        } else {
            binding.sectionList.layoutManager = LinearLayoutManager(requireContext())
            binding.sectionList.adapter = folderCourseAdapter
        }
    }

    /**
     * The stored tile configuration is used only when it decodes, has isActive equal to 1 and has
     * a non-empty tile list; otherwise the built-in tiles from setGradleTiles are shown. Gson
     * returns null for a null string, so a missing TILES_CONFIG takes the fallback.
     */
    private fun initTiles() {
        tilesModel = Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)
        if (tilesModel != null && tilesModel?.isActive == 1 && !AppUtils.isNullOrEmpty(tilesModel?.tiles)) {
            setTiles(tilesModel!!)
        } else {
            setGradleTiles()
        }
    }

    /**
     * Sets up a fixed three-column grid for the built-in tiles. Before the adapter is set, the
     * list is saved as JSON under HOME_TILES, the same key setTiles writes for server tiles. Each
     * call adds another spacing decoration rather than replacing the previous one.
     */
    private fun initTilesAdapter() {
        binding.gridList.layoutManager = GridLayoutManager(context, 3)
        binding.gridList.addItemDecoration(GridSpacingItemDecoration(3, DeviceUtils.getSpacingPx(context, 0)))
        binding.gridList.setHasFixedSize(true)
        sharedPreferences.edit().putString("HOME_TILES", Gson().toJson(tileItems)).apply()
        binding.gridList.adapter = HomeTilesAdapter(context, tileItems, this)
    }

    /**
     * Marks each record as played ("1") when its id is a key in the FOLDER_PLAYED_VIDEO map,
     * otherwise "0". Records are changed in place, so the flags show through every list that holds
     * them. Gson returns null for the empty default string, so with nothing stored every record
     * becomes "0". A detached fragment returns with no changes.
     */
    private fun isVideoPresent(allRecords: List<AllRecordModel>) {
        val gson = Gson()
        if (!isAdded)
            return

        val sharedPreferences = AppUtils.getPreferences(requireActivity())
        if(sharedPreferences!=null){
            val response = sharedPreferences.getString("FOLDER_PLAYED_VIDEO", "")
            val hashMap= gson.fromJson<HashMap<String?,String?>?>(response, object : TypeToken<HashMap<String?, String?>?>() {}.type)
            for (allRecords in allRecords) {
                if (hashMap!=null && hashMap.containsKey(allRecords.id)) {
                    allRecords.is_played ="1"
                } else {
                    allRecords.is_played="0"
                }
            }
        }else{
            Toast.makeText(requireActivity(),"local data is null",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passed to CourseContentsAdapter as a method reference in onViewCreated, so a cover tap in
     * that strip opens the course details page.
     */
    fun onCourseCoverClick() {
        showDetails()
    }

    // Shows cached featured courses first, then requests fresh ones
    private fun loadFeaturedCourses() {
        if (mainFeaturedFolderCoursesInHome && featuredFolderCoursesInHome) {
            if (!AppUtils.isNullOrEmpty(folderCourseViewModel.featuredFolderCourses)) {
                setFeaturedFolderCourses(folderCourseViewModel.featuredFolderCourses)
            }
            folderCourseViewModel.getFeaturedFolderCourses(this)
        }
        if (featuredNormalCoursesInHome) {
            if (!AppUtils.isNullOrEmpty(courseViewModel.featuredNormalCourses)) {
                val featuredNormalCourses: List<CourseModel> = courseViewModel.featuredNormalCourses
                setFeaturedNormalCourses(featuredNormalCourses)
            }
            courseViewModel.getFeaturedNormalCourses(this)
        }
    }

    // Switches between English and Hindi and restarts the activity
    private fun onLanguageToggleClick(view: View) {
        // Toggles only between "en" and "hi". Any other stored language is left as it is, but the
        // activity still restarts.
        if ("en" == settingViewModel.language) {
            settingViewModel.language = "hi"
        } else if ("hi" == settingViewModel.language) {
            settingViewModel.language = "en"
        }
        // The current launch intent is reused, so the restarted activity gets the original extras.
        // context must be an Activity, or the cast throws.
        val intent = (context as Activity).intent
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    /**
     * Stores the first section's course filter under NEW_COURSE_FILTER and then launches the
     * folder courses screen. onResume removes that key when this screen comes back. The title is
     * the section label as displayed, passed through AppUtils.formatTitle.
     */
    private fun onFirstSectionTitleClick(view: View) {
        sharedPreferences.edit().putString("NEW_COURSE_FILTER", AppConfig.getFirstSectionCourseFilter()).apply()
        val intent = Intent(context, FolderCoursesActivity::class.java)
        intent.putExtra("title", AppUtils.formatTitle(binding.firstSectionTitle.text.toString()))
        startActivity(intent)
    }

    /**
     * Works like the first section title, but with the second section's filter and label.
     */
    private fun onSecondSectionTitleClick(view: View) {
        sharedPreferences.edit().putString("NEW_COURSE_FILTER", AppConfig.getSecondSectionCourseFilter()).apply()
        val intent = Intent(context, FolderCoursesActivity::class.java)
        intent.putExtra("title", AppUtils.formatTitle(binding.secondSectionTitle.text.toString()))
        startActivity(intent)
    }

    // Opens the configured activity by its class name
    private fun onViewAllCoursesClick(view: View) {
        // The filter is written only when the configured class name contains "Folder"; for other
        // screens NEW_COURSE_FILTER keeps whatever it already held.
        if (AppConfig.getViewAllActivityName().contains("Folder")) {
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", AppConfig.getViewAllCourseFilter()).apply()
        }
        // The configured name must match a class in com.tornevo.core.activity; otherwise
        // Class.forName throws ClassNotFoundException, which nothing here catches.
        val intent = Intent(requireContext(), Class.forName("com.tornevo.core.activity." + AppConfig.getViewAllActivityName()))
        intent.putExtra("title", AppUtils.getStringResource(R.string.secondary_main_tile_title))
        startActivity(intent)
    }

    private fun refreshFolderCourses() {
        folderCourseViewModel.getFolderCoursesContent(this, 0)
    }

    private fun onYoutubeMembershipClick(view: View) {
        startActivity(Intent(activity, YoutubeMembershipActivity::class.java))
    }

    private fun onTestimonialsClick(view: View) {
        startActivity(Intent(context, TestimonialActivity::class.java))
    }

    /**
     * Forwards a click to the include layout's container, running whatever listener that container
     * has.
     */
    private fun onIncludeLayoutClick(view: View) {
        (binding.includeLayout.container as LinearLayout).callOnClick()
    }

    // Shows the guide once the content scrolls near the top of the screen
    private fun onHomeScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // rect.top is the screen-space top of the scroll content, checked against 1300. showGuide
        // sets GUIDE_SHOWN, so the guide appears only once: a top of 1200 with no flag shows it,
        // and the next callback finds the flag set and skips it.
        val rect = Rect()
        binding.scrollView.getChildAt(0).getGlobalVisibleRect(rect)
        if (rect.top <= 1300 && !sharedPreferences.getBoolean("GUIDE_SHOWN", false)) {
            showGuide()
        }
    }

    // Every matching check overwrites the intent, so the last match decides which screen opens.
    private fun redirectTileOnClick(tile: Tile?, typeCode: Int) {
        // A null tile comes from tileOnClick(position) and leaves type, title and link empty, so
        // only typeCode can match. A tile call passes -1, a code no check uses, so only the tile's
        // type string matters.
        val title = tile?.title ?: ""
        val type = tile?.type ?: ""
        val link = tile?.link ?: ""
        currentTileTitle = title
        try {
            // If no check matches, this empty Intent reaches startActivity. That call throws
            // because no activity handles the intent, and the catch logs the failure.
            var intent = Intent()
            // Paid courses open one of two course screens depending on isExampurStylePaidCourse,
            // and no title extra is added.
            if ((type == "PAID_COURSES") || (typeCode == 1)) {
                intent = if (isExampurStylePaidCourse) {
                    Intent(context, ExampurStyleCourseActivity::class.java)
                } else {
                    Intent(context, CourseActivity::class.java)
                }
            }
            if ((type == "CATEGORIZED_COURSES") || (typeCode == 16)) {
                intent = Intent(context, CategorizedCourseActivity::class.java)
            }
            if ((type == "FEATURED_CLASSES") || (typeCode == 3)) {
                intent = Intent(context, NavigationLiveClassActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "FREE_COURSES") || (typeCode == 2)) {
                intent = Intent(context, FreeClassActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "TEST_SERIES") || (typeCode == 4)) {
                intent = Intent(context, TestSeriesActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "DAILY_QUIZ") || (typeCode == 7)) {
                intent = Intent(context, DailyQuizActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // STUDY_MATERIAL, BOOKS, E_BOOKS, ONLY_BOOKS and CATEGORIZED_BOOKS all open
            // StudyMaterialActivity; they differ only in the boolean extras they add.
            if ((type == "STUDY_MATERIAL") || (typeCode == 5)) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "CURRENT_AFFAIRS") || (typeCode == 6)) {
                intent = Intent(context, CurrentAffairsActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "JOB_ALERTS") || (typeCode == 13)) {
                intent = Intent(context, JobAlertActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "PREVIOUS_YEAR") || (typeCode == 11)) {
                intent = Intent(context, PreviousYearsPaperActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "SHORTS") || (typeCode == 60)) {
                intent = Intent(context, ShortsActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "NOTES") || (typeCode == 15)) {
                intent = Intent(context, NoteActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "BOOKS") || (typeCode == 12)) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // Opens the shared doubts list (isMyDoubt false) without a title extra.
            if ((type == "DISCUSSION") || (typeCode == 14)) {
                intent = Intent(context, DoubtActivity::class.java)
                intent.putExtra("isMyDoubt", false)
            }
            if ((type == "BLOG") || (typeCode == 10)) {
                intent = Intent(context, BlogActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "E_BOOKS") || (typeCode == 17)) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isEBook", true)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "ZOOM_CLASSES") || (typeCode == 30)) {
                intent = Intent(context, ZoomRecordActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // Sets the books-only flags: isBook and onlyBook true, categorizedBook false.
            // CATEGORIZED_BOOKS further down uses the opposite pair.
            if ((type == "ONLY_BOOKS") || (typeCode == 19)) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", false)
                intent.putExtra("onlyBook", true)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "PDF_TIMETABLE") || (typeCode == 28)) {
                intent = Intent(context, TableActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "SYLLABUS") || (typeCode == 21)) {
                intent = Intent(context, SyllabusActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "TEACHERS") || (typeCode == 26)) {
                intent = Intent(context, TeachersActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // Code 31 does not appear among the built-in tiles in addAllTiles.
            if ((type == "TIMETABLE") || (typeCode == 31)) {
                intent = Intent(context, TimeTableVideoActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "AUDIO") || (typeCode == 33)) {
                intent = Intent(context, AudioActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "PDF_DYNAMIC") || (typeCode == 35)) {
                intent = Intent(context, PDFNotesDynamicActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "EXTERNAL_BOOK") || (typeCode == 39)) {
                intent = Intent(context, ExternalBookActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "QUICK_LINKS") || (typeCode == 40)) {
                intent = Intent(context, QuickLinksActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "CURRENT_AFFAIRS_BYTES") || (typeCode == 42)) {
                intent = Intent(context, CurrentAffairsByteActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "NEW_BLOG") || (typeCode == 55)) {
                intent = Intent(context, NewBlogActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "FOLDER_LEVEL_COURSES") || (typeCode == 58)) {
                intent = if (isCategorizedFolderUi) {
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "FEED") || (typeCode == 43)) {
                intent = Intent(context, FeedActivity::class.java)
            }
            if ((type == "COUNSELLING") || (typeCode == 45)) {
                intent = Intent(context, CounsellingActivity::class.java)
            }
            // Opens the same course screen as paid courses, with is_paid_free_course set to true.
            if ((type == "FREE_PAID_COURSE") || (typeCode == 32)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("is_paid_free_course", true)
            }
            if ((type == "QUIZ_SERIES") || (typeCode == 8)) {
                intent = Intent(context, QuizTestSeriesActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "QR_CODE") || (typeCode == 18)) {
                intent = Intent(context, QRScannerActivity::class.java)
            }
            if ((type == "PREVIOUS_YEAR_WITH_EXAMS") || (typeCode == 20)) {
                intent = Intent(context, YoutubeClassActivity2::class.java)
            }
            if ((type == "MOCK_TEST_PDF") || (typeCode == 22)) {
                intent = Intent(context, MockTestPDFActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "CATEGORIZED_BOOKS") || (typeCode == 37)) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", true)
                intent.putExtra("onlyBook", false)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "OFFLINE_CENTRES") || (typeCode == 44)) {
                intent = Intent(context, OfflineCenterActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // The paid course filter tiles all open CourseActivity; they differ only in the key
            // passed as the filter extra.
            if ((type == "PAID_COURSES_FILTER_ONE") || (typeCode == 36)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", paidCoursesFilterOneKey)
            }
            if ((type == "PAID_COURSES_FILTER_ONE") || (typeCode == 36)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", paidCoursesFilterOneKey)
            }
            if ((type == "PAID_COURSES_FILTER_TWO") || (typeCode == 41)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", paidCoursesFilterTwoKey)
            }
            if ((type == "PAID_COURSES_FILTER_THREE") || (typeCode == 49)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", paidCoursesFilterThreeKey)
            }
            if ((type == "PAID_COURSES_FILTER_FOUR") || (typeCode == 50)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", paidCoursesFilterFourKey)
            }

            // Folder filter tiles prefer a folder-level screen. A non-blank folder key becomes the
            // filter and picks the categorized or plain folder-level activity by
            // isCategorizedFolderUi. A blank folder key falls back to the plain filter key and
            // FolderCoursesActivity. The filter is written to NEW_COURSE_FILTER right away, before
            // startActivity. For example, a blank folderCoursesFilterFolderOneKey stores
            // folderCoursesFilterOneKey and opens FolderCoursesActivity.
            if ((type == "FOLDER_COURSES_FILTER_ONE") || (typeCode == 53)) {
                var filter = ""
                if (!folderCoursesFilterFolderOneKey.isBlankText()) {
                    filter = folderCoursesFilterFolderOneKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterOneKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                // A blank tile title falls back to "Courses", so the next screen always receives a
                // title.
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            // Codes 54, 56, 57, 59, 64, 65 and 66 repeat the same rule for filters two to eight,
            // each with its own pair of folder and plain keys.
            if ((type == "FOLDER_COURSES_FILTER_TWO") || (typeCode == 54)) {
                var filter = ""
                if (!folderCoursesFilterFolderTwoKey.isBlankText()) {
                    filter = folderCoursesFilterFolderTwoKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterTwoKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()

                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_THREE") || (typeCode == 56)) {
                var filter = ""
                if (!folderCoursesFilterFolderThreeKey.isBlankText()) {
                    filter = folderCoursesFilterFolderThreeKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterThreeKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_FOUR") || (typeCode == 57)) {
                var filter = ""
                if (!folderCoursesFilterFolderFourKey.isBlankText()) {
                    filter = folderCoursesFilterFolderFourKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterFourKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_FIVE") || (typeCode == 59)) {
                var filter = ""
                if (!folderCoursesFilterFolderFiveKey.isBlankText()) {
                    filter = folderCoursesFilterFolderFiveKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterFiveKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_SIX") || (typeCode == 64)) {
                var filter = ""
                if (!folderCoursesFilterFolderSixKey.isBlankText()) {
                    filter = folderCoursesFilterFolderSixKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterSixKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_SEVEN") || (typeCode == 65)) {
                var filter = ""
                if (!folderCoursesFilterFolderSevenKey.isBlankText()) {
                    filter = folderCoursesFilterFolderSevenKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterSevenKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_EIGHT") || (typeCode == 66)) {
                var filter = ""
                if (!folderCoursesFilterFolderEightKey.isBlankText()) {
                    filter = folderCoursesFilterFolderEightKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterEightKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            // Matched by code only; no type string leads to this branch.
            if (typeCode == 52) {
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "CURRENT_AFFAIRS_QUIZ") || (typeCode == 61)) {
                intent = Intent(context, CurrentAffairsQuizActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "FOLDER_FREE_COURSE") || (typeCode == 62)) {
                intent = Intent(context, FolderFreeCourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "LINKED_COURSES") || (typeCode == 63)) {
                intent = Intent(context, LinkedCourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // Opens the in-app web view on a fixed address, ignoring the tile's link.
            if ((type == "MARKET_NEWS") || (typeCode == 67)) {
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra(
                    "url", "https://news-feed.example/"
                )
            }
            if ((type == "STOCK_TRACKER") || (typeCode == 68)) {
                intent = Intent(context, StockTrackerActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "MY_ZONE") || (typeCode == 69)) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // With isTileUrlOpenedExternally, the link goes to any app that handles ACTION_VIEW;
            // otherwise it loads in WebViewActivity under the tile title. A blank link is passed
            // as "".
            if ((type == "WEB_VIEW_LINK") || (typeCode == 70)) {
                if (isTileUrlOpenedExternally) {
                    intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(if (link.isBlankText()) "" else link)
                    )
                } else {
                    intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("title", title.toDisplayTitle())
                    intent.putExtra("url", if (link.isBlankText()) "" else link)
                }
            }
            if ((type == "MY_ZONE") || (typeCode == 69)) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // Matched by type only, with the tile's examId as the filter extra. From
            // tileOnClick(position) the type is empty, so only tile taps reach this branch.
            if ((type == "PAID_COURSES_FILTER")) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", tile?.examId)
            }
            // Code 72 from the position path has no tile, so it opens FolderCoursesActivity with
            // an empty stored filter. With a tile, a non-blank folderId picks a folder-level
            // screen and becomes the filter; otherwise examId, or "" when it is null, is stored
            // and FolderCoursesActivity opens.
            if ((type == "FOLDER_COURSES_FILTER") || (typeCode == 72)) {
                if (tile != null) {
                    var filter = ""
                    if (!tile.folderId.isBlankText()) {
                        filter = tile.folderId!!
                        intent = if (isCategorizedFolderUi) {
                            Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                        } else {
                            Intent(context, FolderLevelCoursesActivity::class.java)
                        }
                    } else {
                        filter = tile.examId ?: ""
                        intent = Intent(context, FolderCoursesActivity::class.java)
                    }

                    this.sharedPreferences.edit().putString(
                        "NEW_COURSE_FILTER", filter
                    ).apply()
                    intent.putExtra("title", title.toDisplayTitle())
                } else {
                    val filter = ""
                    intent = Intent(context, FolderCoursesActivity::class.java)
                    this.sharedPreferences.edit().putString(
                        "NEW_COURSE_FILTER", filter
                    ).apply()
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            // TEST_PASS_FLOW_ON is set before the test pass screen opens, and onResume sets it
            // back to false when this screen returns.
            if ((type == "TEST_PASS") || (typeCode == 71)) {
                this.sharedPreferences.edit().putBoolean(
                    "TEST_PASS_FLOW_ON", true
                ).apply()
                intent = Intent(context, TestPassNewActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // Uses the Fragment's context. The whole block is inside the try, so any failure while
            // building or starting the intent is caught.
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, including no activity for the intent, is only logged, and the user
            // stays on this screen.
            logError()
        }
    }

    /**
     * Removes the entry at index 10 until ten remain, keeping the first ten in order; a list of
     * ten or fewer is unchanged. On the built-in list of 67 entries it removes 57.
     */
    private fun removeRemainingItems() {
        val maxVisibleItems = 10
        while (tileItems.size > maxVisibleItems) {
            tileItems.removeAt(maxVisibleItems)
        }
    }

    private fun setBadgeUi(count: Int) {
        if (count == 0) {
            // Nothing is shown for an empty badge; only the binding is required here
            binding
        }
    }

    /**
     * Builds the full built-in list, overwrites the first ten positions with card-style entries,
     * and trims to ten. The grid then shows exactly: Courses (52), Live Test (4), Store (19),
     * E-Books (5), Daily Quiz (7), Free Courses (2), Syllabus (21), Current Affairs (6), Previous
     * Year (11), Job Alerts (13). The index assignments must stay within 0–9, because
     * removeRemainingItems discards everything from index 10 on.
     */
    private fun setGradleTiles() {
        addAllTiles()
        tileItems[5] = GridModel("Free Courses", R.drawable.ic_free_course, R.drawable.card_bg, 0, 2)
        tileItems[1] = GridModel("Live Test", R.drawable.ic_live_test, R.drawable.card_bg, 0, 4)
        tileItems[4] = GridModel("Daily Quiz", R.drawable.ic_daily_quiz, R.drawable.card_bg, 0, 7)
        tileItems[3] = GridModel("E-Books", R.drawable.ic_book, R.drawable.card_bg, 0, 5)
        tileItems[7] = GridModel("Current Affairs", R.drawable.ic_current_affair, R.drawable.card_bg, 0, 6)
        tileItems[9] = GridModel("Job Alerts", R.drawable.ic_job_alterts, R.drawable.card_bg, 0, 13)
        tileItems[8] = GridModel("Previous Year", R.drawable.ic_previous_year_papers, R.drawable.card_bg, 0, 11)
        tileItems[2] = GridModel("Store", R.drawable.ic_store, R.drawable.card_bg, 0, 19)
        tileItems[6] = GridModel("Syllabus", R.drawable.ic_syllabus, R.drawable.card_bg, 0, 21)
        tileItems[0] = GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.card_bg, 0, 52)
        removeRemainingItems()
        initTilesAdapter()
    }

    @SuppressLint("SetTextI18n")
    private fun setName() {
        // A logged-in user gets the welcome text with their formatted name in the welcome_text
        // format; the name passes through Html.fromHtml, so markup becomes plain text. With no
        // user, the generic welcome is shown. loginManager must be set, because !! throws on null.
        if (!AppUtils.isNullOrEmpty(loginManager!!.user)) {
            val name = AppUtils.getFormattedName(loginManager!!.user)
            val text = resources.getString(R.string.welcome_user_new)
            binding.gridTitle.text = String.format(
                AppUtils.getStringResource(R.string.welcome_text),
                text,
                Html.fromHtml(name)
            )
        } else {
            binding.gridTitle.text = resources.getString(R.string.welcome_users)
        }
    }

    /**
     * tileSpan sets the column count and theme sets the adapter style; both are parsed with toInt,
     * so non-numeric values throw. The tiles are saved under HOME_TILES, as for the built-in grid,
     * and reach the adapter's differ as a new ArrayList. Each call adds another spacing
     * decoration.
     */
    private fun setTiles(tilesModel: TilesModel) {
        binding.gridList.layoutManager = GridLayoutManager(context, tilesModel.tileSpan.toInt())
        binding.gridList.addItemDecoration(
            GridSpacingItemDecoration(
                tilesModel.tileSpan.toInt(),
                DeviceUtils.getSpacingPx(context, 0)
            )
        )
        binding.gridList.setHasFixedSize(true)
        sharedPreferences.edit { putString("HOME_TILES", Gson().toJson(tilesModel.tiles)) }
        val tilesAdapter = HomeTilesAdapter2(tilesModel.theme.toInt(), this)
        binding.gridList.adapter = tilesAdapter
        tilesAdapter.differ.submitList(AppUtils.toArrayList(tilesModel.tiles), null)
    }

    /**
     * Records the current time in milliseconds, from which shouldCallApi measures a day. Only
     * getYoutubeSubscriptionData calls this.
     */
    private fun updateApiCallTime() {
        val currentTime = System.currentTimeMillis()
        sharedPreferences.edit { putLong("last_api_call", currentTime) }
    }

    /**
     * True once more than 86,400,000 ms have passed since the stored time; with no stored time,
     * the default 0 makes it true. Example: a last call at 1,000 and now 86,401,001 gives
     * 86,400,001, just over a day, so true; exactly one day gives false.
     */
    private fun shouldCallApi(): Boolean {
        val lastCallTime = sharedPreferences.getLong("last_api_call", 0L)
        val currentTime = System.currentTimeMillis()
        val oneDayInMillis = 24 * 60 * 60 * 1000L
        return currentTime - lastCallTime > oneDayInMillis
    }

    /**
     * Shows cards for marketing notifications read from a named preference file. Only Course or
     * FolderCourse types are kept, and only those with a non-null expiry still in the future and a
     * price other than the one excluded value. The container is hidden when nothing is stored or
     * nothing passes the filters.
     */
    private fun setUnPurchasedCoursesSlider() {
        val sharedPrefs = context.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE)
        val listType = object : TypeToken<List<MarketingNotification?>?>() {}.type
        val jsonArray = sharedPrefs.getString("MARKETING_NOTIFICATIONS", null)
        val marketingData: List<MarketingNotification>? = Gson().fromJson(jsonArray, listType)

        if (!AppUtils.isListNullOrEmpty(marketingData)) {
            // expiryOn is compared with System.currentTimeMillis, so it is read as epoch
            // milliseconds, and a non-numeric value throws from toLong. Example: an expiry of
            // 2,000 when now is 1,500 keeps the card; at 2,500 it is dropped.
            val list = marketingData!!.filter { it.type == PurchaseType.Course || it.type == PurchaseType.FolderCourse }.filter { it?.expiryOn != null && System.currentTimeMillis() < it.expiryOn!!.toLong() }.filter {it?.price != "-10"}

            if (!AppUtils.isListNullOrEmpty(list)) {
                (binding.gridBinding.container as LinearLayout).visibility = View.VISIBLE
                // Cards are ordered by soonest expiry, and the indicator shows one dot per card.
                val recyclerFeedAdapter = CardSliderAdapter2(this, list.sortedBy { it.expiryOn!!.toLong() })
                (binding.gridBinding.viewPager as CardSliderViewPager).adapter = recyclerFeedAdapter
                (binding.gridBinding.indicator as CardSliderIndicator).setIndicatorsToShow(list.size)
            } else {

                (binding.gridBinding.container as LinearLayout).visibility = View.GONE
            }
        } else {
            (binding.gridBinding.container as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Points at the first child of wideList, which is null when the list has no laid-out item yet.
     * After showing, GUIDE_SHOWN stops onHomeScrollChanged from calling it again.
     */
    private fun showGuide() {
        GuideView.Builder(requireContext())
            .setTargetView(binding.wideList.getChildAt(0))
            .setGravity(Gravity.auto)
            .setPointerType(PointerType.circle)
            .setDismissType(DismissType.outside)
            .setTitle(null)
            .setContentText("Scroll left to view more courses")
            .build()
            .show()
        sharedPreferences.edit { putBoolean("GUIDE_SHOWN", true) }
    }

    /**
     * Deletes the stored notification by id, then rebuilds the card slider from storage so the
     * removed card disappears.
     */
    override fun deleteItem(marketingNotification: MarketingNotification) {
        IncludedLayoutBinding(context).deleteMarketingNotification(marketingNotification.id)
        setUnPurchasedCoursesSlider()
    }

    /**
     * Lower-cases the item name in the default locale, so "Feed" shows "No feed".
     */
    private fun showNoDataToast(itemName: String) = Toast.makeText(activity, "No ${itemName.lowercase(Locale.getDefault())}", Toast.LENGTH_SHORT).show()

    /**
     * Shows the server-supplied social links in a six-column grid and hides the empty text. The
     * links come from the socialLinks field set in onViewCreated.
     */
    private fun socialContacts() {
        binding.emptyBinding.socialList.visibility = View.VISIBLE
        binding.emptyBinding.socialEmptyText.visibility = View.GONE
        binding.emptyBinding.socialContainer.visibility = View.VISIBLE

        val socialLinksAdapter = SocialLinksAdapter(true)
        binding.emptyBinding.socialList.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.emptyBinding.socialList.adapter = socialLinksAdapter
        socialLinksAdapter.differ.submitList(socialLinks, null)
    }

    /**
     * Used when the server gave no social links. It hides the list, its container and every fixed
     * link button, then attaches a click handler to each button.
     */
    private fun socialContactsFromGradle() {
        binding.emptyBinding.socialList.visibility = View.GONE
        binding.emptyBinding.socialContainer.visibility = View.GONE
        binding.emptyBinding.socialLinkOne.visibility = View.GONE
        binding.emptyBinding.socialLinkTwo.visibility = View.GONE
        binding.emptyBinding.socialLinkFour.visibility = View.GONE
        binding.emptyBinding.socialLinkSeven.visibility = View.GONE
        binding.emptyBinding.socialLinkFive.visibility = View.GONE
        binding.emptyBinding.socialLinkSix.visibility = View.GONE
        binding.emptyBinding.socialLinkTen.visibility = View.GONE
        binding.emptyBinding.socialLinkEight.visibility = View.GONE
        binding.emptyBinding.socialLinkNine.visibility = View.GONE
        binding.emptyBinding.socialLinkThree.visibility = View.GONE
        // The first button catches any failure from building or opening the page link and opens
        // the fallback instead.
        binding.emptyBinding.socialLinkOne.setOnClickListener {
            try {
                AppUtils.openUrl(requireContext(), getFacebookPageURL(requireContext()))
            } catch (e: Exception) {
                AppUtils.openUrl(requireContext(), "")
                e.printStackTrace()
            }
        }
        binding.emptyBinding.socialLinkTwo.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkSeven.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkFour.setOnClickListener { AppUtils.openApp(requireContext(), "") }
        binding.emptyBinding.socialLinkFive.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkSix.setOnClickListener { AppUtils.openChatApp(requireContext()) }
        binding.emptyBinding.socialLinkEight.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkNine.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkThree.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkTen.setOnClickListener {
            AppUtils.shareLinks(getActivity(), dashboardViewModel.socialLinks)
        }
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * After the base class handling, stores the verified course as JSON under
     * SELECTED_FOLDER_COURSE and opens the tab contents screen.
     */
    override fun aadhaarVerified(courseModel: CourseModel) {
        super.aadhaarVerified(courseModel)
        sharedPreferences.edit { putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel)) }
        startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
    }

    /**
     * Runs on every return to this screen. It clears NEW_COURSE_FILTER and SELECTED_STUDYPASS,
     * turns TEST_PASS_FLOW_ON off, refreshes the greeting, and redraws the slider 500 ms later on
     * the main looper. topLayout is hidden here each time, so categories shown by
     * setUserAppCategories disappear after the next resume.
     */
    override fun onResume() {
        super.onResume()
        if (enableRecaptchaOnVideo) {
            DeviceUtils.enableRecaptcha(requireActivity() )
        }
        ActivityUtils.removePreference(sharedPreferences, "NEW_COURSE_FILTER")
        ActivityUtils.removePreference(sharedPreferences, "SELECTED_STUDYPASS")
        sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", false).apply()
        setName()
        Handler(Looper.getMainLooper()).postDelayed({ setSlider() }, 500)
        binding.topLayout.visibility = View.GONE
        binding.gridBinding.gridContainer.visibility =
            if (showUnPurchasedCourses) View.VISIBLE else GONE
        // The card slider is rebuilt from stored notifications only when showUnPurchasedCourses is
        // true; the container visibility above is set either way.
        if (showUnPurchasedCourses) setUnPurchasedCoursesSlider()
        // Reload the folder courses only when the shared refresh flag has changed
        if (RefreshState.refreshFlag != previousRefreshValue) {
            folderCourseViewModel.getFolderCoursesContent(this, 0)
            previousRefreshValue = RefreshState.refreshFlag
        }
    }

    /**
     * Inflates without attaching; the view is attached when it is returned as binding.root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: activity and every view model are assigned first because the calls below
     * use them. Cached slider, testimonial and folder data are drawn before the matching requests
     * start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity()
        counsellingViewModel = ViewModelProvider(this)[CounsellingViewModel::class.java]
        feedViewModel = ViewModelProvider(this)[FeedViewModel::class.java]
        folderCourseViewModel = ViewModelProvider(this)[FolderCourseViewModel::class.java]
        quickLinkViewModel = ViewModelProvider(this)[QuickLinkViewModel::class.java]
        courseViewModel = ViewModelProvider(this)[CourseViewModel::class.java]
        settingViewModel = ViewModelProvider(this)[SettingViewModel::class.java]
        testPassViewModel = ViewModelProvider(this)[TestPassViewModel::class.java]
        videoRecordViewModel = ViewModelProvider(this)[VideoRecordViewModel::class.java]
        liveClassesViewModel = ViewModelProvider(this)[NavigationLiveClassViewModel::class.java]
        parentFolderId = latentBonusParentId
        courseId = latentBonusCourseId
        // With showSocialsInHome off, the whole empty layout that holds the socials is hidden and
        // socialLinks stays unset.
        if (showSocialsInHome) {
            socialLinks = dashboardViewModel.socialLinks
            if (!AppUtils.isEmptyList(socialLinks)) socialContacts() else socialContactsFromGradle()
        } else binding.emptyBinding.emptyLayout.visibility = GONE
        if (hideSlider) {binding.sliderLayout.visibility = GONE}
        else{
            // Tablets get a slider 30% of the screen height with 10 px side margins; for example,
            // a 2,000 px screen gives 600 px. Phones use the new_testimonial_height dimension with
            // 30 px margins.
            if (AppUtils.isTablet(context)) {
                val layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (AppUtils.getScreenHeight() * 0.3).toInt())
                layoutParams.setMargins(10, 0, 10, 0)
                binding.sliderLayout.layoutParams = layoutParams
            } else {
                val sizeInPixels = resources.getDimensionPixelSize(R.dimen.new_testimonial_height)
                val layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeInPixels)
                layoutParams.setMargins(30, 0, 30, 0)
                binding.sliderLayout.layoutParams = layoutParams
            }
            // Requests slider data with this fragment as the callback; setSlider draws whatever
            // the view model holds.
            dashboardViewModel.fetchSliderData(this, false)
        }
        courseViewModel.fetchCategories()
        binding.cardLayout.visibility = View.GONE
        binding.cardLayout.setOnClickListener { getGradientLayoutClick() }
        initFolderCourses()
        binding.frame.visibility = View.GONE
        initTiles()
        // Draws any slider data already held, before the request above returns.
        setSlider()
        // Cached testimonials are shown first and a fresh request follows. With testimonials off,
        // the loading layout is hidden instead.
        if (showTestimonials) {
                if (!AppUtils.isEmptyList(dashboardViewModel.cachedTestimonials)) {
                    setTestimonials(dashboardViewModel.cachedTestimonials)
                }
                dashboardViewModel.getTestimonials(this)
        } else binding.loadingBinding.loadingLayout.visibility = GONE
        // Replaces the static listener with one bound to this instance.
        settingsInterface = SettingsInterface { setName() }
        if (helplineInHome){
            binding.footerLayout.visibility = View.VISIBLE
            binding.statusText.text = ""
        }
        else binding.footerLayout.visibility = View.GONE
        if (!AppUtils.isEmptyText(infoInHome)){
            binding.bannerBinding.bannerCard.visibility = View.VISIBLE
            binding.bannerBinding.bannerText.text = infoInHome
        }
        else binding.bannerBinding.bannerCard.visibility = View.GONE
        binding.navRail.navRailContainer.visibility = if (poweredByAppx) View.VISIBLE else View.GONE
        binding.wideLayout.visibility = if (AppConfig.isMainTileInHome()) View.VISIBLE else View.GONE
        ViewTextUtils.setTitle(binding.wideLayout, AppConfig.getMainTileTitleInHome())
        binding.card.visibility = if (AppConfig.isSecondaryMainTileInHome()) View.VISIBLE else View.GONE
        ViewTextUtils.setTitle(binding.card, AppConfig.getSecondaryMainTileTitleInHome())
        binding.headerBinding.testimonialsContainer.visibility = if (testimonialDisplay) View.VISIBLE else View.GONE
        // The new header replaces the legacy one only when both flags are true. With
        // testimonialDisplay off, neither header is touched, since the container above is already
        // hidden.
        if (testimonialDisplay && showNewTestimonialUi) {
            binding.headerBinding.legacyTestimonials.visibility = GONE
            binding.headerBinding.newTestimonialsHeader.rowLayout.visibility = View.VISIBLE
        } else if (testimonialDisplay) {
            binding.headerBinding.legacyTestimonials.visibility = View.VISIBLE
            binding.headerBinding.newTestimonialsHeader.rowLayout.visibility = GONE
        }
        // The first label requests all courses; the second opens MyCoursesActivity.
        binding.firstLabel.setOnClickListener { courseViewModel.getAllCourses(this, 0) }
        binding.secondLabel.setOnClickListener { startActivity(Intent(requireContext(), MyCoursesActivity::class.java)) }
        binding.card.setOnClickListener { getCardLink() }

        // directAccessCourse is normally unset on a first creation, so the adapter starts without
        // access. setFolderCourses later sets downloadCapability from the course's isPaid.
        var hasAccess = false
        (if (this::directAccessCourse.isInitialized) directAccessCourse else null)?.let {
            hasAccess = (it.isPaid.toInt() == 1)
        }

        contentsAdapter =
            CourseContentsAdapter(
                this, Dialog(context), context, hasAccess, this,
                this, requireActivity(), this::onCourseCoverClick
            )
        binding.listTwo.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.listTwo.adapter = contentsAdapter
        binding.listTwo.setHasFixedSize(true)

        // Read before onResume clears the key, so a filter left by an earlier tap can still pick
        // cached courses here. With no stored value the default "" is used, so the !! cannot fail.
        val lastId = sharedPreferences.getString("NEW_COURSE_FILTER", "")!!

        // Cached courses for that filter are drawn at once, with their count as responseType, and
        // the folder adapters are rebuilt 200 ms later. Without a cache, a fresh request is made
        // instead.
        if (!AppUtils.isEmptyList(folderCourseViewModel.getCacheFilterCourses(lastId))) {
            setFolderCourses(
                folderCourseViewModel.getCacheFilterCourses(lastId), folderCourseViewModel.getCacheFilterCourses(lastId)
                    .size
            )
            Handler(Looper.getMainLooper()).postDelayed({ initFolderCourses() }, 200)
        } else folderCourseViewModel.getFolderCoursesContent(this, 0)

        binding.wideLayout.setOnClickListener { getMainTileClick() }
        binding.headerBinding.testimonialsContainer.setOnClickListener { openNewActivity(Intent(requireContext(), TestimonialsActivity::class.java)) }
        binding.headerBinding.viewAllButton.setOnClickListener { openNewActivity(Intent(requireContext(), TestimonialsActivity::class.java)) }

        // The adapter exists before the request, so setList can append to it.
        quicklinksRecycler = binding.listOne
        homeQuickLinkAdapter = HomeQuickLinkAdapter(this)
        quickLinkViewModel.getQuickLinksForHomePage(this, 0)
        quicklinksRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        quicklinksRecycler.setHasFixedSize(true)
        quicklinksRecycler.adapter = homeQuickLinkAdapter

        liveClassesViewModel!!.fetchNavigationLiveClasses(this, 0)

        val alertDialog = AgeConfirmationDialog()
        // The dialog is shown unless CHECK_18_PLUS holds exactly "true"; equals with ignoreCase
        // false treats "TRUE" as not confirmed.
        val currentFlavor = sharedPreferences.getString("CHECK_18_PLUS", "")
        // Listed accounts are never asked for the age confirmation
        if (!currentFlavor.equals("true", false)
            && loginManager.email != "reviewer.one@mail.example" && loginManager.email != "reviewer.two@mail.example" && loginManager.phone != "5550100100") {
            alertDialog.show(childFragmentManager, "AgeConfirmationDialog")
        }
        // Everything below concerns the membership badge, so with the badge disabled onViewCreated
        // ends here.
        if(!showYtMembershipBadge) return

        // Only a MainActivity host is handled. A fresh request goes out when a day has passed or
        // nothing is stored; otherwise the stored response is reused. A non-numeric
        // membership_duration makes toInt throw, and the catch turns that into a badge of 0.
        try {
            if (activity is MainActivity) {
                if (shouldCallApi() || sharedPreferences.getString(
                        "YOUTUBE_MEMBERSHIP","" ).equals("", false)) {
                    folderCourseViewModel.getYoutubeSubscription(this)
                } else {
                    // Use the membership stored from the last API response
                    val youtubeSubscription = Gson().fromJson(
                        sharedPreferences.getString(
                            "YOUTUBE_MEMBERSHIP",
                            ""
                        ), YoutubeSubsciptionData::class.java
                    )
                    // toInt here throws on bad text, whereas getYoutubeSubscriptionData uses
                    // toIntOrNull. A missing duration leaves the badge untouched.
                    val isPurchased = youtubeSubscription.data?.membership_duration?.toInt()
                    if (isPurchased != null) (activity as MainActivity).setBadgeUi(isPurchased)
                }
            }
        } catch (e: Exception) {
            e.toString()
            ErrorLogger.log()
            (activity as MainActivity).setBadgeUi(0)
        }
    }

    /**
     * Selects the course in the folder view model, then opens the explore screen or the detail
     * screen, chosen by the same flag that picked the folder adapters.
     */
    override fun paymentOptions(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (AppConfig.isNewUiInFolderCourses()) {
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
        }
    }

    override fun paymentSuccessful() {
        super.paymentSuccessful()
    }

    override fun setFolderCourses(list: List<CourseModel>?, responseType: Int) {
        if (!list.isNullOrEmpty()) {
            // Only a non-empty list gets here, because element 0 is read as the course shown in
            // this tab.
            directAccessCourse = list[0]
            // The configuration takes priority: courseId comes from the course only when
            // latentBonusCourseId was empty.
            if (AppUtils.isStringEmpty(courseId)) {
                courseId = directAccessCourse.getId()
            }
            // Paid ("1") courses allow downloads in the strip, hide the tile grid and show
            // extraLayout; free courses do the opposite.
            contentsAdapter.downloadCapability = directAccessCourse.getIsPaid().toInt() == 1
            contentsAdapter.notifyDataSetChanged()
            if (directAccessCourse.getIsPaid().toInt() == 1) {
                binding.gridList.visibility = View.GONE
                binding.extraLayout.visibility = View.VISIBLE
            } else {
                binding.gridList.visibility = View.VISIBLE
                binding.extraLayout.visibility = View.GONE
            }
            // A free combo course hides the strip and returns before any contents request.
            if (directAccessCourse.getIsPaid() == "0") {
                if (directAccessCourse.getIsCombo() == 1) {
                    binding.listTwo.visibility = View.GONE
                    return
                }
            }
            binding.listTwo.visibility = View.VISIBLE
            // Cached bonus contents are shown with latentBonusParentId before the fresh request
            // below replaces them.
            if (!folderCourseViewModel.cachedFolderContentBonus.isEmpty()) {
                setCourseContentsV2(
                    folderCourseViewModel.cachedFolderContentBonus,
                    latentBonusParentId
                )
            }
            // Requests the contents of parentFolderId within courseId with 0 as the second
            // argument, whereas getFolderContents passes -1 there for currentFolderId.
            folderCourseViewModel.getFolderCoursesContentsV2onOTT(
                this,
                0,
                courseId,
                parentFolderId.toString(),
                null
            )
        }
    }

    /**
     * The counselling screen opens only when the request returned at least one entry; an empty
     * list shows "No counselling".
     */
    override fun setCounsellingData(list: List<CounsellingDataModel>) {
        if (AppUtils.isListEmpty(list)) {
            showNoDataToast("Counselling")
        } else {
            startActivity(Intent(getContext(), CounsellingActivity::class.java))
        }
    }

    /**
     * Non-empty parent contents switch currentFolderId to latentBonusParentId and load that
     * folder; an empty result clears parentFolderId.
     */
    override fun setParentContents(parentContents: List<FolderCourseContentsModel>) {
        if (!AppUtils.isListEmpty(parentContents)) {
            currentFolderId = latentBonusParentId
            getFolderContents()
        } else {
            if (parentFolderId != null) {
                parentFolderId = null
            }
        }
    }

    /**
     * Shows the section and passes the list to whichever adapter initFolderCourses attached; an
     * empty or null list hides the section.
     */
    override fun setFeaturedFolderCourses(list: List<CourseModel>?) {
        if (!AppUtils.isListEmpty(list)) {
            binding.folderCourseLayout.visibility = View.VISIBLE
            if (AppConfig.isNewUiInFolderCourses()) {
                folderNewCourseAdapter.updateCourses(list!!)
            } else {
                folderCourseAdapter.updateCourses(list!!)
            }
        } else {
            binding.folderCourseLayout.visibility = View.GONE
        }
    }

    /**
     * Skipped when the fragment is detached, since requireActivity would throw. Each non-empty
     * list gets a new adapter with a vertical layout.
     */
    override fun setFeaturedNormalCourses(featuredCourses: List<CourseModel>) {
        if (this.isAdded()) {
            if (!AppUtils.isListEmpty(featuredCourses)) {
                binding.wideCardLayout.visibility = View.VISIBLE
                courseAdapter = CourseAdapter(
                    this@OTTFragment.requireActivity(),
                    this, featuredCourses, this, false, this
                )
                binding.wideList.setLayoutManager(LinearLayoutManager(this.requireContext()))
                binding.wideList.setAdapter(courseAdapter)
            } else {
                binding.wideCardLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Only logs; no offline view is shown.
     */
    override fun setLayoutForNoConnection() {
        ErrorLogger.log()
    }

    /**
     * Appends to the adapter's items instead of replacing them, so each call adds to what is
     * shown. The list must be non-null, because !! throws otherwise; an empty list changes
     * nothing.
     */
    override fun setList(list: List<QuickLinkDataModel>?) {
        if (list?.size!! > 0) {
            homeQuickLinkAdapter.items.addAll(list)
            homeQuickLinkAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Visibility follows the view model's isLiveClassPresent, not the list's size. Each call
     * builds a new adapter. A failure, such as a null list while the flag is set, is caught and
     * logged.
     */
    override fun setLiveVideos(list: List<NavigationLiveClassDataModel>?) {
        try {
            if (liveClassesViewModel!!.isLiveClassPresent) {
                binding.middleLayout.visibility = View.VISIBLE
                liveClassAdapter = LiveClassAdapter2(
                    getActivity(),
                    list
                )
                startIndex = startIndex + list!!.size
                binding.middleList.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
                binding.middleList.setAdapter(liveClassAdapter)
                liveClassAdapter.notifyDataSetChanged()
            } else {
                binding.middleLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.message
            ErrorLogger.log()
            e.printStackTrace()
        }
    }

    /**
     * The dialog adapter gets every record except the first, while the strip gets all of them:
     * with five records, the dialog lists four and the strip five. Played flags are set before the
     * strip adapter receives the list, and parentFolderId becomes the first record's parent. An
     * empty list keeps the given parentId and hides the strip.
     */
    override fun setCourseContentsV2(contents: List<AllRecordModel>, parentId: String) {
        if (!AppUtils.isListEmpty(contents)) {
            contents.get(0).toString()
            ErrorLogger.log()
            try {
                val contentsDialogAdapter = CourseContentsDialogAdapter(
                    this,
                    Dialog(context),
                    context, this, this, this.requireActivity()
                )
                // drop(1) on a one-record list yields an empty dialog list.
                contentsDialogAdapter.contentsList = contents.drop(1).toMutableList()
                contentsDialogAdapter.notifyDataSetChanged()
                binding.listThree.setAdapter(contentsDialogAdapter)
            } catch (e: java.lang.Exception) {
                e.toString()
                ErrorLogger.log()
            }
            binding.listTwo.visibility = View.VISIBLE
            videoListData = contents
            isVideoPresent(contents)
            contentsAdapter.contentsList = contents.toMutableList()
            contentsAdapter.notifyDataSetChanged()
            parentFolderId = contents.get(0).getParentId()
        } else {
            parentFolderId = parentId
            binding.listTwo.visibility = View.GONE
        }
    }

    override fun setSelectedCourse(model: CourseModel?) {
        courseViewModel.setSelectedCourse(model)
    }

    override fun setSelectedRecordVideo(allRecordModel: AllRecordModel) {
        videoRecordViewModel.setSelectedRecordVideo(allRecordModel)
    }

    /**
     * Draws the slider from the data dashboardViewModel holds. No data hides the layout; otherwise
     * cardTypeSlider chooses between the card pager and the auto image slider and hides the other.
     * hideSlider is applied last, so it overrides any data.
     */
    override fun setSlider() {
        val imageModelList = dashboardViewModel.getSliderData()
        if (AppUtils.isListEmpty(imageModelList)) {
            binding.sliderLayout.visibility = View.GONE
        } else {
            binding.sliderLayout.visibility = View.VISIBLE
            binding.slider.visibility = if ((this.cardTypeSlider)) View.GONE else View.VISIBLE
            (binding.cardSlider.cardSliderLayout as RelativeLayout).visibility =
                if ((this.cardTypeSlider)) View.VISIBLE else View.GONE
            if (!AppUtils.isListEmpty(imageModelList)) {
                if (this.cardTypeSlider) {
                    // Tablet card sliders get 30% of the screen height, the same rule
                    // onViewCreated uses.
                    if (AppUtils.isTablet(context)) {
                        val width = LinearLayout.LayoutParams.MATCH_PARENT
                        val height = (AppUtils.getScreenHeight() * 0.3).toInt()
                        val params = LinearLayout.LayoutParams(width, height)
                        (binding.cardSlider.cardSliderLayout as RelativeLayout).setLayoutParams(params)
                    }
                    (binding.cardSlider.cardSliderPager as CardSliderViewPager).setAdapter(
                        CardSliderAdapter(imageModelList!!)
                    )
                } else {
                    // The image slider cycles back and forth every sliderDelay seconds with white
                    // and gray indicators, starting as soon as its adapter is set.
                    val adapter = SliderImageAdapter(
                        activity,
                        imageModelList, false
                    )
                    binding.slider.setSliderAdapter(adapter)
                    binding.slider.setIndicatorAnimation(com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType.WORM)
                    binding.slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                    binding.slider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
                    binding.slider.setIndicatorSelectedColor(Color.WHITE)
                    binding.slider.setIndicatorUnselectedColor(Color.GRAY)
                    binding.slider.setScrollTimeInSec(sliderDelay) //set scroll delay in seconds :
                    binding.slider.startAutoCycle()
                }
            }
        }
        if (hideSlider) binding.sliderLayout.visibility = View.GONE
    }

    override fun setCourses(list: List<CourseModel>?) {}

    override fun setCourseSubs(list: List<CourseModel>?) {}

    /**
     * A non-empty list shows the testimonial pager with a new adapter; an empty or null list hides
     * it.
     */
    override fun setTestimonials(list: List<TestimonialsDataModel>?) {
        if (!AppUtils.isEmptyList(list)) {
            (binding.loadingBinding.testimonialLayout as RelativeLayout).setVisibility(View.VISIBLE)
            val adapter: TestimonialsAdapter = TestimonialsAdapter()
            (binding.loadingBinding.testimonialSlider as CardSliderViewPager).setAdapter(adapter)
            adapter.updateData(list!!)
            return
        }

        (binding.loadingBinding.testimonialLayout as RelativeLayout).setVisibility(View.GONE)
    }

    override fun setCategories(list: List<CourseCategoryItem>?) {}

    override fun successfullyPostedTestimonial() {}

    override fun setFolderCourse(model: CourseModel?) {}

    override fun setFolderFilterFourCourses(list: List<CourseModel>?, position: Int, refresh: Boolean) {}

    override fun setFolderFilterOneCourses(list: List<CourseModel>?, position: Int, refresh: Boolean) {}

    override fun setFolderFilterThreeCourses(list: List<CourseModel>?, position: Int, refresh: Boolean) {}

    override fun setFolderFilterTwoCourses(list: List<CourseModel>?, position: Int, refresh: Boolean) {}

    override fun setSubFolderCourse(list: List<CourseModel>?) {}

    /**
     * Stores the subscription JSON. A paid (1) subscription sets TESTPASS_SUBSCRIPTION and
     * re-renders the full stored tile config, which throws if TILES_CONFIG is missing. Otherwise
     * the TEST_PASS tiles are removed in place from tilesModel, which is then re-rendered; this
     * requires getTiles to return a mutable list. The unpaid branch leaves any earlier
     * TESTPASS_SUBSCRIPTION value unchanged.
     */
    override fun setTestPassSubscriptions(model: TestPassSubscriptionDataModel?) {
        if (model != null) {
            sharedPreferences.edit().putString("TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(model)).apply()
            if (model.getIs_paid() == 1) {
                sharedPreferences.edit().putBoolean("TESTPASS_SUBSCRIPTION", true).apply()
                val modelTemp = Gson().fromJson<TilesModel>(
                    tilesSharedPreferences.getString("TILES_CONFIG", null),
                    TilesModel::class.java
                )
                setTiles(modelTemp!!)
            } else {
                tilesModel?.let {
                    (it.getTiles() as MutableList<Tile>).removeIf { tile -> tile.getType() == "TEST_PASS" }
                }
                tilesModel?.let { setTiles(it) }
            }
        }
    }

    override fun setVideoPosition(position: Int) {
        this.adapterClickedPosition = position
    }

    /**
     * The int becomes redirectTileOnClick's typeCode with no tile, so only the numeric checks can
     * match.
     */
    override fun tileOnClick(position: Int) {
        redirectTileOnClick(null, position)
    }

    /**
     * -1 matches no numeric check, so the choice rests on the tile's type string.
     */
    override fun tileOnClick(tile: Tile) {
        redirectTileOnClick(tile, -1)
    }

    /**
     * The Aadhaar check runs only when the course marks it mandatory with "1" and the config
     * enables it for viewing. Otherwise the course is selected and its tab contents open directly,
     * the same screen aadhaarVerified opens.
     */
    override fun viewCourse(model: CourseModel) {
        if (!AppUtils.isEmptyString(model.getIsAadharMandatory())
            && model.getIsAadharMandatory() == "1"
            && AppConfig.isAadhaarCheckOnViewCourse()
        ) {
            checkForAadhaarVerification(model)

        } else {

            folderCourseViewModel.setSelectedCourse(model)

            startActivity(
                Intent(
                    activity,
                    FolderCourseTabContentsActivity::class.java
                )
            )
        }
    }

    /**
     * Opens the same screen as viewCourse, without the Aadhaar check.
     */
    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(
            Intent(
                activity,
                FolderCourseTabContentsActivity::class.java
            )
        )
    }

    /**
     * Uses the same selection and screen choice as paymentOptions.
     */
    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (AppConfig.isNewUiInFolderCourses()) {
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
        }
    }

    /**
     * The feed screen opens only when the feed request returned items; otherwise a "No feed" toast
     * appears.
     */
    override fun setView(list: List<FeedDataModel>?) {
        if (AppUtils.isEmptyList(list)) {
            showNoDataToast("Feed")
            return
        }
        startActivity(Intent(context, FeedActivity::class.java))
    }

    override fun setCourseContents(contents: List<FolderCourseContentsModel>, parentId: String) {}

    override fun loading(isLoading: Boolean) {}

    override fun userCategoryUpdated() {
    }

    /**
     * Forwards to the record view model, with this fragment as the callback.
     */
    override fun updateVideoView(videoId: String?, position: Int) {
        videoRecordViewModel.updateVideoViews(this@OTTFragment, videoId, position)
    }

    override fun youtubeApidata(response: ChannelDataResponse?) {}

    override fun youtubeApidataFromWeb(data: YoutubeSubsciptionData?) {}

    override fun youtubeApidataFromWebDisconnect(data: YoutubeSubsciptionData?) {}

    override fun getYoutubeOneTimeoken(response: CustomResponse?) {}

    /**
     * Dismisses the wait dialog before showing the discount result.
     */
    override fun showCouponMessage(
        discountModel: DiscountModel?,
        discountRequestModel: DiscountRequestModel?
    ) {
        dismissDialog()
        setDiscountView(paymentsBinding, discountModel, discountRequestModel)
    }

    override fun click(model: FeedDataModel?) {

    }

    fun insertLead(message: String) {

    }

    /**
     * directAccessCourse must already have been set by setFolderCourses; otherwise reading it
     * throws.
     */
    fun showDetails() {
        val intent: Intent = Intent(activity, OttCourseDetailPage::class.java)
        intent.putExtra("coursemodel", directAccessCourse)
        startActivity(intent)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    fun noData() {

    }

    /**
     * Shows the categories as a horizontal list; onResume hides topLayout again.
     */
    override fun setUserAppCategories(list: List<AppCategoryDataModel>?) {
        if (!AppUtils.isEmptyList(list)) {
            binding.topLayout.setVisibility(View.VISIBLE)
            val adapter = AppCategoryAdapter(list!!, 1)
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.topList.setLayoutManager(linearLayoutManager)
            binding.topList.setAdapter(adapter)
        } else {
            binding.topLayout.setVisibility(View.GONE)
        }
    }

    /**
     * The host must be MainActivity; any other host makes the cast throw.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        (activity as MainActivity).razorPayCheckout(
            requireActivity(),
            orderModel
        )
    }

    override fun hideDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * contentType is not used, and the last argument passed is false.
     */
    override fun getVideoDetailsById(
        videoDetailsCallback: listeners.VideoDetailsCallback?,
        id: String?,
        courseId: String?,
        subjectId: String?,
        contentType: String?
    ) {
        videoRecordViewModel.getVideoDetailsById(videoDetailsCallback, id, courseId, subjectId, false)
    }

    /**
     * Opens the link of the tapped quick link; a null model passes a null link.
     */
    override fun onClick(model: QuickLinkDataModel?) {
        AppUtils.openUrl(requireContext(), model?.link)
    }

    /**
     * The membership asked for in onViewCreated: kept with the time of the call (so the next ask
     * waits a day), and its duration shown as the host's badge.
     */
    override fun getYoutubeSubscriptionData(data: YoutubeSubsciptionData?) {
        // A null response stores nothing and leaves the call time unchanged, so the next
        // onViewCreated requests again.
        if (data == null) return
        sharedPreferences.edit().putString("YOUTUBE_MEMBERSHIP", Gson().toJson(data)).apply()
        updateApiCallTime()
        // toIntOrNull turns a missing or non-numeric duration into 0, and a host other than
        // MainActivity gets no badge.
        val duration = data.data?.membership_duration?.toIntOrNull() ?: 0
        (getActivity() as? MainActivity)?.setBadgeUi(duration)
    }

    override fun loadingData(isLoading: Boolean) {}

    override fun onItemClicked(category: String?) {}
}
