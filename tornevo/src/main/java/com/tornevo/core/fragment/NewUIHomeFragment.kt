package com.tornevo.core.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBinding2
import app.binding.PaymentsBinding
import app.config.AppConfig
import app.config.PlayBillingManager
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.ProfileWithImageBinding
import com.tornevo.core.adapter.QuizListAdapter
import com.tornevo.core.adapter.QuizTitleClickListener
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
import listeners.BillingView
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.CourseView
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
import listeners.TestPassSubscriptionView
import listeners.TestimonialsView
import listeners.UserCategoryView
import java.util.ArrayList

class NewUIHomeFragment : CustomFragment(),
    CategoryDialogView, SliderView3, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView,
    ProfileWithImageBinding, LiveClassListener, FeaturedCoursesView, CourseView,
    TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView,
    TestPassSubscriptionView, FolderFilterListener, LiveVideosView,FolderClickListener,TestTitleNavView,BillingView,
    TestSeriesSelectView,TestSeriesSubjectView,QuizTitleView,QuizTitleClickListener{

    /**
     * These three are public lateinit fields, so code outside this class can read them too, and
     * will get the same exception if they are read before they are set.
     */
    lateinit var embedsLayout: LinearLayout
    lateinit var embedsRecycler: RecyclerView
    lateinit var liveClassAdapter: LiveClassAdapter2
    private lateinit var llTestSeries: LinearLayout
    /**
     * Like the other lateinit fields, reading this before it is assigned throws
     * UninitializedPropertyAccessException. Any callback that can arrive before setup must not
     * touch it.
     */
    private lateinit var activity: Activity
    private lateinit var loader: ProgressLoader
    private lateinit var binding: HomeBinding2
    /**
     * This holds the AppConfig object itself, so calls through it and direct AppConfig calls reach
     * the same state.
     */
    private val configHelper: AppConfig = AppConfig
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    /**
     * These flags and keys are read from AppConfig once, when the fragment instance is
     * constructed. A later change in AppConfig is not seen until a new instance is created.
     */
    private var cardTypeSlider = AppConfig.isCardTypeSlider()
    private lateinit var counsellingViewModel: CounsellingViewModel
    /**
     * Null until a tile is chosen, so readers must handle the case where no title has been picked
     * yet.
     */
    private var currentTileTitle: String? = null
    private lateinit var feedViewModel: FeedViewModel
    private var showNewTestimonialUi = AppConfig.isTestimonialNewUi()
    private lateinit var courseAdapter: CourseAdapter
    private var appCategoryInHome = AppConfig.isAppCategoryInHome()
    private var featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()
    private var showEmbedInHome = AppConfig.isEmbedsShownInHome()
    private var featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()
    private var showUnPurchasedCourses = AppConfig.isUnpurchasedCoursesShown()
    /**
     * Unlike the flags around it, this starts as true and is not taken from AppConfig, so only
     * code in this class can turn it off.
     */
    private var mainFeaturedFolderCoursesInHome = true
    private var horizontalFeaturedFolderCourseOldUi = AppConfig.isHorizontalFeaturedFolderCoursesOldUi()
    private var horizontalFolderFilterOneUi = AppConfig.isHorizontalFolderFilterOneUi()
    private var categorizedFolderUi = AppConfig.isCategorizedFolderUi()
    private var folderCoursesFilterEightKey = AppConfig.getFolderCoursesFilterEightKey()
    private var folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey()
    private var folderCoursesFilterFolderEightKey = AppConfig.getFolderCoursesFilterFolderEightKey()
    private var folderCoursesFilterFolderFiveKey = AppConfig.getFolderCoursesFilterFolderFiveKey()
    private var folderCoursesFilterFolderFourKey = AppConfig.getFolderCoursesFilterFolderFourKey()
    private var folderCoursesFilterFolderOneKey = AppConfig.getFolderCoursesFilterFolderOneKey()
    private var folderCoursesFilterFolderSevenKey = AppConfig.getFolderCoursesFilterFolderSevenKey()
    private var folderCoursesFilterFolderSixKey = AppConfig.getFolderCoursesFilterFolderSixKey()
    private var folderCoursesFilterFolderThreeKey = AppConfig.getFolderCoursesFilterFolderThreeKey()
    private var folderCoursesFilterFolderTwoKey = AppConfig.getFolderCoursesFilterFolderTwoKey()
    private var folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey()
    private var folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()
    private var folderCoursesFilterSevenKey = AppConfig.getFolderCoursesFilterSevenKey()
    private var folderCoursesFilterSixKey = AppConfig.getFolderCoursesFilterSixKey()
    private var folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey()
    private var folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()
    private var folderFilterOneInHome = AppConfig.isFolderFilterOneInHome()
    private var folderFilterThreeInHome = AppConfig.isFolderFilterThreeInHome()
    private var folderFilterTwoInHome = AppConfig.isFolderFilterTwoInHome()
    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var liveClassesViewModel: NavigationLiveClassViewModel
    private var mainTileFilterKey = AppConfig.getMainTileFilterKey()
    private var mainTileInHome = AppConfig.isMainTileInHome()
    private var newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
    private var secondaryMainTileFilterKey = AppConfig.getSecondaryMainTileFilterKey()
    private var secondaryMainTileInHome = AppConfig.isSecondaryMainTileInHome()
    /**
     * Together with isLoading, this tracks the position of the next page to request. Reset it to 0
     * whenever the list is rebuilt from scratch, or the next request starts past the data already
     * shown.
     */
    private var startIndex = 0
    /**
     * Blocks a second load from starting while one is in flight, so scroll events do not send
     * duplicate requests for the same startIndex.
     */
    private var isLoading = false
    private lateinit var settingViewModel: SettingViewModel
    lateinit var seeMoreEmbeds: TextView
    /**
     * tileItems and totalTiles are separate lists, so changing one does not change the other
     * unless both names are set to the same list.
     */
    private lateinit var tileItems: ArrayList<GridModel>
    private lateinit var totalTiles: ArrayList<GridModel>
    private lateinit var tilesModel: TilesModel
    private var testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase()
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter
    private lateinit var quizListAdapter: QuizListAdapter
    private lateinit var quizviewModel: QuizMainViewModel
    /**
     * Nullable and unset until it is assigned, so readers must handle null.
     */
    private var testSeriesIsPaid: String? = null
    private lateinit var tvSeeAllTestSeries: TextView
    private lateinit var rvTestSeries: RecyclerView
    private val sliderRunningText = AppConfig.getSliderRunningText()
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread and can touch views.
     * Posted work is not tied to the fragment's lifecycle and keeps running until it is removed.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var socialLinks: MutableList<SocialLinksModel>
    private lateinit var testPassViewModel: TestPassViewModel
    private lateinit var scrollingText: TextView
    private var hideSlider = AppConfig.isSliderHidden()
    private var infoInHome = AppConfig.getInfoInHome()
    private var poweredByAppx = AppConfig.isPoweredByAppxShown()
    private var showSocialsInHome = AppConfig.isSocialsShownInHome()
    /**
     * Read once, like the other AppConfig values, so a changed delay takes effect only in a new
     * fragment instance.
     */
    private var sliderDelay = AppConfig.getSliderDelay()
    private var showTestimonials = AppConfig.isTestimonialsShown()
    private var helplineInHome = AppConfig.isHelplineInHome()
    private var testimonialDisplay = AppConfig.isTestimonialDisplayed()
    private lateinit var paymentsBinding: PaymentsBinding
    private lateinit var playBillingHelper: PlayBillingManager
    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of this fragment
         * and outlives any single instance.
         */
        private var settingsInterface: SettingsInterface? = null
    }

}
