package com.tornevo.core.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.smarteist.autoimageslider.SliderView
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.AudioActivity
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.CategorizedCourseActivity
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
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.FolderFreeCourseActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.FreeClassActivity
import com.tornevo.core.activity.JobAlertActivity
import com.tornevo.core.activity.LinkedCourseActivity
import com.tornevo.core.activity.MainActivity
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
import com.tornevo.core.activity.SearchSharesActivity
import com.tornevo.core.activity.ShareDetailPageActivity
import com.tornevo.core.activity.ShortsActivity
import com.tornevo.core.activity.StockTrackerActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.tornevo.core.activity.SyllabusActivity
import com.tornevo.core.activity.TableActivity
import com.tornevo.core.activity.TeachersActivity
import com.tornevo.core.activity.TestSeriesActivity
import com.tornevo.core.activity.TestimonialActivity
import com.tornevo.core.activity.TimeTableVideoActivity
import com.tornevo.core.activity.TrendingNewsListActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.activity.YoutubeClassActivity2
import com.tornevo.core.activity.ZoneActivity
import com.tornevo.core.activity.ZoomRecordActivity
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.TrendingNewsActionListener
import com.tornevo.core.adapter.TestimonialsAdapter
import com.tornevo.core.adapter.TopMoversActionListener
import com.tornevo.core.adapter.TopGainersAdapter
import com.tornevo.core.adapter.ShareActionListener
import com.tornevo.core.adapter.TopLoosersAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.adapter.MarketActionListener
import com.tornevo.core.adapter.HomeTilesAdapter
import com.tornevo.core.adapter.TrendingNewsAdapter
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.CardSliderAdapter2
import com.tornevo.core.adapter.SocialLinksAdapter
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.AppCategoryAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseAdapter
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.IndexesAdapter
import com.tornevo.core.adapter.MarketTileAdapter
import com.tornevo.core.adapter.TickerAdapter
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.model.AllShareModel
import com.tornevo.core.model.CommoditiesModel
import com.tornevo.core.model.CounsellingDataModel
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.CurrencyModel
import com.tornevo.core.model.CustomOrderModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.FeatureStocksDataModel
import com.tornevo.core.model.FeaturedStocksModel
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.IndexesModel
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.SensexNiftyResponseModel
import com.tornevo.core.model.SensexNiftyResponseModelItem
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.TestimonialsDataModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.model.TopGainerX
import com.tornevo.core.model.TopLooser
import com.tornevo.core.model.TrendingNew
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.tornevo.core.viewmodel.CounsellingViewModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FeedViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.SensexDataViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.Gson
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import app.config.AppConfig
import app.config.MarketingNotificationListType
import databinding.FinanceMainHomeBinding
import app.binding.PaymentsBinding
import listeners.CategoryDialogView
import listeners.CounsellingView
import listeners.CouponView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.MarketDataView
import listeners.SliderView3
import listeners.TestimonialsView
import app.notifications.IncludedLayoutBinding
import java.util.ArrayList
import java.util.Locale

/**
 * Implements many adapter and view-model listener interfaces, so the same instance is handed as
 * this to adapters and fetch calls and receives their data and click events; several of those
 * callbacks have empty bodies at the end of the class.
 */
class FinanceMainHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener,
    LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener, MarketDataView,
    MarketActionListener, TopMoversActionListener, ShareActionListener, TrendingNewsActionListener {

    /**
     * Set only in onCreateView; every method that touches a view reads it, so calling one of them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FinanceMainHomeBinding
    /**
     * Inside this class the name activity refers to this field, not to the Fragment's own
     * getActivity(), which socialContactsFromGradle calls explicitly. It is assigned at the start
     * of onViewCreated, before any adapter that takes it is built, and methods that use it throw
     * if they run earlier.
     */
    private lateinit var activity: Activity
    /**
     * All six view models are obtained in onViewCreated with this fragment as the
     * ViewModelStoreOwner, so they are scoped to this fragment and not shared with the host
     * activity.
     */
    private lateinit var counsellingViewModel: CounsellingViewModel
    private lateinit var feedViewModel: FeedViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var settingViewModel: SettingViewModel
    private lateinit var sensexDataViewModel: SensexDataViewModel

    private val configHelper = AppConfig.instance
    /**
     * These AppConfig values are read once, when the fragment instance is constructed; a config
     * change made afterwards is only seen by a new instance.
     */
    private val cardTypeSlider = AppConfig.isCardTypeSlider()
    private val exampurStylePaidCourse = AppConfig.isExampurStylePaidCourse()
    private val folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey()
    private val folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey()
    private val folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()
    private val folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey()
    private val showTestimonials = AppConfig.isTestimonialsShown()
    private val folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()
    private val folderCoursesFilterEightKey = AppConfig.getFolderCoursesFilterEightKey()
    private val paidCoursesFilterFourKey = AppConfig.getPaidCoursesFilterFourKey()
    private val paidCoursesFilterTwoKey = AppConfig.getPaidCoursesFilterTwoKey()
    private val paidCoursesFilterThreeKey = AppConfig.getPaidCoursesFilterThreeKey()
    private val paidCoursesFilterOneKey = AppConfig.getPaidCoursesFilterOneKey()
    private val folderCoursesFilterSevenKey = AppConfig.getFolderCoursesFilterSevenKey()
    private val folderCoursesFilterSixKey = AppConfig.getFolderCoursesFilterSixKey()
    private val hideSlider = AppConfig.isSliderHidden()
    private val infoInHome = AppConfig.getInfoInHome()
    private val poweredByAppx = AppConfig.isPoweredByAppxShown()
    private val showSocialsInHome = AppConfig.isSocialsShownInHome()
    private val sliderDelay = AppConfig.getSliderDelay()
    /**
     * True only when the configuration has been updated and the finance testimonial setting is
     * exactly "1"; "0", a blank value or any other text gives false. onViewCreated uses it to show
     * or hide the testimonial button section.
     */
    private val testimonialDisplay = if (AppConfig.isConfigurationUpdated() &&
        !AppUtils.isBlankString(AppConfig.loadConfiguration().getBasic().getTESTIMONIAL_DISPLAY_IN_FINANCE())) {
        AppConfig.loadConfiguration().getBasic().getTESTIMONIAL_DISPLAY_IN_FINANCE() == "1"
    } else { false }
    private val featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()
    private val featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()
    /**
     * Null until autoScroll runs; onDestroy uses the null check to tell whether the ticker loop
     * was ever started.
     */
    var handler: Handler? = null
    private val mainTileInHome = AppConfig.isMainTileInHome()
    private val newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
    private val showUnPurchasedCourses = AppConfig.isUnpurchasedCoursesShown()

    /**
     * Written on every tile tap with the tile's title, or with an empty string on the numeric-id
     * path.
     */
    private lateinit var currentTileTitle: String
    /**
     * The market lists below are created only when a callback delivers a non-empty list, so code
     * that reads them, such as goToTopGainers or the languageButton listener, checks isInitialized
     * first.
     */
    private lateinit var commoditiesDataList: ArrayList<CommoditiesModel>
    private lateinit var currenciesDataList: ArrayList<CurrencyModel>
    private lateinit var indexesList: ArrayList<IndexesModel>
    private lateinit var indexesListFeatureStocks: ArrayList<FeaturedStocksModel>
    private lateinit var topGainerList: ArrayList<TopGainerX>
    private lateinit var topLooserList: ArrayList<TopLooser>
    private lateinit var trendingNewsList: ArrayList<TrendingNew>
    /**
     * Created in onViewCreated before the sensex fetch, then cleared and refilled by
     * setSensexNiftyData on each response.
     */
    private lateinit var tickerDataList: ArrayList<SensexNiftyResponseModelItem>

    /**
     * Created once in onViewCreated and kept across responses; setSensexNiftyData reloads its
     * items and reattaches it rather than building a new adapter.
     */
    lateinit var tickerAdapter: TickerAdapter
    /**
     * The self-reposting ticker task; autoScroll replaces it on each call after removing the old
     * one from handler.
     */
    lateinit var runnable: Runnable

    /**
     * tileItems is the list the built-in grid shows and saves under HOME_TILES; totalTiles is the
     * full built-in catalogue it is copied from.
     */
    private lateinit var tileItems: ArrayList<GridModel>
    private lateinit var totalTiles: ArrayList<GridModel>
    /**
     * Parsed from TILES_CONFIG by setTiles; it stays null when nothing is stored there, which
     * selects the built-in tiles.
     */
    private var tilesModel: TilesModel? = null
    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter
    private lateinit var courseAdapter: CourseAdapter
    private var paymentsBinding: PaymentsBinding? = null
    /**
     * Assigned only when showSocialsInHome is true, from the dashboard view model; socialContacts
     * reads it, so that method runs only on that path.
     */
    private lateinit var socialLinks: List<SocialLinksModel>

    companion object {
        // Held in the companion object, so the value set in onViewCreated is shared by every
        // instance of this fragment, and each new onViewCreated replaces it.
        var settingsInterface: SettingsInterface? = null
    }

    /**
     * Rebuilds both lists from scratch; tileItems starts as a full copy of totalTiles, in this
     * order, and later code overwrites it by index.
     */
    private fun addAllTiles() {
        // Both lists are created anew on every call, so calling this again, as each setGradleTiles
        // call does, never doubles the entries.
        totalTiles = ArrayList()
        tileItems = ArrayList()
        // Each entry is a title, two resource ids, 0 and the numeric tile id that
        // redirectTileOnClick matches on.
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
        // Empty-titled entries carry ids 36, 41, 49 and 50, the paid course filter tiles.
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
        // After this copy tileItems holds every built-in entry, far more than ten. setGradleTiles
        // then overwrites slots 0 to 9 and trims the rest, so on that path these entries only
        // supply the size that its set calls need.
        tileItems.addAll(totalTiles)
    }

    /**
     * Picks a Facebook app deep link when the app is installed and falls back to the plain page
     * URL when the package is missing.
     */
    private fun getFacebookPageURL(context: Context): String {
        // getPackageInfo throws NameNotFoundException when the social app's package is not
        // installed, which sends control to the catch and the plain page URL.
        val pm = context.packageManager
        return try {
            // versionCode is the integer build number of the installed package; for example
            // 3002851 picks the first link form below, and 3002849 picks the second.
            val versionCode = pm.getPackageInfo("com.facebook.katana", 0).versionCode
            // Builds at or above this version code take the facewebmodal link form; older ones
            // take the page id form.
            if (versionCode >= 3002850) {
                "fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL
            } else {
                "fb://page/" + MainActivity.FACEBOOK_PAGE_ID
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Throws if FACEBOOK_URL is null, because of the non-null assertion.
            MainActivity.FACEBOOK_URL!!
        }
    }

    /**
     * The text starts with a globe emoji written as a UTF-16 surrogate pair, then the title and
     * link of the news item.
     */
    private fun getSharingText(tn: TrendingNew): String {
        // Newlines split the text into three lines: the heading with the title, then "Details
        // here:" with the link directly after the colon and no space, then the download line.
        val shareText = "\uD83C\uDF0D Market news:" + " " + tn.title +
                "\nDetails here:" + tn.link + " \nCheckout more Market news Download the Example Academy app now: https://play.google.com/store/apps/details?id=com.example.academy"
        return shareText
    }

    /**
     * Both adapters are built up front so setFeaturedFolderCourses can fill whichever one
     * newUiInFolderCourses selects; both branches use the same vertical layout.
     */
    private fun initFolderCourses() {
        // Both adapters are built whatever the flag says, so the lateinit adapter that
        // setFeaturedFolderCourses fills exists once this has run.
        folderNewCourseAdapter = FolderNewCourseAdapter(activity, this, true, this, this)
        binding.folderCoursesRecycler.setHasFixedSize(true)
        folderCourseAdapter = FolderCourseAdapter(this, true, true, this)
        // The flag picks which adapter is attached; setFeaturedFolderCourses checks the same val,
        // so the adapter it fills is the one on screen.
        if (newUiInFolderCourses) {
            binding.folderCoursesRecycler.setLayoutManager(LinearLayoutManager(requireContext()))
            binding.folderCoursesRecycler.setAdapter(folderNewCourseAdapter)
        } else {
            binding.folderCoursesRecycler.setLayoutManager(LinearLayoutManager(requireContext()))
            binding.folderCoursesRecycler.setAdapter(folderCourseAdapter)
        }
    }

    /**
     * Three-column grid with zero spacing; the tile list is saved as JSON under HOME_TILES before
     * the adapter shows it.
     */
    private fun initTilesAdapter() {
        // Three columns; a1 below passes the same count, 3, to the spacing decoration.
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.tilesRecycler.setLayoutManager(gridLayoutManager)
        val a1 = 3
        // Converting zero dp gives zero pixels, so the decoration adds no gap between tiles.
        val a2 = DeviceUtils.dpToPx(context, 0)
        val customDecoration = GridSpacingItemDecoration(a1, a2)
        // Each call adds another decoration, so calling this more than once on the same view
        // stacks decorations.
        binding.tilesRecycler.addItemDecoration(customDecoration)
        binding.tilesRecycler.setHasFixedSize(true)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so HOME_TILES holds this tile list before the adapter is even attached.
        sharedPreferences.edit().putString("HOME_TILES", Gson().toJson(tileItems)).apply()
        val tilesAdapter = HomeTilesAdapter(context, tileItems, this)
        binding.tilesRecycler.setAdapter(tilesAdapter)
    }

    /**
     * Called from both tileOnClick overloads: the Tile overload passes the tile and -1, and the
     * numeric overload passes null and the id. Each matching check replaces intent and adds its
     * own extras, and whatever intent is left at the end is started from context.
     */
    private fun redirectTileOnClick(tile: Tile?, i1: Int) {
        // A null tile (numeric-id path) yields an empty type and title, so only the numeric id can
        // match; a Tile always arrives with id -1, so only its type string can match.
        val type = tile?.type ?: ""
        val title = tile?.title ?: ""
        // Recorded before the intent is built, so it holds the tapped title even when no block
        // matches and the start fails.
        currentTileTitle = title
        try {
            // Every check below is an independent if, not else-if, so when several match, the last
            // matching block wins the intent; reordering blocks changes which screen opens.
            var intent = Intent()
            // Id 1 and type PAID_COURSES pick the course screen by the exampur-style flag; both
            // the Tile and the numeric path land here.
            if (type == "PAID_COURSES" || i1 == 1) {
                if (exampurStylePaidCourse) {
                    intent = Intent(context, ExampurStyleCourseActivity::class.java)
                } else {
                    intent = Intent(context, CourseActivity::class.java)
                }
            }
            // Id 16 is used twice in the built-in list ("Paid Courses" and "Books"), so both of
            // those tiles open the categorized course screen.
            if (type == "CATEGORIZED_COURSES" || i1 == 16) {
                // Takes no extras, so the categorized course screen opens without the tile's
                // title.
                intent = Intent(context, CategorizedCourseActivity::class.java)
            }
            if (type == "FEATURED_CLASSES" || i1 == 3) {
                intent = Intent(context, NavigationLiveClassActivity::class.java)
                // formatTitle is applied to every title extra; on the numeric path the title
                // passed in is empty, since no Tile is available there.
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FREE_COURSES" || i1 == 2) {
                intent = Intent(context, FreeClassActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEST_SERIES" || i1 == 4) {
                intent = Intent(context, TestSeriesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "DAILY_QUIZ" || i1 == 7) {
                intent = Intent(context, DailyQuizActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "STUDY_MATERIAL" || i1 == 5) {
                // Same target as the BOOKS and E_BOOKS blocks below; only the extras differ, and
                // only E_BOOKS sets isEBook.
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS" || i1 == 6) {
                intent = Intent(context, CurrentAffairsActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "JOB_ALERTS" || i1 == 13) {
                intent = Intent(context, JobAlertActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PREVIOUS_YEAR" || i1 == 11) {
                intent = Intent(context, PreviousYearsPaperActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "SHORTS" || i1 == 60) {
                intent = Intent(context, ShortsActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "NOTES" || i1 == 15) {
                intent = Intent(context, NoteActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // BOOKS and STUDY_MATERIAL both open the study material screen with only a title, so
            // they differ only by the title they pass.
            if (type == "BOOKS" || i1 == 12) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "DISCUSSION" || i1 == 14) {
                intent = Intent(context, DoubtActivity::class.java)
                // Passes only isMyDoubt = false and no title extra.
                intent.putExtra("isMyDoubt", false)
            }
            if (type == "BLOG" || i1 == 10) {
                intent = Intent(context, BlogActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "E_BOOKS" || i1 == 17) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                // The isEBook flag sets this apart from the STUDY_MATERIAL and BOOKS blocks, which
                // open the same activity with only a title.
                intent.putExtra("isEBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "ZOOM_CLASSES" || i1 == 30) {
                intent = Intent(context, ZoomRecordActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "ONLY_BOOKS" || i1 == 19) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                // ONLY_BOOKS sets isBook true, categorizedBook false and onlyBook true, while
                // CATEGORIZED_BOOKS below sets isBook and categorizedBook true and onlyBook false;
                // the three flags together select the study material mode.
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", false)
                intent.putExtra("onlyBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PDF_TIMETABLE" || i1 == 28) {
                // The built-in "Timetable" tile carries id 28, so it lands here and opens the
                // table screen.
                intent = Intent(context, TableActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "SYLLABUS" || i1 == 21) {
                intent = Intent(context, SyllabusActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEACHERS" || i1 == 26) {
                intent = Intent(context, TeachersActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // Id 28 is the built-in "Timetable" tile, but it matches PDF_TIMETABLE above; this
            // block only matches id 31 or the TIMETABLE type.
            if (type == "TIMETABLE" || i1 == 31) {
                intent = Intent(context, TimeTableVideoActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "AUDIO" || i1 == 33) {
                intent = Intent(context, AudioActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PDF_DYNAMIC" || i1 == 35) {
                intent = Intent(context, PDFNotesDynamicActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "EXTERNAL_BOOK" || i1 == 39) {
                intent = Intent(context, ExternalBookActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QUICK_LINKS" || i1 == 40) {
                intent = Intent(context, QuickLinksActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS_BYTES" || i1 == 42) {
                intent = Intent(context, CurrentAffairsByteActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "NEW_BLOG" || i1 == 55) {
                intent = Intent(context, NewBlogActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_LEVEL_COURSES" || i1 == 58) {
                intent = Intent(context, FolderLevelCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FEED" || i1 == 43) {
                // Feed and counselling tiles start their screens directly with no title extra,
                // unlike setView and setCounsellingData, which first check that data exists.
                intent = Intent(context, FeedActivity::class.java)
            }
            if (type == "COUNSELLING" || i1 == 45) {
                intent = Intent(context, CounsellingActivity::class.java)
            }
            if (type == "FREE_PAID_COURSE" || i1 == 32) {
                intent = Intent(context, CourseActivity::class.java)
                // No built-in tile carries id 32, so on the built-in grid only the
                // FREE_PAID_COURSE type reaches this block.
                intent.putExtra("is_paid_free_course", true)
            }
            if (type == "QUIZ_SERIES" || i1 == 8) {
                intent = Intent(context, QuizTestSeriesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QR_CODE" || i1 == 18) {
                // Opens the scanner with no extras; the built-in "QR Code" tile has id 18.
                intent = Intent(context, QRScannerActivity::class.java)
            }
            if (type == "PREVIOUS_YEAR_WITH_EXAMS" || i1 == 20) {
                // Id 20 is the second built-in "Previous Year" entry; id 11 goes to the papers
                // screen above instead.
                intent = Intent(context, YoutubeClassActivity2::class.java)
            }
            if (type == "MOCK_TEST_PDF" || i1 == 22) {
                intent = Intent(context, MockTestPDFActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CATEGORIZED_BOOKS" || i1 == 37) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                // Id 37 appears in no built-in tile, so on the built-in grid only the
                // CATEGORIZED_BOOKS type selects this mode.
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", true)
                intent.putExtra("onlyBook", false)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "OFFLINE_CENTRES" || i1 == 44) {
                intent = Intent(context, OfflineCenterActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // This block and the next one are identical, so the second simply rebuilds the same
            // intent; removing either keeps the same result.
            if (type == "PAID_COURSES_FILTER_ONE" || i1 == 36) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                // The paid filters travel as the filter extra on the intent, unlike the folder
                // filters below, which go through shared preferences.
                intent.putExtra("filter", paidCoursesFilterOneKey)
            }
            if (type == "PAID_COURSES_FILTER_ONE" || i1 == 36) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", paidCoursesFilterOneKey)
            }
            if (type == "PAID_COURSES_FILTER_TWO" || i1 == 41) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", paidCoursesFilterTwoKey)
            }
            if (type == "PAID_COURSES_FILTER_THREE" || i1 == 49) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", paidCoursesFilterThreeKey)
            }
            if (type == "PAID_COURSES_FILTER_FOUR" || i1 == 50) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", paidCoursesFilterFourKey)
            }
            // The folder filter is passed through shared preferences under NEW_COURSE_FILTER
            // rather than as an extra; onResume clears it, so it only lives until this fragment
            // resumes again.
            if (type == "FOLDER_COURSES_FILTER_ONE" || i1 == 53) {
                // apply() updates the in-memory preferences before the activity starts, so a
                // screen that reads the same preferences file sees the key even while the disk
                // write is pending.
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterOneKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_COURSES_FILTER_TWO" || i1 == 54) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterTwoKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_COURSES_FILTER_THREE" || i1 == 56) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterThreeKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_COURSES_FILTER_FOUR" || i1 == 57) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFourKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_COURSES_FILTER_FIVE" || i1 == 59) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFiveKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_COURSES_FILTER_SIX" || i1 == 64) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterSixKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_COURSES_FILTER_SEVEN" || i1 == 65) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterSevenKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_COURSES_FILTER_EIGHT" || i1 == 66) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterEightKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // Id 52 has no type string, so a config Tile never reaches this screen through this
            // block; it opens folder courses without setting a filter.
            if (i1 == 52) {
                // Id 52 is the "Courses" tile that setGradleTiles places in slot 0, so the first
                // built-in tile opens the folder course list with no filter key set.
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS_QUIZ" || i1 == 61) {
                intent = Intent(context, CurrentAffairsQuizActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_FREE_COURSE" || i1 == 62) {
                intent = Intent(context, FolderFreeCourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "LINKED_COURSES" || i1 == 63) {
                intent = Intent(context, LinkedCourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MARKET_NEWS" || i1 == 67) {
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                // The page URL is fixed here; the title extra comes from the tile, as in the other
                // blocks.
                intent.putExtra("url", "https://marketnews.example/")
            }
            if (type == "STOCK_TRACKER" || i1 == 68) {
                intent = Intent(context, StockTrackerActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MY_ZONE" || i1 == 69) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // When nothing matches, the intent is still the empty Intent() built above, and
            // starting it throws, which the catch below swallows.
            context.startActivity(intent)
        } catch (e: Exception) {
            // The exception is logged and the tap then has no visible effect; no message is shown
            // to the user.
            logging.ErrorLogger.logException()
        }
    }

    /**
     * Trims tileItems to the first 10 entries, e.g. 64 built-in tiles become indices 0 to 9.
     */
    private fun removeRemainingItems() {
        // Each removal at index 10 shifts the tail down, so the loop ends with exactly indices 0
        // to 9; with ten or fewer entries it does nothing.
        while (tileItems.size > 10) {
            tileItems.removeAt(10)
        }
    }

    /**
     * Fallback layout: index slots 0 to 9 are overwritten with a fixed set of ten tiles, then the
     * rest are dropped, so the order here is set by index and not by call order.
     */
    private fun setGradleTiles() {
        addAllTiles()
        // tileItems must already hold at least 10 entries, which addAll ensures, or set throws.
        tileItems.set(5, GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_free_courses, 0, 2))
        tileItems.set(1, GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_free_courses, 0, 4))
        tileItems.set(4, GridModel("Daily Quiz", R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_free_courses, 0, 7))
        tileItems.set(3, GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_free_courses, 0, 5))
        tileItems.set(7, GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_free_courses, 0, 6))
        tileItems.set(9, GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_free_courses, 0, 13))
        tileItems.set(8, GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_free_courses, 0, 11))
        // Slot 2 uses id 19, so this "Store" tile opens the book-only study material mode of the
        // ONLY_BOOKS block.
        tileItems.set(2, GridModel("Store", R.drawable.ic_tile_books, R.drawable.bg_tile_free_courses, 0, 19))
        tileItems.set(6, GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.bg_tile_free_courses, 0, 21))
        // Slot 0 is id 52, which opens the folder course list with no filter key.
        tileItems.set(0, GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_free_courses, 0, 52))
        // Trimming after the set calls keeps exactly these ten tiles.
        removeRemainingItems()
        // Runs after trimming, so the HOME_TILES value written there holds only these ten tiles.
        initTilesAdapter()
    }

    /**
     * Three shortcut cards in a three-column vertical grid, one row; the ids "2" to "4" and labels
     * are handed to ChannelPickerAdapter.
     */
    private fun setIndexes() {
        // A new list on each call, so a second call does not add duplicate cards.
        indexesList = ArrayList()
        // The first field is a string id carried with each item; the label's newline splits it
        // onto two lines, and the last field is the icon.
        indexesList.add(IndexesModel("2", "Top \nGainers", R.drawable.ic_index_top_gainers))
        indexesList.add(IndexesModel("3", "Top \nLosers", R.drawable.ic_index_top_losers))
        indexesList.add(IndexesModel("4", "News", R.drawable.ic_index_news))
        val gridLayoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        binding.indexesRecycler.setLayoutManager(gridLayoutManager)
        binding.indexesRecycler.setHasFixedSize(true)
        val adapter = IndexesAdapter(activity, this)
        binding.indexesRecycler.setAdapter(adapter)
        // The items are set after the adapter is attached, then a full notify binds all three
        // cards at once.
        adapter.items = indexesList
        adapter.notifyDataSetChanged()
    }

    /**
     * With a name, the greeting string resource is formatted with the wave text and the
     * HTML-parsed user name; with a blank name only the fallback string is shown.
     */
    private fun setName() {
        // getName is read twice, once for the blank check and once for formatting.
        if (!AppUtils.isBlankString(loginManager.getName())) {
            val username = AppUtils.formatUserName(loginManager.getName())
            val wave = resources.getString(R.string.greeting_prefix)
            val string = AppUtils.getStringResource(R.string.greeting_format)
            // Passing the Spanned from Html.fromHtml into String.format turns it into plain text,
            // so HTML entities are decoded but any styling is lost; for example, "A &amp; B"
            // appears as "A & B" wherever the format places it.
            val name = String.format(string, wave, Html.fromHtml(username))
            binding.nameText.text = name
        } else {
            val wave = resources.getString(R.string.greeting_fallback)
            binding.nameText.text = wave
        }
    }

    /**
     * Uses the tile config from TILES_CONFIG only when it parses, is active (isActive == 1) and
     * has tiles; any other case falls back to the built-in tiles.
     */
    private fun setTiles() {
        // getString returns null when TILES_CONFIG was never stored, and Gson returns null for
        // null input, which sends control to the built-in tiles.
        tilesModel = Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)
        if (tilesModel != null) {
            // isActive must equal 1 exactly; 0 or any other value falls back to the built-in tiles
            // even when tiles are present.
            if (tilesModel!!.isActive == 1 && !AppUtils.isEmptyCollection(tilesModel!!.tiles)) {
                // tileSpan and theme are strings; a value that is not an integer throws
                // NumberFormatException here.
                val gridLayoutManager = GridLayoutManager(context, tilesModel!!.tileSpan.toInt())
                binding.tilesRecycler.setLayoutManager(gridLayoutManager)
                val a1 = tilesModel!!.tileSpan
                val a2 = DeviceUtils.dpToPx(context, 0)
                // tileSpan is parsed twice, once for the layout manager and once for the
                // decoration, so both get the same column count; for example "4" gives four
                // columns with zero spacing.
                val customDecoration = GridSpacingItemDecoration(Integer.parseInt(a1), a2)
                binding.tilesRecycler.addItemDecoration(customDecoration)
                binding.tilesRecycler.setHasFixedSize(true)
                // On this path HOME_TILES holds the config Tile list, while the built-in path
                // stores the GridModel list from initTilesAdapter, so the stored JSON shape
                // depends on which branch ran.
                sharedPreferences.edit().putString("HOME_TILES", Gson().toJson(tilesModel!!.tiles)).apply()
                // theme must also be an integer string; parseInt throws for anything else, as it
                // does for tileSpan above.
                val tilesAdapter2 = HomeTilesAdapter2(Integer.parseInt(tilesModel!!.theme), this)
                binding.tilesRecycler.setAdapter(tilesAdapter2)
                val tiles = AppUtils.toArrayList(tilesModel!!.tiles)
                // Submitted with a null commit callback; the differ compares the new list with the
                // previous one before showing it.
                tilesAdapter2.differ.submitList(tiles, null)
            } else {
                setGradleTiles()
            }
        } else {
            setGradleTiles()
        }
    }

    /**
     * Shows marketing notifications for courses and folder courses that have not expired yet,
     * ordered by id; expired or untimed ones are dropped.
     */
    private fun setUnPurchasedCoursesSlider() {
        val context = context
        // Opens a preferences file by its own name, separate from the sharedPreferences field that
        // the filter keys use.
        val sharedPreferences = context.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE)
        val gson = Gson()
        // The list type from MarketingNotificationListType lets Gson build a
        // List<MarketingNotification> rather than a list of generic maps.
        val type = MarketingNotificationListType().getType()
        val json = sharedPreferences.getString("MARKETING_NOTIFICATIONS", null)
        // Null when nothing is stored under MARKETING_NOTIFICATIONS; the empty check below covers
        // that.
        val notifications: List<MarketingNotification>? = gson.fromJson(json, type)
        if (!AppUtils.isEmptyCollection(notifications)) {
            val unpurchased = ArrayList<MarketingNotification>()
            for (notification in notifications!!) {
                // Keeps only Course and FolderCourse notifications whose expiryOn, a numeric
                // string compared with currentTimeMillis, is still in the future; for example,
                // with the clock at 5000, an expiryOn of "6000" is kept, while "4000" or null is
                // dropped.
                if ((notification.type == PurchaseType.Course || notification.type == PurchaseType.FolderCourse) &&
                    notification.expiryOn != null && System.currentTimeMillis() < notification.expiryOn.toLong()) {
                    unpurchased.add(notification)
                }
            }
            if (!AppUtils.isEmptyCollection(unpurchased)) {
                binding.unpurchased.container.visibility = View.VISIBLE
                // Sorted with the id's own compareTo, so the slider order does not depend on the
                // order in which notifications were stored.
                val adapter1 = CardSliderAdapter2(this, unpurchased.sortedWith(
                    Comparator { first: MarketingNotification, second: MarketingNotification -> first.id.compareTo(second.id) }))
                val viewPager = binding.unpurchased.pager
                // A new adapter on each call, so the rebuild after deleteItem replaces the pages
                // rather than editing them.
                viewPager.adapter = adapter1
                // The indicator count follows the filtered list, so it matches the number of pages
                // in the adapter.
                binding.unpurchased.indicator.setIndicatorsToShow(unpurchased.size)
            } else {
                binding.unpurchased.container.visibility = View.GONE
            }
        } else {
            binding.unpurchased.container.visibility = View.GONE
        }
    }

    /**
     * Lowercases with the default locale, e.g. "Feed" becomes "No feed".
     */
    private fun showNoDataToast(s: String) {
        val locale = Locale.getDefault()
        val s1 = s.lowercase(locale)
        val message = "No $s1"
        // The activity field is the toast context, so this needs onViewCreated to have run.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the configured social links in a five-column grid, replacing the built-in buttons.
     */
    private fun socialContacts() {
        // Shows the recycler and container and hides the empty view, the reverse of what
        // socialContactsFromGradle sets.
        binding.social.recycler.visibility = View.VISIBLE
        binding.social.empty.visibility = View.GONE
        binding.social.container.visibility = View.VISIBLE
        val adapter = SocialLinksAdapter(true)
        // Five columns, so for example seven links fill one row and two cells of a second.
        binding.social.recycler.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.social.recycler.adapter = adapter
        // socialLinks is the list read in onViewCreated; this method is reached only when that
        // list is not empty.
        adapter.differ.submitList(socialLinks, null)
    }

    /**
     * Every built-in social button is hidden, so the click handlers below are set but not
     * reachable until a button is shown again.
     */
    private fun socialContactsFromGradle() {
        binding.social.apply {
            recycler.visibility = View.GONE
            container.visibility = View.GONE
            facebook.visibility = View.GONE
            instagram.visibility = View.GONE
            youtube.visibility = View.GONE
            shareButton.visibility = View.GONE
            linkedin.visibility = View.GONE
            telegram.visibility = View.GONE
            website.visibility = View.GONE
            email.visibility = View.GONE
            twitter.visibility = View.GONE
            whatsapp.visibility = View.GONE
            // Any failure while building or opening the Facebook link falls back to opening an
            // empty URL.
            facebook.setOnClickListener {
                try {
                    // getFacebookPageURL returns either the app deep link or the plain page URL,
                    // and openUrl receives whichever it returns.
                    AppUtils.openUrl(requireContext(), getFacebookPageURL(requireContext()))
                } catch (e: Exception) {
                    AppUtils.openUrl(requireContext(), "")
                    e.printStackTrace()
                }
            }
            instagram.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
            shareButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
            youtube.setOnClickListener { AppUtils.openSocialLink(requireContext(), "") }
            linkedin.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
            // The telegram button shares the app instead of opening a link.
            telegram.setOnClickListener { AppUtils.shareApp(requireContext()) }
            email.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
            twitter.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
            whatsapp.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
            // The website button shows the dashboard's social links through
            // AppUtils.showSocialLinks, passing the Fragment's own getActivity().
            website.setOnClickListener {
                AppUtils.showSocialLinks(getActivity(), dashboardViewModel.getSocialLinks())
            }
        }
    }

    /**
     * The runnable reposts itself every 3 s and then scrolls the ticker on to the item after the
     * last one fully shown (back to the first after the last), so it keeps running until
     * onDestroy removes it.
     */
    fun autoScroll() {
        // Each call replaces handler and runnable; a loop started earlier is removed first, so
        // only one loop runs at a time.
        if (::runnable.isInitialized) {
            handler?.removeCallbacks(runnable)
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the UI thread.
        handler = Handler()
        runnable = Runnable {
            if (handler != null) {
                // Reposting before the scroll keeps the three-second loop going even while an
                // earlier smooth scroll is still running.
                handler!!.postDelayed(runnable, 3000)
            }
            // Example: with 8 ticker items and item 3 the last fully visible, the target is 4;
            // with item 7 it wraps to 0, and when no item is fully visible (-1) the target is also
            // 0. The adapter must hold at least one item, since itemCount is the divisor.
            val manager = binding.sensexRecycler.layoutManager as LinearLayoutManager?
            manager?.smoothScrollToPosition(binding.sensexRecycler, null, (manager.findLastCompletelyVisibleItemPosition() + 1) % tickerAdapter.itemCount)
        }
        // A zero delay still only queues the first run, so it executes after the current call has
        // returned.
        handler?.postDelayed(runnable, 0)
    }

    /**
     * Deletes the notification by id, then rebuilds the slider so the removed card disappears.
     */
    override fun deleteItem(marketingNotification: MarketingNotification) {
        IncludedLayoutBinding(context).removeMarketingNotification(marketingNotification.id)
        // Rereads and refilters the stored notifications, rebuilding the adapter and indicator
        // count; if none remain, the container is hidden.
        setUnPurchasedCoursesSlider()
    }

    /**
     * Routes the listener's dismiss request to the wait dialog helper that showDialog opens.
     */
    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * Animates the scroll view to the top of the gainers section over 500 ms; when topGainerList
     * is not set yet, the no-data message is shown.
     */
    override fun goToTopGainers() {
        if (::topGainerList.isInitialized && topGainerList.size > 0) {
            // top is measured from the section's parent, so it equals a scroll offset only while
            // that parent is the scroll view's direct content.
            val scrollToPosition = binding.topGainersSection.top

            // below line is to animate our scroll view.
            ValueAnimator.ofInt(binding.scrollView.scrollY, scrollToPosition).apply {
                addUpdateListener { animation ->
                    binding.scrollView.scrollTo(0, animation.animatedValue as Int)
                }
                // The animation runs from the current scrollY to the target, for example from 300
                // to 1500 over these 500 ms, scrolling the view on every frame.
                duration = 500
                start()
            }
        } else {
            showMessage("No data found")
        }
    }

    /**
     * Same as goToTopGainers for the trending news section, using trendingNewsList.
     */
    override fun goToTrendingNewsLists() {
        if (::trendingNewsList.isInitialized && trendingNewsList.size > 0) {
            // Same guard as goToTopGainers: a trending list that arrived empty was never created,
            // so the message shows instead of a scroll.
            val scrollToPosition = binding.trendingNewsSection.top

            // below line is to animate our scroll view.
            ValueAnimator.ofInt(binding.scrollView.scrollY, scrollToPosition).apply {
                addUpdateListener { animation ->
                    binding.scrollView.scrollTo(0, animation.animatedValue as Int)
                }
                duration = 500
                start()
            }
        } else {
            showMessage("No data found")
        }
    }

    /**
     * Same as goToTopGainers for the losers section, using topLooserList.
     */
    override fun gotoTopLoosers() {
        if (::topLooserList.isInitialized && topLooserList.size > 0) {
            // topLooserList exists only after setTopLoosersData has received a non-empty list.
            val scrollToPosition = binding.topLoosersSection.top

            // below line is to animate our scroll view.
            ValueAnimator.ofInt(binding.scrollView.scrollY, scrollToPosition).apply {
                addUpdateListener { animation ->
                    binding.scrollView.scrollTo(0, animation.animatedValue as Int)
                }
                duration = 500
                start()
            }
        } else {
            showMessage("No data found")
        }
    }

    override fun hideDialog() {
        // Throws if the host activity is not a MainActivity, through the null assertion after the
        // cast.
        val mainActivity = activity as MainActivity?
        mainActivity!!.dismissPleaseWaitDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent the inflater creates no layout params for the root, so its layout_
        // attributes from the XML are not applied at this point.
        val view = inflater.inflate(R.layout.fragment_finance_main_home, null, false)
        // bind wraps the view just inflated, so binding.root is that same view.
        binding = FinanceMainHomeBinding.bind(view)
        return binding.root
    }

    /**
     * Stops the ticker loop started by autoScroll; runnable is lateinit, but handler is only
     * non-null once autoScroll has set both.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (handler != null) {
            handler!!.removeCallbacks(runnable)
        }
    }

    /**
     * Clears the course filter and study pass keys every time the home screen returns, so filters
     * set by tile clicks do not leak into later screens.
     */
    override fun onResume() {
        super.onResume()
        ActivityUtils.removePreference(sharedPreferences, "NEW_COURSE_FILTER")
        ActivityUtils.removePreference(sharedPreferences, "SELECTED_STUDYPASS")
        // Runs on every resume, so a name changed elsewhere appears when the user returns.
        setName()
        // The one-second delay lets the view models load before reading them; cached lists are
        // shown at once and a fresh fetch follows either way.
        Handler(Looper.getMainLooper()).postDelayed({
            // The cached list, if any, is shown first, and the fetch then runs with this fragment
            // as the listener, so the section can be filled twice on one resume.
            if (featuredFolderCoursesInHome) {
                if (!AppUtils.isEmptyCollection(folderCourseViewModel.getFeaturedFolderCourses())) {
                    setFeaturedFolderCourses(folderCourseViewModel.getFeaturedFolderCourses())
                }
                folderCourseViewModel.getFeaturedFolderCourses(this)
            }
            if (featuredNormalCoursesInHome) {
                if (!AppUtils.isEmptyCollection(courseViewModel.getFeaturedNormalCourses())) {
                    setFeaturedNormalCourses(courseViewModel.getFeaturedNormalCourses())
                }
                courseViewModel.getFeaturedNormalCourses(this)
            }
        }, 1000)
        // Visibility is set before the slider builds, and setUnPurchasedCoursesSlider can hide it
        // again when no notification qualifies.
        binding.unpurchased.container.visibility = if (showUnPurchasedCourses) View.VISIBLE else View.GONE
        if (showUnPurchasedCourses) {
            setUnPurchasedCoursesSlider()
        }
    }

    /**
     * activity must be set before initFolderCourses and setIndexes, which pass it to their
     * adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity()
        // Each call asks the fragment-scoped provider for its instance, which returns the same
        // view model on later calls while this fragment's store lives.
        counsellingViewModel = ViewModelProvider(this).get(CounsellingViewModel::class.java)
        feedViewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        folderCourseViewModel = ViewModelProvider(this).get(FolderCourseViewModel::class.java)
        courseViewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
        settingViewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        sensexDataViewModel = ViewModelProvider(this).get(SensexDataViewModel::class.java)
        // With socials on, configured links take priority, and an empty list falls back to the
        // built-in buttons.
        if (showSocialsInHome) {
            socialLinks = dashboardViewModel.getSocialLinks()
            if (!AppUtils.isEmptyCollection(socialLinks)) {
                socialContacts()
            } else {
                socialContactsFromGradle()
            }
        } else {
            // With socials off, only the container is hidden and no button listeners are set.
            binding.social.container.visibility = View.GONE
        }
        if (hideSlider) {
            binding.sliderContainer.visibility = View.GONE
        } else {
            // Fresh slider data is fetched only when the slider is shown, with this fragment as
            // the SliderView3 listener.
            dashboardViewModel.fetchSliderData(this, false)
        }
        // Categories are fetched without a listener here, and setCategories has an empty body in
        // this class.
        courseViewModel.fetchCategories()
        // The button is hidden, so its language switch below can be reached only if the button is
        // shown again.
        binding.moreButton.visibility = View.GONE
        // Switches between English and Hindi and restarts the activity
        binding.moreButton.setOnClickListener {
            // Only "en" and "hi" toggle; any other language is left unchanged, yet the activity
            // still restarts.
            if ("en" == settingViewModel.getLanguage()) {
                settingViewModel.setLanguage("hi")
            } else if ("hi" == settingViewModel.getLanguage()) {
                settingViewModel.setLanguage("en")
            }
            // Reuses the current activity's intent so the restart opens the same screen in the new
            // language.
            val intent = (context as Activity).intent
            // finish() only schedules the close, so requireActivity() still returns this activity
            // for the start call that follows.
            requireActivity().finish()
            requireActivity().startActivity(intent)
        }
        initFolderCourses()
        // setTiles must follow initFolderCourses here only by convention; it needs binding and
        // sharedPreferences, which are ready after onCreateView.
        setTiles()
        // Uses whatever slider data the dashboard view model already holds, before the fetch above
        // answers.
        setSlider()
        setIndexes()
        // tickerDataList must exist before the sensex fetch replies, since setSensexNiftyData adds
        // into it.
        tickerDataList = ArrayList()
        // Keeps an existing adapter when the view is created again on the same fragment instance,
        // for example when returning from the back stack.
        if (!::tickerAdapter.isInitialized) {
            tickerAdapter = TickerAdapter(activity)
        }
        // Passes this fragment as the listener for the ticker data that setSensexNiftyData
        // consumes.
        sensexDataViewModel.getSenNiftyData(this)
        // Market lists are read from the view model after one second; only an empty cache triggers
        // a network fetch.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!AppUtils.isEmptyCollection(sensexDataViewModel.getTopGainers())) {
                setTopGainersData(sensexDataViewModel.getTopGainers())
            } else {
                sensexDataViewModel.getTopGainers(this)
            }
            if (!AppUtils.isEmptyCollection(sensexDataViewModel.getTopLoosers())) {
                setTopLoosersData(sensexDataViewModel.getTopLoosers())
            } else {
                sensexDataViewModel.getTopLoosers(this)
            }
            if (!AppUtils.isEmptyCollection(sensexDataViewModel.getTrendingNews())) {
                setTrendingNewsData(sensexDataViewModel.getTrendingNews())
            } else {
                sensexDataViewModel.getTrendingNews(this)
            }
        }, 1000)
        // Testimonials are fetched only when enabled; otherwise the section is hidden at once.
        if (showTestimonials) {
            dashboardViewModel.getTestimonials(this)
        } else {
            (binding.testimonialsSection.b as RelativeLayout).visibility = View.GONE
        }
        // A no-op callback is stored in the companion object, so it outlives this fragment.
        settingsInterface = SettingsInterface { }
        // A blank info string hides the card, so an empty config value shows nothing.
        if (!AppUtils.isBlankString(infoInHome)) {
            binding.infoCard.cardView.visibility = View.VISIBLE
            binding.infoCard.text.text = infoInHome
        } else {
            binding.infoCard.cardView.visibility = View.GONE
        }
        (binding.poweredBy.b as LinearLayout).visibility = if (poweredByAppx) View.VISIBLE else View.GONE
        // Visibility follows mainTileInHome, but the click listener below is set in either case.
        binding.mainTileButton.visibility = if (mainTileInHome) View.VISIBLE else View.GONE
        // testimonialDisplay controls this button section on its own, separately from
        // showTestimonials, which controls the testimonial slider.
        binding.testimonialButtonSection.container.visibility = if (testimonialDisplay) View.VISIBLE else View.GONE
        // Sets the folder filter three key before opening the activity named by the config; an
        // unknown class name throws ClassNotFoundException.
        binding.mainTileButton.setOnClickListener {
            // The folder filter three key is stored first so that NEW_COURSE_FILTER is set when
            // the target opens; onResume clears it when the user returns.
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterThreeKey).apply()
            // The target activity is looked up by the class name from the config
            startActivity(Intent(requireContext(),
                Class.forName("com.tornevo.core.activity." + AppConfig.getMainTileRedirection())))
        }
        // Both the container and its inner button end up in this listener.
        binding.testimonialButtonSection.container.setOnClickListener {
            startActivity(Intent(context, TestimonialActivity::class.java))
        }
        // Routes the button click to the container's listener so both open the testimonials
        // screen.
        binding.testimonialButtonSection.button.setOnClickListener {
            binding.testimonialButtonSection.container.callOnClick()
        }
        // Opens the full news list only once trending news has loaded; nothing happens while
        // trendingNewsList is not set.
        binding.languageButton.setOnClickListener {
            if (::trendingNewsList.isInitialized && trendingNewsList.size > 0) {
                startActivity(Intent(activity, TrendingNewsListActivity::class.java))
            }
        }
        // Search opens without extras.
        binding.searchButton.setOnClickListener {
            startActivity(Intent(activity, SearchSharesActivity::class.java))
        }
    }

    /**
     * Adds nothing to CustomFragment's handling.
     */
    override fun paymentSuccessful() {
        super.paymentSuccessful()
    }

    override fun readNow(model: TrendingNew) {
        // Checks connectivity before opening the link in the web view.
        if (AppUtils.isOnline(activity)) {
            try {
                // The news link and title travel as the url and title extras.
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", model.link)
                intent.putExtra("title", model.title)
                startActivity(intent)
            } catch (e: Exception) {
                logging.ErrorLogger.logException()
            }
        } else {
            // Offline, only the toast appears and no intent is built.
            showMessage("No Internet")
        }
    }

    /**
     * Shows commodities in a horizontal row; an empty list hides the whole section, and it is not
     * shown again by later data.
     */
    override fun setCommoditiesData(commoditiesData: List<CommoditiesModel>) {
        if (!AppUtils.isEmptyCollection(commoditiesData)) {
            // A new list each time, copied from the callback's list, so later changes to that list
            // do not reach this one.
            commoditiesDataList = ArrayList()
            commoditiesDataList.addAll(commoditiesData)
            val gridLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.commoditiesRecycler.layoutManager = gridLayoutManager
            binding.commoditiesRecycler.setHasFixedSize(true)
            // The second argument is 0 here and 1 for currencies, which is the only difference
            // between the two adapters.
            val adapter = MarketTileAdapter(activity, 0)
            binding.commoditiesRecycler.adapter = adapter
            adapter.items = commoditiesDataList
            adapter.notifyDataSetChanged()
        } else {
            // Nothing in this class sets the section back to VISIBLE, so after an empty reply it
            // stays hidden until the view is rebuilt.
            binding.commoditiesSection.visibility = View.GONE
        }
    }

    /**
     * The list is only used as a check for data before opening the counselling screen.
     */
    override fun setCounsellingData(list: List<CounsellingDataModel>) {
        if (!AppUtils.isEmptyCollection(list)) {
            startActivity(Intent(getContext(), CounsellingActivity::class.java))
        } else {
            showNoDataToast("Counselling")
        }
    }

    /**
     * Same pattern as setCommoditiesData, but with a vertical list and adapter mode 1; an empty
     * list hides the currency section for the life of this view.
     */
    override fun setCurrencies(currencyDataModel: List<CurrencyModel>) {
        if (!AppUtils.isEmptyCollection(currencyDataModel)) {
            currenciesDataList = ArrayList()
            currenciesDataList.addAll(currencyDataModel)
            val gridLayoutManager = LinearLayoutManager(context)
            binding.currenciesRecycler.layoutManager = gridLayoutManager
            binding.currenciesRecycler.setHasFixedSize(true)
            val adapter = MarketTileAdapter(activity, 1)
            binding.currenciesRecycler.adapter = adapter
            adapter.items = currenciesDataList
            adapter.notifyDataSetChanged()
        } else {
            binding.currenciesSection.visibility = View.GONE
        }
    }

    /**
     * Fills whichever adapter initFolderCourses attached, according to newUiInFolderCourses.
     */
    override fun setFeaturedFolderCourses(list: List<CourseModel>?) {
        if (!AppUtils.isEmptyCollection(list)) {
            // Set to VISIBLE on every non-empty list, so a later non-empty fetch brings back a
            // section that an earlier empty one hid.
            binding.folderSection.visibility = View.VISIBLE
            if (newUiInFolderCourses) {
                folderNewCourseAdapter.setItems(list!!)
            } else {
                folderCourseAdapter.setItems(list!!)
            }
        } else {
            binding.folderSection.visibility = View.GONE
        }
    }

    override fun setFeaturedNormalCourses(featuredCourses: List<CourseModel>) {
        // Guards the requireActivity and requireContext calls, since this can arrive after the
        // delayed onResume task when the fragment has left.
        if (isAdded) { // Check if the fragment is added to its activity
            if (!AppUtils.isEmptyCollection(featuredCourses)) {
                binding.featuredCoursesSection.visibility = View.VISIBLE
                val activity = requireActivity()
                // A new adapter holding the given list on each call, with this fragment passed for
                // its course, action and click callbacks.
                courseAdapter = CourseAdapter(activity, this, featuredCourses, this, false, this)
                binding.featuredCoursesRecycler.layoutManager = LinearLayoutManager(requireContext())
                binding.featuredCoursesRecycler.adapter = courseAdapter
            } else {
                binding.featuredCoursesSection.visibility = View.GONE
            }
        }
    }

    /**
     * getFeaturedStocks is read twice, for the check and for the copy; an empty result hides the
     * section.
     */
    override fun setFeaturedStocksData(featureStocksDataModel: FeatureStocksDataModel) {
        if (!AppUtils.isEmptyCollection(featureStocksDataModel.getFeaturedStocks())) {
            indexesListFeatureStocks = ArrayList()
            indexesListFeatureStocks.addAll(featureStocksDataModel.getFeaturedStocks())
            val gridLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.featuredStocksRecycler.layoutManager = gridLayoutManager
            binding.featuredStocksRecycler.setHasFixedSize(true)
            // Created without arguments; the items are set after it is attached, then a full
            // notify.
            val adapter = AppCategoryAdapter()
            binding.featuredStocksRecycler.adapter = adapter
            adapter.items = indexesListFeatureStocks
            adapter.notifyDataSetChanged()
        } else {
            binding.featuredStocksSection.visibility = View.GONE
        }
    }

    /**
     * Only forwards the course to the course view model.
     */
    override fun setSelectedCourse(model: CourseModel?) {
        courseViewModel.setSelectedCourse(model)
    }

    /**
     * Fills the ticker, starts the auto-scroll loop and attaches a layout manager whose smooth
     * scroll runs at 1000 ms per inch.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor")
    override fun setSensexNiftyData(model: SensexNiftyResponseModel?) {
        if (!AppUtils.isEmptyCollection(model)) {
            if (!AppUtils.isEmptyCollection(tickerDataList)) {
                // Clearing first makes each response replace the previous ticker contents instead
                // of adding to them.
                tickerDataList.clear()
            }
            tickerDataList.addAll(model!!)
            // An anonymous layout manager whose smoothScrollToPosition uses a slower scroller; the
            // call in autoScroll's runnable goes through this override.
            val gridLayoutManager = object : LinearLayoutManager(activity) {
                override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                    val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(activity) {
                        // 1000 ms per inch is forty times LinearSmoothScroller's default of 25, so
                        // each ticker step glides slowly.
                        private val MILLISECONDS_PER_INCH = 1000f
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            // Time per pixel is 1000 divided by the screen dpi, e.g. about 2.08 ms
                            // per pixel at 480 dpi.
                            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                        }
                    }
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }
            // autoScroll starts before the layout manager is attached; its first run is only
            // posted, so the manager is in place when it executes.
            autoScroll()
            // Orientation is set after construction, which makes the ticker a horizontal row.
            gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
            binding.sensexRecycler.layoutManager = gridLayoutManager
            binding.sensexRecycler.setHasFixedSize(true)
            // Up to 1000 off-screen item views are kept in the cache instead of being recycled.
            binding.sensexRecycler.setItemViewCacheSize(1000)
            binding.sensexRecycler.setDrawingCacheEnabled(true)
            binding.sensexRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
            // tickerAdapter is always non-null here, since onViewCreated creates it before the
            // fetch.
            if (tickerAdapter != null) {
                // The adapter is emptied and notified before setData receives the refilled
                // tickerDataList.
                tickerAdapter.items.clear()
                tickerAdapter.notifyDataSetChanged()
                tickerAdapter.setData(tickerDataList)
            }
            // Reattached on every response, together with the new layout manager above.
            binding.sensexRecycler.adapter = tickerAdapter
        } else {
            // A null or empty reply hides the ticker section, and the scroll loop is not started.
            binding.sensexSection.visibility = View.GONE
        }
    }

    /**
     * Picks the card slider or the image slider by cardTypeSlider; with no slider data, the chosen
     * view stays visible but empty.
     */
    override fun setSlider() {
        val sliderData = dashboardViewModel.getSliderData()
        binding.sliderView.visibility = if (cardTypeSlider) View.GONE else View.VISIBLE
        binding.cardSlider.container.visibility = if (cardTypeSlider) View.VISIBLE else View.GONE
        if (!AppUtils.isEmptyCollection(sliderData)) {
            if (cardTypeSlider) {
                // The card slider receives only the data; auto-cycling and indicators are set up
                // only for the image slider below.
                val adapter = CardSliderAdapter(sliderData!!)
                binding.cardSlider.pager.adapter = adapter
            } else {
                // Uses the activity field, so setSlider must run after onViewCreated assigns it,
                // as it does there.
                val adapter = SliderImageAdapter(activity, sliderData, false)
                binding.sliderView.setSliderAdapter(adapter)
                binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM)
                binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                // Cycles forward and then back rather than wrapping, with a worm-style indicator
                // in white on gray.
                binding.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
                binding.sliderView.setIndicatorSelectedColor(Color.WHITE)
                binding.sliderView.setIndicatorUnselectedColor(Color.GRAY)
                // Auto-cycle time comes from the config slider delay, in seconds.
                binding.sliderView.setScrollTimeInSec(sliderDelay)
                // Auto-cycling starts only when there is data to cycle through.
                binding.sliderView.startAutoCycle()
            }
        }
    }

    /**
     * Fills the testimonial pager held in binding.testimonialsSection.c and shows its container b;
     * an empty or null list hides the container. Both casts must match the view types in the
     * included layout.
     */
    override fun setTestimonials(list: List<TestimonialsDataModel>?) {
        if (!AppUtils.isEmptyCollection(list)) {
            (binding.testimonialsSection.b as RelativeLayout).visibility = View.VISIBLE
            val testimonialsAdapter = TestimonialsAdapter()
            (binding.testimonialsSection.c as CardSliderViewPager).adapter = testimonialsAdapter
            // The data goes in after the adapter is attached to the pager.
            testimonialsAdapter.updateData(list!!)
        } else {
            (binding.testimonialsSection.b as RelativeLayout).visibility = View.GONE
        }
    }

    /**
     * Copies the gainers into topGainerList, which goToTopGainers checks, and shows them in a
     * horizontal row; an empty list hides the section.
     */
    override fun setTopGainersData(topGainersData: List<TopGainerX>) {
        if (!AppUtils.isEmptyCollection(topGainersData)) {
            topGainerList = ArrayList()
            topGainerList.addAll(topGainersData)
            val gridLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.topGainersRecycler.layoutManager = gridLayoutManager
            binding.topGainersRecycler.setHasFixedSize(true)
            // This fragment is passed in; the class implements ShareActionListener, with
            // viewShareDetail overloads for gainers and losers.
            val adapter = TopGainersAdapter(activity, this, false)
            binding.topGainersRecycler.adapter = adapter
            adapter.items = topGainerList
            adapter.notifyDataSetChanged()
        } else {
            binding.topGainersSection.visibility = View.GONE
        }
    }

    /**
     * Same as setTopGainersData, but for losers, filling topLooserList, which gotoTopLoosers
     * checks.
     */
    override fun setTopLoosersData(topLoosersData: List<TopLooser>) {
        if (!AppUtils.isEmptyCollection(topLoosersData)) {
            topLooserList = ArrayList()
            topLooserList.addAll(topLoosersData)
            val gridLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.topLoosersRecycler.layoutManager = gridLayoutManager
            binding.topLoosersRecycler.setHasFixedSize(true)
            val adapter = TopLoosersAdapter(activity, this, false)
            binding.topLoosersRecycler.adapter = adapter
            adapter.items = topLooserList
            adapter.notifyDataSetChanged()
        } else {
            binding.topLoosersSection.visibility = View.GONE
        }
    }

    /**
     * Keeps at most the first 10 items, e.g. 25 items give 10 and 4 give 4.
     */
    override fun setTrendingNewsData(trendingNewsDataModel: List<TrendingNew>) {
        if (!AppUtils.isEmptyCollection(trendingNewsDataModel)) {
            trendingNewsList = ArrayList()
            // subList is only a view of the incoming list; addAll copies its elements, so
            // trendingNewsList does not change when the caller's list does.
            trendingNewsList.addAll(trendingNewsDataModel.subList(0, minOf(10, trendingNewsDataModel.size)))
            val gridLayoutManager = LinearLayoutManager(context)
            binding.trendingNewsRecycler.layoutManager = gridLayoutManager
            binding.trendingNewsRecycler.setHasFixedSize(true)
            // This fragment is passed in; it implements readNow and shareWithoutLinkNews from
            // TrendingNewsActionListener.
            val nc = TrendingNewsAdapter(activity, this)
            binding.trendingNewsRecycler.adapter = nc
            nc.items = trendingNewsList
            nc.notifyDataSetChanged()
        } else {
            binding.trendingNewsSection.visibility = View.GONE
        }
    }

    /**
     * Like setCounsellingData, the feed list is only a check before opening FeedActivity, and an
     * empty or null list shows "No feed".
     */
    override fun setView(list: List<FeedDataModel>?) {
        if (!AppUtils.isEmptyCollection(list)) {
            startActivity(Intent(context, FeedActivity::class.java))
        } else {
            showNoDataToast("Feed")
        }
    }

    /**
     * Shares the text from getSharingText, which includes the news link, using the activity field
     * as context.
     */
    override fun shareWithoutLinkNews(model: TrendingNew) {
        AppUtils.shareText(activity, getSharingText(model))
    }

    /**
     * The wait dialog is closed before the discount view is updated with the reply.
     */
    override fun showCouponMessage(model: DiscountModel?, model1: DiscountRequestModel?) {
        dismissDialog()
        setDiscountView(paymentsBinding, model, model1)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * Shows a short toast with the given text after calling nb.a_2.b().
     */
    fun showMessage(message: String) {
        // Progress is dismissed first, and the toast then uses the activity field as its context.
        logging.ErrorLogger.dismissProgress()
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Like hideDialog, this needs the host to be a MainActivity; the order is handed to that
     * activity's checkout along with requireActivity().
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        val mainActivity = activity as MainActivity?
        mainActivity!!.razorPayCheckout(requireActivity(), orderModel)
    }

    override fun tileOnClick(i1: Int) {
        redirectTileOnClick(null, i1)
    }

    /**
     * The course travels through folderCourseViewModel.selectedCourse rather than as an intent
     * extra; viewDemo below does exactly the same.
     */
    override fun viewCourse(model: CourseModel) {
        folderCourseViewModel.selectedCourse = (model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.selectedCourse = (model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    /**
     * The same flag that chose the folder adapter also chooses between the explore screen and the
     * detail screen.
     */
    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.selectedCourse = (model)
        if (newUiInFolderCourses) {
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
        }
    }

    /**
     * Opens the share detail only when there is a ticker id to pass.
     */
    override fun viewShareDetail(model: TopGainerX) {
        // An empty ticker_id skips navigation with no message; the loser overload below applies
        // the same rule.
        if (model.ticker_id.isNotEmpty()) {
            val intent = Intent(activity, ShareDetailPageActivity::class.java)
            intent.putExtra("TICKER_ID", model.ticker_id)
            startActivity(intent)
        }
    }

    override fun tileOnClick(tile: Tile) {
        redirectTileOnClick(tile, -1)
    }

    override fun viewShareDetail(model: TopLooser) {
        if (model.ticker_id.isNotEmpty()) {
            val intent = Intent(activity, ShareDetailPageActivity::class.java)
            intent.putExtra("TICKER_ID", model.ticker_id)
            startActivity(intent)
        }
    }

    /**
     * The interface callbacks from here to the end have empty bodies, so feed item clicks, payment
     * options, category, course and search results and testimonial posts are ignored on this
     * screen.
     */
    override fun click(model: FeedDataModel?) {}

    fun insertLead(message: String) {}

    fun noData() {}

    override fun paymentOptions(model: CourseModel) {}

    override fun setCategories(list: List<CourseCategoryItem>?) {}

    override fun setCourseSubs(list: List<CourseModel>?) {}

    override fun setCourses(list: List<CourseModel>?) {}

    override fun setLayoutForNoConnection() {}

    override fun setSearchData(allShareDataModel: List<AllShareModel>) {}

    override fun successfullyPostedTestimonial() {}
}
