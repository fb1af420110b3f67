package com.tornevo.core.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeContentBinding
import app.binding.PaymentsBinding
import app.config.AppConfig
import app.config.PlayBillingManager
import com.tornevo.core.adapter.CourseAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.HomeQuickLinkAdapter
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.ProgressLoader
import com.tornevo.core.viewmodel.CounsellingViewModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FeedViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.QuickLinkViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import listeners.BillingView
import listeners.BrokerView
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.LoadingListView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView

/**
 * The fragment itself implements these listener and view interfaces, so it can be passed directly
 * as the callback for adapters and view models.
 */
class MainHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener,
    LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener, UserCategoryView,
    FolderCoursesView, TestPassSubscriptionView, FolderFilterListener, LiveVideosView, TestSeriesSelectView,
    FolderClickListener, TestTitleNavView, TestSeriesSubjectView, BillingView, QuickLinkClickListener,
    LoadingListView {

    private val configHelper = AppConfig
    /**
     * Held separately from the fragment's host and nullable. Code using it must check for null.
     */
    private var activity: Activity? = null
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Nullable so it can be cleared while the fragment instance outlives its view. Callers must
     * handle null.
     */
    internal var binding: HomeContentBinding? = null
    private var loader: ProgressLoader? = null
    private var quickLinkViewModel: QuickLinkViewModel? = null
    private var quicklinksContainer: LinearLayout? = null
    private var quicklinksRecycler: RecyclerView? = null
    private var feedViewModel: FeedViewModel? = null
    var embedsLayout: LinearLayout? = null
    var embedsRecycler: RecyclerView? = null
    var seeMoreEmbeds: TextView? = null
    private var courseAdapter: CourseAdapter? = null
    private var courseViewModel: CourseViewModel? = null
    private var llTestSeries: LinearLayout? = null
    private var rvTestSeries: RecyclerView? = null
    private var testSeriesViewModel: TestSeriesViewModel? = null
    private var tvSeeAllTestSeries: TextView? = null
    private var testSeriesIsPaid: String? = null
    private var scrollingText: TextView? = null
    private var liveClassesViewModel: NavigationLiveClassViewModel? = null
    private var paymentsBinding: PaymentsBinding? = null
    private var playBillingHelper: PlayBillingManager? = null

    companion object {
        /**
         * This is held in the companion object, so every MainHomeFragment instance shares it. It
         * is not tied to any one fragment's lifecycle.
         */
        private var settingsInterface: SettingsListener? = null
    }

    private var settingViewModel: SettingViewModel? = null
    private var socialLinks: List<SocialLinksModel>? = null
    private var tilesModel: TilesModel? = null
    private var tileItems: ArrayList<GridModel>? = null
    private var totalTiles: ArrayList<GridModel>? = null
    private var currentTileTitle: String? = null
    var liveClassAdapter: LiveClassAdapter2? = null
    private var folderCourseAdapter: FolderCourseAdapter? = null
    private var folderCourseViewModel: FolderCourseViewModel? = null
    private var folderNewCourseAdapter: FolderNewCourseAdapter? = null
    var folderFilterFourLayout: LinearLayout? = null
    var folderFilterFourTitle: TextView? = null
    var folderFilterFourRecycler: RecyclerView? = null
    var seeAllFolderFilterFour: TextView? = null

    var homeQuickLinkAdapter: HomeQuickLinkAdapter? = null
    /**
     * Starts at 0 for every new instance.
     */
    private var startIndex: Int = 0

    private var testPassViewModel: TestPassViewModel? = null

    /**
     * Each AppConfig flag below is read once at construction time. Its value stays fixed for the
     * life of this instance unless the code reassigns the var.
     */
    private var cardTypeSlider: Boolean = AppConfig.isCardTypeSlider()
    private var showTestimonials: Boolean = AppConfig.isTestimonialsShown()
    private var helplineInHome: Boolean = AppConfig.isHelplineInHome()
    private var hideSlider: Boolean = AppConfig.isSliderHidden()
    private var infoInHome: String = AppConfig.getInfoInHome()
    private var poweredByAppx: Boolean = AppConfig.isPoweredByAppxShown()
    private var showSocialsInHome: Boolean = AppConfig.isSocialsShownInHome()
    private var sliderDelay: Int = AppConfig.getSliderDelay()
    private var testimonialDisplay: Boolean = AppConfig.isTestimonialDisplayed()
    private var showNewTestimonialUi: Boolean = AppConfig.isTestimonialNewUi()
    private var appCategoryInHome: Boolean = AppConfig.isAppCategoryInHome()
    private var featuredFolderCoursesInHome: Boolean = AppConfig.isFeaturedFolderCoursesInHome()
    private var showEmbedInHome: Boolean = AppConfig.isEmbedsShownInHome()
    private var featuredNormalCoursesInHome: Boolean = AppConfig.isFeaturedNormalCoursesInHome()
    private var showUnPurchasedCourses: Boolean = AppConfig.isUnpurchasedCoursesShown()
    /**
     * Unlike its neighbours, this flag does not come from AppConfig. It always starts as true.
     */
    private var mainFeaturedFolderCoursesInHome: Boolean = true
    private var horizontalFeaturedFolderCourseOldUi: Boolean = AppConfig.isHorizontalFeaturedFolderCoursesOldUi()
    private var horizontalFolderFilterOneUi: Boolean = AppConfig.isHorizontalFolderFilterOneUi()
    private var categorizedFolderUi: Boolean = AppConfig.isCategorizedFolderUi()
    /**
     * Each filter key is a fixed string for this instance. An empty key is passed along as is,
     * with no check at this point.
     */
    private var folderCoursesFilterEightKey: String = AppConfig.getFolderCoursesFilterEightKey()
    private var folderCoursesFilterFiveKey: String = AppConfig.getFolderCoursesFilterFiveKey()
    private var folderCoursesFilterFolderEightKey: String = AppConfig.getFolderCoursesFilterFolderEightKey()
    private var folderCoursesFilterFolderFiveKey: String = AppConfig.getFolderCoursesFilterFolderFiveKey()
    private var folderCoursesFilterFolderFourKey: String = AppConfig.getFolderCoursesFilterFolderFourKey()
    private var folderCoursesFilterFolderOneKey: String = AppConfig.getFolderCoursesFilterFolderOneKey()
    private var folderCoursesFilterFolderSevenKey: String = AppConfig.getFolderCoursesFilterFolderSevenKey()
    private var folderCoursesFilterFolderSixKey: String = AppConfig.getFolderCoursesFilterFolderSixKey()
    private var folderCoursesFilterFolderThreeKey: String = AppConfig.getFolderCoursesFilterFolderThreeKey()
    private var folderCoursesFilterFolderTwoKey: String = AppConfig.getFolderCoursesFilterFolderTwoKey()
    private var folderCoursesFilterFourKey: String = AppConfig.getFolderCoursesFilterFourKey()
    private var folderCoursesFilterOneKey: String = AppConfig.getFolderCoursesFilterOneKey()
    private var folderCoursesFilterSevenKey: String = AppConfig.getFolderCoursesFilterSevenKey()
    private var folderCoursesFilterSixKey: String = AppConfig.getFolderCoursesFilterSixKey()
    private var folderCoursesFilterThreeKey: String = AppConfig.getFolderCoursesFilterThreeKey()
    private var folderCoursesFilterTwoKey: String = AppConfig.getFolderCoursesFilterTwoKey()
    private var folderFilterOneInHome: Boolean = AppConfig.isFolderFilterOneInHome()
    private var folderFilterThreeInHome: Boolean = AppConfig.isFolderFilterThreeInHome()
    private var folderFilterFourInHome: Boolean = AppConfig.isFolderFilterFourInHome()
    private var folderFilterTwoInHome: Boolean = AppConfig.isFolderFilterTwoInHome()

    private var mainTileFilterKey: String = AppConfig.getMainTileFilterKey()
    private var mainTileInHome: Boolean = AppConfig.isMainTileInHome()
    private var newUiInFolderCourses: Boolean = AppConfig.isNewUiInFolderCourses()
    private var secondaryMainTileFilterKey: String = AppConfig.getSecondaryMainTileFilterKey()
    private var secondaryMainTileInHome: Boolean = AppConfig.isSecondaryMainTileInHome()
    private var testPassTileAfterPurchase: Boolean = AppConfig.isTestPassTileAfterPurchase()
    private var info1AsWelcomeTitle: Boolean = AppConfig.isInfo1AsWelcomeTitle()
    private var openCounsellingFromMainTile: Boolean = AppConfig.isCounsellingOpenedFromMainTile()
    private var counsellingViewModel: CounsellingViewModel? = null
    /**
     * Read once here, like the other layout flags.
     */
    private var tabUiAsHome: Boolean = AppConfig.isTabUiAsHome()

    // Quick link flags stay off unless the updated configuration sets them to "1".
    private var openQuickLinksInExternal: Boolean =
        if (AppConfig.isConfigurationUpdated() && !AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().basic.OPEN_QUICK_LINKS_IN_EXTERNAL))
            /**
             * Both flags are computed once, when the fragment is constructed. A configuration
             * change made afterwards shows up only in a new instance. Any value other than exactly
             * "1", such as "true" or "0", counts as false.
             */
            AppConfig.loadConfiguration().basic.OPEN_QUICK_LINKS_IN_EXTERNAL == "1"
        else false

    /**
     * The updated-configuration check runs first, so loadConfiguration() is called only when it
     * passes. It is then called again for the comparison, and the two calls are not cached
     * together.
     */
    private var showQuickLinksInHome: Boolean =
        if (AppConfig.isConfigurationUpdated() && !AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().basic.SHOW_QUICK_LINKS_IN_HOME))
            AppConfig.loadConfiguration().basic.SHOW_QUICK_LINKS_IN_HOME == "1"
        else false

    /**
     * Declared val, so the running text is fixed for this instance even if the configuration later
     * changes.
     */
    private val sliderRunningText: String = AppConfig.getSliderRunningText()

}
