package com.tornevo.core.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBinding2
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
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizListAdapter
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.ProgressLoader
import com.tornevo.core.viewmodel.CounsellingViewModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FeedViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.QuizMainViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import java.util.ArrayList
import listeners.BillingView
import listeners.CategoryDialogView
import listeners.CourseView
import listeners.CouponView
import listeners.CounsellingView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.QuizTitleView
import listeners.SliderView3
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.TestPassSubscriptionView
import listeners.UserCategoryView

/**
 * Home screen fragment that implements many view and click callbacks, so the loaders and adapters
 * it starts can report back to it directly.
 */
class SuperTestFragment : CustomFragment(),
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
    FolderCoursesView,
    TestPassSubscriptionView,
    FolderFilterListener,
    LiveVideosView,
    FolderClickListener,
    TestTitleNavView,
    BillingView,
    TestSeriesSelectView,
    TestSeriesSubjectView,
    QuizTitleView,
    QuizTitleClickListener {

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of this fragment
         * and outlives any single one; a stale reference can remain after the fragment is gone.
         */
        private var settingsInterface: SettingsInterface3? = null
    }

    private var rvTestSeries: RecyclerView? = null
    /**
     * lateinit views throw if read before they are assigned, so they must be set before any
     * callback that uses them can run.
     */
    lateinit var embedsLayout: LinearLayout
    private var llTestSeries: LinearLayout? = null
    lateinit var embedsRecycler: RecyclerView
    lateinit var seeMoreEmbeds: TextView
    private var tvSeeAllTestSeries: TextView? = null
    private var loader: ProgressLoader? = null
    private var courseViewModel: CourseViewModel? = null
    private var paymentsBinding: PaymentsBinding? = null
    private var binding: DashboardBinding2? = null
    private var settingViewModel: SettingViewModel? = null
    private var quizviewModel: QuizMainViewModel? = null
    private var feedViewModel: FeedViewModel? = null
    private var testSeriesViewModel: TestSeriesViewModel? = null
    private var folderCourseViewModel: FolderCourseViewModel? = null
    // Home screen options are read once from the app configuration
    private val configHelper: AppConfig = AppConfig
    /**
     * These options are read from AppConfig when the fragment instance is constructed, before any
     * view exists, and keep that value for the life of the instance.
     */
    private var showTestimonials: Boolean = configHelper.isTestimonialsShown()
    private var helplineInHome: Boolean = configHelper.isHelplineInHome()
    lateinit var liveClassAdapter: LiveClassAdapter2
    private var hideSlider: Boolean = configHelper.isSliderHidden()
    private var testimonialDisplay: Boolean = configHelper.isTestimonialDisplayed()
    private var cardTypeSlider: Boolean = configHelper.isCardTypeSlider()
    private var showNewTestimonialUi: Boolean = configHelper.isTestimonialNewUi()
    private var tileItems: ArrayList<GridModel>? = null
    private var infoInHome: String = configHelper.getInfoInHome()
    private var showSocialsInHome: Boolean = configHelper.isSocialsShownInHome()
    /**
     * Used as the slider's auto-advance delay; it is read once when the fragment is created, so a
     * later change in the configuration is not picked up until the fragment is recreated.
     */
    private var sliderDelay: Int = configHelper.getSliderDelay()
    private var showEmbedInHome: Boolean = configHelper.isEmbedsShownInHome()
    private var scrollingText: TextView? = null
    private var appCategoryInHome: Boolean = configHelper.isAppCategoryInHome()
    private var horizontalFolderFilterOneUi: Boolean = configHelper.isHorizontalFolderFilterOneUi()
    private var liveClassesViewModel: NavigationLiveClassViewModel? = null
    private var tilesModel: TilesModel? = null
    private var showUnPurchasedCourses: Boolean = configHelper.isUnpurchasedCoursesShown()
    private var folderFilterTwoInHome: Boolean = configHelper.isFolderFilterTwoInHome()
    /**
     * Together with isLoading, this tracks paging through the tile list; it starts at 0 on each
     * new instance.
     */
    private var startIndex: Int = 0
    private var mainTileFilterKey: String = configHelper.getMainTileFilterKey()
    /**
     * Meant to stay true only while a page is being fetched, so a second fetch does not start for
     * the same position.
     */
    private var isLoading: Boolean = false
    /**
     * Nullable until the tile data arrives; code that reads it must handle the null case.
     */
    private var totalTiles: ArrayList<GridModel>? = null
    /**
     * Kept as its own nullable field and may be null before the fragment is attached or after it
     * is detached; check it before use.
     */
    private var activity: Activity? = null
    private var counsellingViewModel: CounsellingViewModel? = null
    private var horizontalFeaturedFolderCourseOldUi: Boolean = configHelper.isHorizontalFeaturedFolderCoursesOldUi()
    private var categorizedFolderUi: Boolean = configHelper.isCategorizedFolderUi()
    /**
     * The folder course filter keys are fixed strings from the configuration, one for each
     * numbered filter. The keys with and without "Folder" in their name are read separately and
     * may differ.
     */
    private var folderCoursesFilterEightKey: String = configHelper.getFolderCoursesFilterEightKey()
    private var folderCoursesFilterFiveKey: String = configHelper.getFolderCoursesFilterFiveKey()
    private var socialLinks: List<SocialLinksModel>? = null
    private var folderCoursesFilterFolderEightKey: String = configHelper.getFolderCoursesFilterFolderEightKey()
    private var folderCoursesFilterFolderFiveKey: String = configHelper.getFolderCoursesFilterFolderFiveKey()
    private var folderCoursesFilterFolderFourKey: String = configHelper.getFolderCoursesFilterFolderFourKey()
    private var folderCoursesFilterFolderOneKey: String = configHelper.getFolderCoursesFilterFolderOneKey()
    private var folderCoursesFilterFolderSevenKey: String = configHelper.getFolderCoursesFilterFolderSevenKey()
    private var folderCoursesFilterFolderSixKey: String = configHelper.getFolderCoursesFilterFolderSixKey()
    private var folderCoursesFilterFolderThreeKey: String = configHelper.getFolderCoursesFilterFolderThreeKey()
    private var folderCoursesFilterFolderTwoKey: String = configHelper.getFolderCoursesFilterFolderTwoKey()
    private var folderCoursesFilterFourKey: String = configHelper.getFolderCoursesFilterFourKey()
    private var folderCoursesFilterOneKey: String = configHelper.getFolderCoursesFilterOneKey()
    private var folderCoursesFilterSevenKey: String = configHelper.getFolderCoursesFilterSevenKey()
    private var folderCoursesFilterSixKey: String = configHelper.getFolderCoursesFilterSixKey()
    private var folderCoursesFilterThreeKey: String = configHelper.getFolderCoursesFilterThreeKey()
    private var folderCoursesFilterTwoKey: String = configHelper.getFolderCoursesFilterTwoKey()
    private var quizListAdapter: QuizListAdapter? = null
    private var folderNewCourseAdapter: FolderNewCourseAdapter? = null
    private var testPassViewModel: TestPassViewModel? = null
    /**
     * Bound to the main looper, so posted work such as slider paging runs on the UI thread
     * whatever thread posts it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var secondaryMainTileFilterKey: String = configHelper.getSecondaryMainTileFilterKey()
    private var folderCourseAdapter: FolderCourseAdapter? = null
    private var newUiInFolderCourses: Boolean = configHelper.isNewUiInFolderCourses()
    private var playBillingHelper: PlayBillingManager? = null
    private var featuredFolderCoursesInHome: Boolean = configHelper.isFeaturedFolderCoursesInHome()
    private var folderFilterOneInHome: Boolean = configHelper.isFolderFilterOneInHome()
    private var poweredByAppx: Boolean = configHelper.isPoweredByAppxShown()
    private var featuredNormalCoursesInHome: Boolean = configHelper.isFeaturedNormalCoursesInHome()
    private var secondaryMainTileInHome: Boolean = configHelper.isSecondaryMainTileInHome()
    private var mainTileInHome: Boolean = configHelper.isMainTileInHome()
    private var testSeriesIsPaid: String? = null
    private var courseAdapter: CourseAdapter? = null
    /**
     * Starts as true regardless of the configuration, unlike the other home-screen flags.
     */
    private var mainFeaturedFolderCoursesInHome: Boolean = true
    private var folderFilterThreeInHome: Boolean = configHelper.isFolderFilterThreeInHome()
    private var testPassTileAfterPurchase: Boolean = configHelper.isTestPassTileAfterPurchase()
    /**
     * Read once and kept for the life of the instance, since it is a val.
     */
    private val sliderRunningText: String = configHelper.getSliderRunningText()
    private var currentTileTitle: String? = null

}
