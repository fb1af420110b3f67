package com.tornevo.core.fragment

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBinding
import app.binding.PaymentsBinding
import app.config.AppConfig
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

/**
 * The fragment implements these listener and view interfaces itself, so it can be handed directly
 * to adapters and view models as their callback.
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
    LoadingListView, AdapterClickListener,
    YoutubeAccountView,
    LiveVideosView {
    private var paymentsBinding: PaymentsBinding? = null

    private var totalTiles: ArrayList<GridModel>? = null

    private var testPassViewModel: TestPassViewModel? = null
    private var courseViewModel: CourseViewModel? = null
    private var settingViewModel: SettingViewModel? = null
    private var folderCourseViewModel: FolderCourseViewModel? = null
    private var courseAdapter: CourseAdapter? = null

    private var tilesModel: TilesModel? = null

    private var socialLinks: List<SocialLinksModel>? = null
    /**
     * Within this class, the name activity refers to this private field rather than the fragment's
     * inherited host accessor, so it holds only what is assigned here.
     */
    private var activity: Activity? = null
    private var liveClassesViewModel: NavigationLiveClassViewModel? = null
    private var folderNewCourseAdapter: FolderNewCourseAdapter? = null
    private var folderCourseAdapter: FolderCourseAdapter? = null
    private var contentsAdapter: CourseContentsAdapter? = null
    private var videoRecordViewModel: VideoRecordViewModel? = null
    /**
     * Starts as an empty list rather than null, so it can be iterated before any video data
     * arrives.
     */
    private var videoListData: List<AllRecordModel> = ArrayList()
    var liveClassAdapter: LiveClassAdapter2? = null
    var homeQuickLinkAdapter: HomeQuickLinkAdapter? = null
    private var quickLinkViewModel: QuickLinkViewModel? = null
    private var quicklinksRecycler: RecyclerView? = null
    private var feedViewModel: FeedViewModel? = null
    private var counsellingViewModel: CounsellingViewModel? = null
    /**
     * Snapshot of the global refresh flag taken when the fragment is created, not when it resumes.
     * A later change to RefreshState.refreshValue shows up as a difference from this field.
     */
    private var previousRefreshValue: Boolean = RefreshState.refreshValue
    /**
     * Nullable but starts at 0, so position 0 is the default until an item click sets it.
     */
    private var adapterClickedPosition: Int? = 0
    private var startIndex: Int = 0

    private var parentFolderId: String? = null
    /**
     * The empty string stands for no course selected. It is never null.
     */
    private var courseId: String = ""
    /**
     * Starts at "-1" rather than empty or null, so a folder id is always present before any folder
     * is chosen.
     */
    private var currentFolderId: String = "-1"
    private var directAccessCourse: CourseModel? = null
    private var tileItems: ArrayList<GridModel>? = null

    private var currentTileTitle: String? = null

    private val configHelper = AppConfig

    // Cached AppConfig values.
    private val cardTypeSlider = AppConfig.isCardTypeSlider()
    private val showTestimonials = AppConfig.isTestimonialsShown()
    private val helplineInHome = AppConfig.isHelplineInHome()
    private val hideSlider = AppConfig.isSliderHidden()
    private val infoInHome = AppConfig.getInfoInHome()
    private val poweredByAppx = AppConfig.isPoweredByAppxShown()
    private val showSocialsInHome = AppConfig.isSocialsShownInHome()
    private val sliderDelay = AppConfig.getSliderDelay()
    private val testimonialDisplay = AppConfig.isTestimonialDisplayed()
    private val showNewTestimonialUi = AppConfig.isTestimonialNewUi()
    private val appCategoryInHome = AppConfig.isAppCategoryInHome()
    private val featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()
    private val featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()
    private val showUnPurchasedCourses = AppConfig.isUnpurchasedCoursesShown()
    /**
     * Fixed to true and not read from AppConfig, unlike the flags above it.
     */
    private val mainFeaturedFolderCoursesInHome = true
    /**
     * Read once, when the fragment is constructed. It is true only if the configuration has been
     * updated and SHOW_YT_MEMBERSHIP_BADGE is exactly "1". A missing or empty value, or anything
     * else such as "true" or "01", gives false.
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
     * Falls back to the empty string, never null, when the configuration has not been updated or
     * the value is null or empty. Callers comparing ids against it therefore need no null check.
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
     * Same fallback rule as latentBonusParentId: the empty string unless the configuration is
     * updated and the value is non-empty.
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
    private val enableRecaptchaOnVideo = AppConfig.isRecaptchaOnVideoEnabled()

    /**
     * Null whenever no view is bound, so each use needs a null check.
     */
    var binding: DashboardBinding? = null

    companion object {
        /**
         * Lives in the companion, so one value is shared by every OTTFragment instance. It
         * outlives any single fragment.
         */
        var settingsInterface: SettingsInterface? = null

        /**
         * JvmStatic lets Java code call this as OTTFragment.handleSocialContactTap(...) without
         * going through Companion. The same applies to every function below.
         */
        @JvmStatic
        fun handleSocialContactTap(
            fragment: OTTFragment,
            view: View,
        ) = socialContactsFromGradleLambda28(
            fragment,
            view
        )

        @JvmStatic
        fun onBonusTabSelected(
            activity: FragmentActivity,
            fragment: OTTFragment,
            tab: TabLayout.Tab,
            position: Int,
        ) = bonusAndFreeEpisodeLambda15(activity, fragment, tab, position)

        /**
         * Takes only a Tile and no fragment, so it can be used as a plain predicate when filtering
         * tiles.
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

        @JvmStatic
        fun refreshOnResume(
            fragment: OTTFragment,
        ) = onResumeLambda30(fragment)
    }
}
