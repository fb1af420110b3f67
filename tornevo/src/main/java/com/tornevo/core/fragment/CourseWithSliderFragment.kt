/*
 * Builds a home screen that waits for the dashboard configuration, then fills in a greeting,
 * social links, an info card, testimonials, a tile grid and an image or card slider, with either
 * one course fragment or a tabbed pager below them. Tiles come from a JSON config stored in
 * preferences when that config is active and non-empty, and from a built-in list cut to ten
 * otherwise. Every tile click ends in redirectTileOnClick, which maps a type string or numeric
 * code to an activity intent. onViewCreated creates the view models and tabs, then checkModel
 * polls once a second on a main-thread handler until the configuration exists and calls loadData;
 * onResume polls the same way to refresh the greeting. View-model results come back through the
 * listener methods this class implements, such as setCategories, setTestimonials, setSlider and
 * setTestPassSubscriptions, which redraw parts of the screen, and onDestroyView clears every
 * pending handler callback.
 */
package com.tornevo.core.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.tornevo.core.R
import com.tornevo.core.activity.AudioActivity
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.CategorizedCourseActivity
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.CourseActivity
import com.tornevo.core.activity.CreateTestActivity
import com.tornevo.core.activity.CurrentAffairsActivity
import com.tornevo.core.activity.CurrentAffairsByteActivity
import com.tornevo.core.activity.CurrentAffairsQuizActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.DoubtActivity
import com.tornevo.core.activity.ExampurStyleCourseActivity
import com.tornevo.core.activity.ExternalBookActivity
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.FolderFreeCourseActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.FreeClassActivity
import com.tornevo.core.activity.JobAlertActivity
import com.tornevo.core.activity.LinkedCourseActivity
import com.tornevo.core.activity.LiveTestTileActivity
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
import com.tornevo.core.activity.ShortsActivity
import com.tornevo.core.activity.StockTrackerActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.tornevo.core.activity.SyllabusActivity
import com.tornevo.core.activity.TableActivity
import com.tornevo.core.activity.TeachersActivity
import com.tornevo.core.activity.TestPassNewActivity
import com.tornevo.core.activity.TestSeriesActivity
import com.tornevo.core.activity.TestimonialActivity
import com.tornevo.core.activity.TimeTableVideoActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.activity.WorkshopActivity
import com.tornevo.core.activity.YoutubeClassActivity2
import com.tornevo.core.activity.ZoneActivity
import com.tornevo.core.activity.ZoomRecordActivity
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.HomeTilesAdapter
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.SocialLinksAdapter
import com.tornevo.core.adapter.TestimonialsAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.ConfigurationModel
import com.tornevo.core.model.CounsellingDataModel
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.SliderModel
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.TestPassSubscriptionDataModel
import com.tornevo.core.model.TestimonialsDataModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.tornevo.core.utils.ProgressLoader
import com.tornevo.core.viewmodel.ComboViewModel
import com.tornevo.core.viewmodel.CounsellingViewModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FeedViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.github.islamkhsh.CardSliderViewPager
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

import app.binding.HeaderBinding
import app.binding.HomeScreenBinding
import app.binding.TitleRowBinding
import app.config.AppConfig
import listeners.CategoryDialogView
import listeners.CounsellingView
import listeners.FeedView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestimonialsView

import callbacks.PageSelectionCallback
import cards.InfoCardBinding
import dialogs.DialogBinding
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import app.notifications.IncludedLayoutBinding
import logging.ErrorLogger
import payments.SettingsListener
import pager.TabPagerAdapter

import java.util.Locale

class CourseWithSliderFragment : CustomFragment(), SliderView3, CategoryDialogView, TestimonialsView,
    FeedView, CounsellingView, TestPassSubscriptionView, TileClickListener, LiveClassListener {

    /**
     * Assigned by hand in onCreateView from views looked up one by one. As a lateinit property,
     * reading it before onCreateView has finished throws UninitializedPropertyAccessException, so
     * every method that touches the screen depends on onCreateView having completed.
     */
    lateinit var binding: HomeScreenBinding
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var comboViewModel: ComboViewModel
    private lateinit var feedViewModel: FeedViewModel
    private lateinit var counsellingViewModel: CounsellingViewModel
    private lateinit var testPassViewModel: TestPassViewModel
    /**
     * Titles of the course area in display order. initTab creates it with at least the all-courses
     * title and setCategories appends exam categories. setView shows a single fragment in the
     * frame layout when it holds exactly one title, and a tab pager otherwise.
     */
    private lateinit var tabList: MutableList<String>

    private lateinit var pagerAdapter: TabPagerAdapter

    /**
     * Full built-in tile catalogue in the order addAllTiles adds it. Each call to addAllTiles
     * replaces it with a fresh list.
     */
    private lateinit var totalTiles: ArrayList<GridModel>
    /**
     * Working copy of the catalogue used for the built-in grid. setGradleTiles overwrites slots 0
     * through 9 and removeRemainingItems drops everything after slot 9, so when drawn it holds
     * exactly ten tiles.
     */
    private lateinit var tileItems: ArrayList<GridModel>
    private var sliderList: List<SliderModel>? = null
    /**
     * Remote tile configuration last parsed by initTiles, or null when none is stored.
     * setTestPassSubscriptions reuses this same object to strip TEST_PASS tiles in place and
     * redraw the grid.
     */
    private var tilesModel: TilesModel? = null
    /**
     * Created in onViewCreated before checkModel runs. It is shown on each polling round while the
     * configuration is missing and dismissed once the configuration arrives.
     */
    var loader: ProgressLoader? = null
    private lateinit var socialLinks: List<SocialLinksModel>
    private val configHelper = AppConfig.instance
    /**
     * Read when the fragment object is constructed; checkModel reads it again together with five
     * other flags. Config-derived fields that checkModel does not refresh keep their
     * construction-time values.
     */
    private var showTestimonials = AppConfig.isTestimonialsShown()
    /**
     * True selects the card slider in setSlider and hides the image slider; false does the
     * opposite.
     */
    private val cardTypeSlider = AppConfig.isCardTypeSlider()
    /**
     * If AppConfig reports an updated configuration, trending is on only when its basic
     * ENABLE_TRENDING value equals "1", so "0" turns it off. Without an updated configuration it
     * defaults to true. initTab uses it to decide whether the category tab is added.
     */
    private val enableTrending = if (AppConfig.isConfigurationUpdated())
        "1" == AppConfig.loadConfiguration().basic.getENABLE_TRENDING()
    else true
    /**
     * Together with courseViewModel.isMyCoursePresent, decides in initTab whether the telegram tab
     * is added.
     */
    private val telegramTab = AppConfig.isTelegramTabShown()
    private var showSocialsInHome = AppConfig.isSocialsShownInHome()
    /**
     * Non-empty text makes loadData show the info card with this text; an empty value hides the
     * card.
     */
    private var infoInHome = AppConfig.getInfoInHome()
    /**
     * When true and loginManager has a non-empty info1, setName greets with info1 instead of the
     * user's name.
     */
    internal var info1AsWelcomeTitle: Boolean = AppConfig.isInfo1AsWelcomeTitle()
    private var testimonialDisplay = AppConfig.isTestimonialDisplayed()
    private var showNewTestimonialUi = AppConfig.isTestimonialNewUi()
    private var hideSlider = AppConfig.isSliderHidden()
    private var sliderDelay = AppConfig.getSliderDelay()
    /**
     * Main-thread handler shared by the configuration polling in checkModel and
     * checkModelOnResume. onDestroyView clears all of its pending callbacks at once.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as one Runnable instance so checkModelOnResume can remove an earlier pending copy with
     * removeCallbacks before posting again. A new lambda created on each call could not be matched
     * that way.
     */
    private val resumeCheck = Runnable { checkModelOnResume() }

    /**
     * Chooses CategorizedFolderLevelCoursesActivity over FolderLevelCoursesActivity for every
     * folder-level destination in redirectTileOnClick.
     */
    private var categorizedFolderUi = AppConfig.isCategorizedFolderUi()

    /**
     * Eight pairs of filter keys, one pair for each numbered folder-course tile (codes 53, 54, 56,
     * 57, 59, 64, 65 and 66). In each pair the folder key wins when it is non-empty and opens a
     * folder-level screen; otherwise the plain key is used with FolderCoursesActivity. The chosen
     * key is written to NEW_COURSE_FILTER before the activity starts.
     */
    private var folderCoursesFilterFolderOneKey = AppConfig.getFolderCoursesFilterFolderOneKey()
    private var folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()
    private var folderCoursesFilterFolderTwoKey = AppConfig.getFolderCoursesFilterFolderTwoKey()
    private var folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()
    private var folderCoursesFilterFolderThreeKey = AppConfig.getFolderCoursesFilterFolderThreeKey()
    private var folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey()
    private var folderCoursesFilterFolderFourKey = AppConfig.getFolderCoursesFilterFolderFourKey()
    private var folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey()
    private var folderCoursesFilterFolderFiveKey = AppConfig.getFolderCoursesFilterFolderFiveKey()
    private var folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey()
    private var folderCoursesFilterFolderSixKey = AppConfig.getFolderCoursesFilterFolderSixKey()
    private var folderCoursesFilterSixKey = AppConfig.getFolderCoursesFilterSixKey()
    private var folderCoursesFilterFolderSevenKey = AppConfig.getFolderCoursesFilterFolderSevenKey()
    private var folderCoursesFilterSevenKey = AppConfig.getFolderCoursesFilterSevenKey()
    private var folderCoursesFilterFolderEightKey = AppConfig.getFolderCoursesFilterFolderEightKey()
    private var folderCoursesFilterEightKey = AppConfig.getFolderCoursesFilterEightKey()

    /**
     * When true, TEST_PASS tiles are left out of the remote grid until a paid subscription is
     * recorded, and initTiles requests the subscription when none is cached.
     */
    private var testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase()

    /**
     * Set on every tile click to the clicked tile's title. It is empty for built-in tiles because
     * they arrive without a Tile object.
     */
    private var currentTileTitle: String? = null

    /**
     * Rebuilds both tile lists from scratch; the catalogue has 70 entries. The last GridModel
     * argument is the numeric code that redirectTileOnClick compares against tiletype. Order
     * matters, because setGradleTiles replaces the first ten entries by index and the rest are
     * discarded, so entries after index 9 never show in the built-in grid.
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
        totalTiles.add(GridModel("Live Test", R.drawable.ic_tile_test_pass, R.drawable.bg_tile_test_pass, 0, 73))
        totalTiles.add(GridModel("Workshops", R.drawable.ic_tile_workshops, R.drawable.bg_tile_test_pass, 0, 75))
        totalTiles.add(GridModel("My Doubts", R.drawable.ic_tile_my_doubts, R.drawable.bg_tile_test_pass, 0, 76))
        totalTiles.add(GridModel("Create Test", R.drawable.ic_tile_create_test, R.drawable.bg_tile_test_pass, 0, 74))
        // tileItems starts holding the same 70 references, so later set calls on tileItems leave
        // totalTiles unchanged.
        tileItems.addAll(totalTiles)
    }

    /**
     * Chooses the link for the social section's top icon. getPackageInfo throws
     * NameNotFoundException when no package named com.facebook.katana is installed, and that case
     * falls back to the plain page URL. When the package is installed, its version code decides
     * between two app-scheme links.
     */
    private fun getFacebookPageURL(context: Context): String {
        val pm = context.packageManager
        return try {
            val versionCode = pm.getPackageInfo("com.facebook.katana", 0).versionCode
            // Example: an installed version code of 3002850 or more gives the facewebmodal link
            // wrapping FACEBOOK_URL, while 3002849 gives the page link built from
            // FACEBOOK_PAGE_ID.
            if (versionCode >= 3002850) "fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL else "fb://page/" + MainActivity.FACEBOOK_PAGE_ID
        } catch (e: PackageManager.NameNotFoundException) {
            MainActivity.FACEBOOK_URL
        }
    }

    /**
     * Maps a tab title to the fragment shown when only one tab exists. Combo, my-courses, telegram
     * and category titles each get their own fragment type. The all-courses title, and any other
     * title such as a category added by setCategories, get an AllCourseFragment carrying this
     * fragment's arguments.
     */
    private fun getSingleFragment(titleVal: String): Fragment {
        val arguments = arguments
        if (titleVal == AppUtils.getString(R.string.tab_combo)) return ComboFragment()
        if (titleVal == AppUtils.getString(R.string.tab_my_courses)) return MyCourseFragment()
        if (titleVal == AppUtils.getString(R.string.tab_telegram)) return TelegramFragment()
        if (titleVal == AppUtils.getString(R.string.tab_category)) return CategoryCourseFragment()

        if (titleVal == AppUtils.getString(R.string.all_courses_title)) {
            val allCoursesFragment = AllCourseFragment()
            allCoursesFragment.setArguments(arguments)
            return allCoursesFragment
        }

        val allCoursesFragment = AllCourseFragment()
        allCoursesFragment.setArguments(arguments)
        return allCoursesFragment
    }

    /**
     * Scans in order and returns true at the first tile whose type is exactly "TEST_PASS". An
     * empty list gives false.
     */
    private fun hasTestPassTile(tiles: List<Tile>): Boolean {
        tiles.forEach {
            if(it.type == "TEST_PASS") return true
        }
        return false
    }

    /**
     * Builds a new pager adapter on the child fragment manager and this fragment's lifecycle,
     * attaches it to the view pager, then rebuilds the tab strip from tabList. It runs every time
     * setView picks the tabbed layout, so the adapter is replaced on each call rather than
     * updated.
     */
    private fun initAdapter() {
        fun initPagerAdapter(): TabPagerAdapter {
            val fragmentManager: FragmentManager = childFragmentManager
            val lifecycle: Lifecycle = lifecycle

            val pagerAdapter = TabPagerAdapter(fragmentManager, lifecycle)

            // The adapter starts with an empty title list and an empty Bundle. The real titles and
            // this fragment's arguments replace them after the tabs have been added.
            pagerAdapter.tabTitles = ArrayList<String>()
            pagerAdapter.fragmentArguments = Bundle()

            return pagerAdapter
        }

        this.pagerAdapter = initPagerAdapter()

        this.binding.viewPager.adapter = this.pagerAdapter
        // setView can run several times, after initTab and after each setCategories call, so old
        // tabs are cleared before the current titles are added. Without this, each rebuild would
        // append another full set of tabs.
        this.binding.tabLayout.removeAllTabs()

        for (title in this.tabList) {
            val tab: TabLayout.Tab = this.binding.tabLayout.newTab()
            tab.setText(title)
            this.binding.tabLayout.addTab(tab)
        }

        this.pagerAdapter.tabTitles = this.tabList
        this.pagerAdapter.fragmentArguments = arguments

        this.binding.tabLayout.addOnTabSelectedListener(LiveClassTabListener(this, 0))
        this.binding.viewPager.registerOnPageChangeCallback(PageSelectionCallback(this, 1))
    }

    /**
     * Builds the tab titles in a fixed order: the category tab when trending is on, the telegram
     * tab when it is enabled and the user has a course, and always the all-courses tab last. With
     * trending on and telegram off the list is [category, all courses], which gives two tabs. With
     * both off it holds only all courses, which setView shows as a single fragment.
     */
    private fun initTab() {
        this.tabList = ArrayList<String>()

        if (enableTrending) {
            this.tabList.add(AppUtils.getString(R.string.tab_category))
        }

        if (telegramTab) {
            // Reads courseViewModel, which onViewCreated creates before calling initTab. Reversing
            // that order would throw on the uninitialised lateinit property.
            if (this.courseViewModel.isMyCoursePresent) {
                this.tabList.add(this.resources.getString(R.string.tab_telegram))
            }
        }

        this.tabList.add(this.resources.getString(R.string.all_courses_title))

        // setView needs the fragment attached for requireContext and the child fragment manager,
        // so it is skipped when the fragment is not added.
        if (this.isAdded) {
            setView()
        }
    }

    /**
     * Chooses between the remote tile grid and the built-in one. The remote configuration from
     * TILES_CONFIG is used only when it parses to an object, isActive() returns 1 and its tile
     * list is non-empty; every other case falls through to setGradleTiles. A missing preference
     * gives a null string, which Gson turns into a null model, which also leads to the built-in
     * grid.
     */
    private fun initTiles() {
        this.tilesModel = Gson().fromJson(this.tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)

        if (tilesModel != null) {
            if (this.tilesModel!!.isActive() == 1) {
                if (!AppUtils.isEmptyList(tilesModel!!.tiles)) {
                    // Without a recorded paid subscription, and with the test pass tile set to
                    // appear only after purchase, every TEST_PASS tile is removed from the parsed
                    // list before it is drawn. setTestPassSubscriptions can bring them back later
                    // by reading TILES_CONFIG again.
                    if (!sharedPreferences.getBoolean("TESTPASS_SUBSCRIPTION", false)) {
                        if (testPassTileAfterPurchase) {
                            (tilesModel!!.tiles as MutableList<Tile>).removeAll { t -> t.type == "TEST_PASS" }
                        }
                    }
                    setTiles(tilesModel!!)
                } else setGradleTiles()
            } else {
                setGradleTiles()
            }
        } else {
            setGradleTiles()
        }

        // A cached subscription list skips the request. Only when there is no cached list, test
        // pass is enabled and the user is logged in is the subscription requested, with this
        // fragment passed as the listener for the result.
        if (testPassTileAfterPurchase && AppUtils.isEmptyString(sharedPreferences.getString("TESTPASS_SUBSCRIPTION_LIST", ""))) {
            if (AppConfig.isTestPassEnabled() && AppUtils.isUserLoggedIn()) {
                testPassViewModel.getTestPassSubscription(this)
            }
        }
    }

    /**
     * Draws the remote grid. The column count and the adapter theme come from the config, the tile
     * list is saved as JSON under HOME_TILES, and the tiles are submitted to a HomeTilesAdapter2
     * that has this fragment as its click listener.
     */
    private fun setTiles(config: TilesModel) {
        // tileSpan goes through toString and Integer.parseInt, so a span of 4 gives a four-column
        // grid. A value that does not read as a whole number throws NumberFormatException.
        this.binding.listView.setLayoutManager(GridLayoutManager(requireContext(), Integer.parseInt(config.tileSpan.toString())))
        this.binding.listView.addItemDecoration(
            GridSpacingItemDecoration(
                Integer.parseInt(config.tileSpan.toString()),
                DeviceUtils.dpToPx(context, 0)
            )
        )
        binding.listView.setHasFixedSize(true)
        // HOME_TILES is also written by initTilesAdapter, so it always holds the tiles of
        // whichever grid was drawn last, remote or built-in.
        this.sharedPreferences.edit().putString("HOME_TILES", Gson().toJson(config.tiles)).apply()

        // The theme goes through the same toString and parseInt step as the span.
        val adapter = HomeTilesAdapter2(Integer.parseInt(config.theme.toString()), this)
        this.binding.listView.setAdapter(adapter)

        // The tiles are converted to an ArrayList before submission, and null is passed as the
        // commit callback.
        val tiles = AppUtils.toArrayList(config.tiles)
        adapter.differ.submitList(tiles, null)
    }

    /**
     * Builds the built-in grid. It recreates the catalogue, overwrites the first ten slots with a
     * fixed set of tiles that share the free-courses background, cuts the list to those ten and
     * then attaches the adapter. The set calls must run before removeRemainingItems. Grid position
     * follows the index, not the call order, so slot 0 is Courses (code 52) and slot 9 is Job
     * Alerts (code 13).
     */
    private fun setGradleTiles() {
        this.addAllTiles()

        tileItems.set(1, GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_free_courses, 0, 4))
        tileItems.set(5, GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_free_courses, 0, 2))
        tileItems.set(4, GridModel("Daily Quiz", R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_free_courses, 0, 7))
        tileItems.set(3, GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_free_courses, 0, 5))
        tileItems.set(7, GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_free_courses, 0, 6))
        tileItems.set(9, GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_free_courses, 0, 13))
        tileItems.set(8, GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_free_courses, 0, 11))
        tileItems.set(2, GridModel("Store", R.drawable.ic_tile_books, R.drawable.bg_tile_free_courses, 0, 19))
        tileItems.set(6, GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.bg_tile_free_courses, 0, 21))
        tileItems.set(0, GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_free_courses, 0, 52))

        // After the set calls the list still holds 70 entries; this cuts it to the ten just
        // written.
        removeRemainingItems()
        initTilesAdapter()
    }

    /**
     * Uses a three-column grid for the built-in tiles. The ten tiles are saved as JSON under
     * HOME_TILES, as setTiles does for remote tiles, and this fragment is passed to
     * HomeTilesAdapter as its click listener.
     */
    private fun initTilesAdapter() {
        binding.listView.setLayoutManager(GridLayoutManager(requireContext(), 3))
        binding.listView.addItemDecoration(GridSpacingItemDecoration(3, DeviceUtils.dpToPx(context, 0)))
        binding.listView.setHasFixedSize(true)
        sharedPreferences.edit().putString("HOME_TILES", Gson().toJson(tileItems)).apply()
        val homeTilesAdapter = HomeTilesAdapter(context, tileItems, this)
        binding.listView.setAdapter(homeTilesAdapter)
    }

    /**
     * Turns a tile click into an activity launch. A remote tile arrives as a Tile with tiletype
     * -1, so only its type string can match; a built-in tile arrives as null with a numeric code,
     * so its type is empty and only the number can match. The checks are separate if statements
     * rather than a chain, so when several match, the last one decides the intent. The intent is
     * started once, at the end.
     */
    private fun redirectTileOnClick(tile: Tile?, tiletype: Int) {
        // A null tile yields an empty title, type and link, which is how built-in tiles reach the
        // numeric checks with no string match.
        val title = tile?.title ?: ""
        val type: String = tile?.type ?: ""
        val link: String = tile?.link ?: ""
        currentTileTitle = title

        try {
            // Starts as a bare Intent with no target, and stays that way only when neither the
            // type nor the code matches any branch below.
            var intent = Intent()

            if (type == "PAID_COURSES" || tiletype == 1) {
                intent = if (AppConfig.isExampurStylePaidCourse()) {
                    Intent(context, ExampurStyleCourseActivity::class.java)
                } else {
                    Intent(context, CourseActivity::class.java)
                }
            }
            if (type == "CATEGORIZED_COURSES" || tiletype == 16) {
                intent = Intent(context, CategorizedCourseActivity::class.java)
            }
            if (type == "FEATURED_CLASSES" || tiletype == 3) {
                intent = Intent(context, NavigationLiveClassActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FREE_COURSES" || tiletype == 2) {
                intent = Intent(context, FreeClassActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // Code 4 is the built-in Live Test tile in slot 1, so that tile opens
            // TestSeriesActivity.
            if (type == "TEST_SERIES" || tiletype == 4) {
                intent = Intent(context, TestSeriesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "DAILY_QUIZ" || tiletype == 7) {
                intent = Intent(context, DailyQuizActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // Branches that open material lists clear SELECTED_FOLDER_COURSE and SELECTED_COURSE
            // first. commit writes synchronously, so the cleared values are stored before
            // startActivity runs at the end.
            if (type == "STUDY_MATERIAL" || tiletype == 5) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS" || tiletype == 6) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, CurrentAffairsActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "JOB_ALERTS" || tiletype == 13) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, JobAlertActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PREVIOUS_YEAR" || tiletype == 11) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, PreviousYearsPaperActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "SHORTS" || tiletype == 60) {
                intent = Intent(context, ShortsActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "NOTES" || tiletype == 15) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, NoteActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "BOOKS" || tiletype == 12) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "DISCUSSION" || tiletype == 14) {
                intent = Intent(context, DoubtActivity::class.java)
                intent.putExtra("isMyDoubt", false)
            }
            if (type == "BLOG" || tiletype == 10) {
                intent = Intent(context, BlogActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // E_BOOKS (code 17) opens the same StudyMaterialActivity as BOOKS and STUDY_MATERIAL;
            // the isEBook extra is what sets it apart.
            if (type == "E_BOOKS" || tiletype == 17) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isEBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "ZOOM_CLASSES" || tiletype == 30) {
                intent = Intent(context, ZoomRecordActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "ONLY_BOOKS" || tiletype == 19) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", false)
                intent.putExtra("onlyBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PDF_TIMETABLE" || tiletype == 28) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, TableActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "SYLLABUS" || tiletype == 21) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, SyllabusActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEACHERS" || tiletype == 26) {
                intent = Intent(context, TeachersActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TIMETABLE" || tiletype == 31) {
                intent = Intent(context, TimeTableVideoActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "AUDIO" || tiletype == 33) {
                intent = Intent(context, AudioActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PDF_DYNAMIC" || tiletype == 35) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, PDFNotesDynamicActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "EXTERNAL_BOOK" || tiletype == 39) {
                intent = Intent(context, ExternalBookActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QUICK_LINKS" || tiletype == 40) {
                intent = Intent(context, QuickLinksActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS_BYTES" || tiletype == 42) {
                intent = Intent(context, CurrentAffairsByteActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "NEW_BLOG" || tiletype == 55) {
                intent = Intent(context, NewBlogActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // Folder-level courses open the categorized screen when categorizedFolderUi is true
            // and the plain folder-level screen otherwise. The title extra is added to whichever
            // intent was chosen.
            if (type == "FOLDER_LEVEL_COURSES" || tiletype == 58) {
                if (categorizedFolderUi) {
                    intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    intent = Intent(context, FolderLevelCoursesActivity::class.java)
                }
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FEED" || tiletype == 43) {
                intent = Intent(context, FeedActivity::class.java)
            }
            if (type == "COUNSELLING" || tiletype == 45) {
                intent = Intent(context, CounsellingActivity::class.java)
            }
            // Code 32 opens CourseActivity with is_paid_free_course set to true and adds no title
            // extra.
            if (type == "FREE_PAID_COURSE" || tiletype == 32) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("is_paid_free_course", true)
            }
            if (type == "QUIZ_SERIES" || tiletype == 8) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, QuizTestSeriesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QR_CODE" || tiletype == 18) {
                intent = Intent(context, QRScannerActivity::class.java)
            }
            if (type == "PREVIOUS_YEAR_WITH_EXAMS" || tiletype == 20) {
                intent = Intent(context, YoutubeClassActivity2::class.java)
            }
            if (type == "MOCK_TEST_PDF" || tiletype == 22) {
                intent = Intent(context, MockTestPDFActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CATEGORIZED_BOOKS" || tiletype == 37) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", true)
                intent.putExtra("onlyBook", false)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "OFFLINE_CENTRES" || tiletype == 44) {
                intent = Intent(context, OfflineCenterActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // The numbered paid-course filter tiles all open CourseActivity and differ only in the
            // filter extra, read from the matching AppConfig key. For example, type
            // PAID_COURSES_FILTER_TWO or code 41 passes getPaidCoursesFilterTwoKey().
            if (type == "PAID_COURSES_FILTER_ONE" || tiletype == 36) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", AppConfig.getPaidCoursesFilterOneKey())
            }
            if (type == "PAID_COURSES_FILTER_ONE" || tiletype == 36) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", AppConfig.getPaidCoursesFilterOneKey())
            }
            if (type == "PAID_COURSES_FILTER_TWO" || tiletype == 41) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", AppConfig.getPaidCoursesFilterTwoKey())
            }
            if (type == "PAID_COURSES_FILTER_THREE" || tiletype == 49) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", AppConfig.getPaidCoursesFilterThreeKey())
            }
            if (type == "PAID_COURSES_FILTER_FOUR" || tiletype == 50) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", AppConfig.getPaidCoursesFilterFourKey())
            }
            // Folder filter one, code 53. Example: with folderCoursesFilterFolderOneKey non-empty
            // and categorizedFolderUi false, the folder key is stored under NEW_COURSE_FILTER and
            // FolderLevelCoursesActivity opens. With the folder key empty,
            // folderCoursesFilterOneKey is stored instead and FolderCoursesActivity opens. Filters
            // two to eight repeat the same pattern with their own keys.
            if (type == "FOLDER_COURSES_FILTER_ONE" || tiletype == 53) {
                var courseFilterValue: String? = ""
                if (!AppUtils.isEmptyString(folderCoursesFilterFolderOneKey)) {
                    courseFilterValue = folderCoursesFilterFolderOneKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    courseFilterValue = folderCoursesFilterOneKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once, so a read of NEW_COURSE_FILTER through SharedPreferences in the same
                // process sees the new value.
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", courseFilterValue).apply()
                // Built-in tiles always carry an empty title, so code 53 from the built-in grid
                // gets the title formatted from "Courses". A remote tile keeps its own title
                // unless that title is empty.
                if (AppUtils.isEmptyString(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_TWO" || tiletype == 54) {
                var courseFilterValue: String? = ""
                if (!AppUtils.isEmptyString(folderCoursesFilterFolderTwoKey)) {
                    courseFilterValue = folderCoursesFilterFolderTwoKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    courseFilterValue = folderCoursesFilterTwoKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", courseFilterValue).apply()
                if (AppUtils.isEmptyString(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_THREE" || tiletype == 56) {
                var courseFilterValue: String? = ""
                if (!AppUtils.isEmptyString(folderCoursesFilterFolderThreeKey)) {
                    courseFilterValue = folderCoursesFilterFolderThreeKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    courseFilterValue = folderCoursesFilterThreeKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", courseFilterValue).apply()
                if (AppUtils.isEmptyString(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_FOUR" || tiletype == 57) {
                var courseFilterValue: String? = ""
                if (!AppUtils.isEmptyString(folderCoursesFilterFolderFourKey)) {
                    courseFilterValue = folderCoursesFilterFolderFourKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    courseFilterValue = folderCoursesFilterFourKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", courseFilterValue).apply()
                if (AppUtils.isEmptyString(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_FIVE" || tiletype == 59) {
                var courseFilterValue: String? = ""
                if (!AppUtils.isEmptyString(folderCoursesFilterFolderFiveKey)) {
                    courseFilterValue = folderCoursesFilterFolderFiveKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    courseFilterValue = folderCoursesFilterFiveKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", courseFilterValue).apply()
                if (AppUtils.isEmptyString(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_SIX" || tiletype == 64) {
                var courseFilterValue: String? = ""
                if (!AppUtils.isEmptyString(folderCoursesFilterFolderSixKey)) {
                    courseFilterValue = folderCoursesFilterFolderSixKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    courseFilterValue = folderCoursesFilterSixKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", courseFilterValue).apply()
                if (AppUtils.isEmptyString(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_SEVEN" || tiletype == 65) {
                var courseFilterValue: String? = ""
                if (!AppUtils.isEmptyString(folderCoursesFilterFolderSevenKey)) {
                    courseFilterValue = folderCoursesFilterFolderSevenKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    courseFilterValue = folderCoursesFilterSevenKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", courseFilterValue).apply()
                if (AppUtils.isEmptyString(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_EIGHT" || tiletype == 66) {
                var courseFilterValue: String? = ""
                if (!AppUtils.isEmptyString(folderCoursesFilterFolderEightKey)) {
                    courseFilterValue = folderCoursesFilterFolderEightKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    courseFilterValue = folderCoursesFilterEightKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", courseFilterValue).apply()
                if (AppUtils.isEmptyString(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            // Code 52 has no type string, so only the built-in Courses tile in slot 0 reaches
            // FolderCoursesActivity this way. Unlike the filter branches, it writes nothing to
            // NEW_COURSE_FILTER.
            if (tiletype == 52) {
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS_QUIZ" || tiletype == 61) {
                intent = Intent(context, CurrentAffairsQuizActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_FREE_COURSE" || tiletype == 62) {
                intent = Intent(context, FolderFreeCourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "LINKED_COURSES" || tiletype == 63) {
                intent = Intent(context, LinkedCourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MARKET_NEWS" || tiletype == 67) {
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("url", "https://marketnews.example/")
            }
            if (type == "STOCK_TRACKER" || tiletype == 68) {
                intent = Intent(context, StockTrackerActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MY_ZONE" || tiletype == 69) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CREATE_TEST" || tiletype == 74) {
                intent = Intent(context, CreateTestActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // AppConfig decides between an external ACTION_VIEW intent on the tile link and the
            // in-app WebViewActivity with the link as the url extra. Only remote tiles carry a
            // link; the null link of a built-in tile has already become empty text.
            if (type == "WEB_VIEW_LINK" || tiletype == 70) {
                if (AppConfig.isTileUrlOpenedExternally()) {
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(if (AppUtils.isEmptyString(link)) "" else link)
                    )
                } else {
                    intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                    intent.putExtra("url", if (AppUtils.isEmptyString(link)) "" else link)
                }
            }
            if (type == "MY_ZONE" || tiletype == 69) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // For generic remote filter tiles, the filter value comes from the tile's own examId
            // instead of a fixed AppConfig key.
            if (type == "PAID_COURSES_FILTER") {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", tile?.examId)
            }
            // The type can equal FOLDER_COURSES_FILTER only when tile is non-null, since a null
            // tile gives an empty type, so tile!! here never meets null. The folder id is
            // preferred over the exam id, as in the numbered folder filters, and a null examId is
            // stored as empty text.
            if (type == "FOLDER_COURSES_FILTER") {
                var courseFilterValue: String? = ""
                if (!AppUtils.isEmptyString(tile!!.folderId)) {
                    courseFilterValue = tile.folderId
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    courseFilterValue = tile.examId ?: ""
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", courseFilterValue).apply()
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEST_PASS" || tiletype == 71) {
                sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply()
                intent = Intent(context, TestPassNewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "LIVE_TEST" || tiletype == 73) {
                intent = Intent(context, LiveTestTileActivity::class.java)
                intent.putExtra("is_notification", false)
            }
            if (type == "WORKSHOP" || tiletype == 75) {
                intent = Intent(context, WorkshopActivity::class.java)
                intent.putExtra("is_notification", false)
            }
            if (type == "MY_DOUBT" || tiletype == 76) {
                intent = Intent(context, DoubtActivity::class.java)
                intent.putExtra("isMyDoubt", true)
                intent.putExtra("is_notification", false)
            }
            // A single launch for whatever intent the branches above left, started from the
            // fragment's context.
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception thrown while building or starting the intent is logged, and the click
            // has no further effect; the user sees no message.
            ErrorLogger.logError()
        }
    }

    /**
     * Deletes index 10 until ten entries remain. From 70 entries it runs 60 times, and a list of
     * ten or fewer is left as it is.
     */
    private fun removeRemainingItems() {
        while (tileItems.size > 10) {
            tileItems.removeAt(10)
        }
    }

    /**
     * Writes the greeting into titleText. The name comes from info1 when info1AsWelcomeTitle is
     * set and info1 is non-empty, and from the user's name otherwise; when neither gives text, the
     * fallback greeting is shown. It runs from loadDataOnResume on every resume once the
     * configuration exists.
     */
    private fun setName() {
        var name: String? = null
        if (info1AsWelcomeTitle && !AppUtils.isEmptyString(loginManager.getInfo1())) {
            name = loginManager.getInfo1()
        } else if (!AppUtils.isEmptyString(loginManager.getName())) {
            name = loginManager.getName()
        }
        if (!AppUtils.isEmptyString(name)) {
            val userDetailsValue = AppUtils.formatName(name)
            val loginTextValue = resources.getString(R.string.greeting_prefix)
            // greeting_format receives two arguments: the prefix string and the name after
            // AppUtils.formatName and HTML parsing.
            val nameTextValue = String.format(
                AppUtils.getString(R.string.greeting_format),
                loginTextValue,
                Html.fromHtml(userDetailsValue)
            )
            binding.titleText.setText(nameTextValue)
        } else {
            val userDetailsValue = resources.getString(R.string.greeting_fallback)
            binding.titleText.setText(userDetailsValue)
        }
    }

    /**
     * Switches the course area between the frame layout and the tab pager according to the size of
     * tabList. Example: a tabList holding only the all-courses title hides the tabs and pager and
     * loads an AllCourseFragment into the frame. [category, all courses] hides the frame and
     * rebuilds the pager through initAdapter.
     */
    private fun setView() {
        if (this.tabList.size == 1) {
            binding.frameLayout.setVisibility(View.VISIBLE)
            binding.tabLayout.setVisibility(View.GONE)
            binding.viewPager.setVisibility(View.GONE)

            val context: Context = requireContext()
            val frameLayoutId: Int = binding.frameLayout.id
            val fragment: Fragment? = this.getSingleFragment(this.tabList.get(0))
            DeviceUtils.loadFragment(context, frameLayoutId, fragment, getSingleFragment(this.tabList.get(0)).getTag())
        } else {
            binding.frameLayout.setVisibility(View.GONE)
            binding.tabLayout.setVisibility(View.VISIBLE)
            binding.viewPager.setVisibility(View.VISIBLE)
            this.initAdapter()
        }
    }

    /**
     * Builds "No " plus the label lowercased in the default locale, so "Feed" shows "No feed".
     */
    private fun showNoDataToast(s: String) {
        Toast.makeText(
            getActivity(),
            "No " + s.lowercase(Locale.getDefault()),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Handles server-provided links. It shows the recycler and the section root, hides the inner
     * layout, then lists socialLinks in a six-column grid.
     */
    private fun socialContacts() {
        binding.section.recyclerView.setVisibility(View.VISIBLE)
        binding.section.innerLayout.setVisibility(View.GONE)
        binding.section.rootLayout.setVisibility(View.VISIBLE)
        val socialLinksAdapter = SocialLinksAdapter(true)
        requireContext()
        binding.section.recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 6))
        binding.section.recyclerView.setAdapter(socialLinksAdapter)
        socialLinksAdapter.differ.submitList(this.socialLinks, null)
    }

    /**
     * Used when the dashboard has no social links. It hides the recycler, the whole section and
     * each of the ten icons, then attaches a click handler to every icon.
     */
    private fun socialContactsFromGradle() {
        binding.section.recyclerView.setVisibility(View.GONE)
        binding.section.rootLayout.setVisibility(View.GONE)
        binding.section.topImage.setVisibility(View.GONE)
        binding.section.leftImage.setVisibility(View.GONE)
        binding.section.downloadImage.setVisibility(View.GONE)
        binding.section.menuImage.setVisibility(View.GONE)
        binding.section.starImage.setVisibility(View.GONE)
        binding.section.rightImage.setVisibility(View.GONE)
        binding.section.heartImage.setVisibility(View.GONE)
        binding.section.shareImage.setVisibility(View.GONE)
        binding.section.bottomImage.setVisibility(View.GONE)
        binding.section.commentImage.setVisibility(View.GONE)
        // The top icon opens the link from getFacebookPageURL. Any exception from that call is
        // caught and printed, and a second openUrl call runs in its place.
        binding.section.topImage.setOnClickListener(View.OnClickListener {
            try {
                AppUtils.openUrl(
                    this.requireContext(),
                    this.getFacebookPageURL(this.requireContext())
                )
            } catch (e: Exception) {
                AppUtils.openUrl(this.requireContext(), "")
                e.printStackTrace()
            }
        })
        binding.section.leftImage.setOnClickListener(View.OnClickListener {
            AppUtils.openUrl(this.requireContext(), "")
        })
        binding.section.menuImage.setOnClickListener(View.OnClickListener {
            AppUtils.openUrl(this.requireContext(), "")
        })
        binding.section.downloadImage.setOnClickListener(View.OnClickListener {
            AppUtils.openAppLink(this.requireContext(), "")
        })
        binding.section.starImage.setOnClickListener(View.OnClickListener {
            AppUtils.openUrl(this.requireContext(), "")
        })
        binding.section.rightImage.setOnClickListener(View.OnClickListener {
            AppUtils.openContactPage(this.requireContext())
        })
        binding.section.shareImage.setOnClickListener(View.OnClickListener {
            AppUtils.openUrl(this.requireContext(), "")
        })
        binding.section.bottomImage.setOnClickListener(View.OnClickListener {
            AppUtils.openUrl(this.requireContext(), "")
        })
        binding.section.commentImage.setOnClickListener(View.OnClickListener {
            AppUtils.openUrl(this.requireContext(), "")
        })
        // The heart icon passes the activity and dashboardViewModel.socialLinks to
        // AppUtils.openSocialLinks; the links are read at click time, not when the handler is set.
        binding.section.heartImage.setOnClickListener(View.OnClickListener {
            AppUtils.openSocialLinks(
                getActivity(),
                dashboardViewModel.socialLinks
            )
        })
    }

    /**
     * Waits for the dashboard configuration before filling the screen. While configurationModel is
     * null, it shows the loader and re-posts itself on the main handler every second. Once the
     * configuration is present, it refreshes the flags that depend on it, dismisses the loader and
     * calls loadData.
     */
    fun checkModel(view: View) {
        val model: ConfigurationModel? = this.dashboardViewModel.configurationModel

        if (model == null) {
            if (this.loader != null) {
                this.loader!!.show()
            }

            // Each round posts a fresh lambda that captures the same view. These cannot be removed
            // one at a time, but removeCallbacksAndMessages(null) in onDestroyView clears them
            // all.
            handler.postDelayed(Runnable { checkModel(view) }, 1000)
        } else {
            // These six fields were read when the fragment was constructed, possibly before the
            // configuration existed. Reading them again here gives loadData values from the loaded
            // configuration.
            this.showSocialsInHome = AppConfig.isSocialsShownInHome()
            this.showTestimonials = AppConfig.isTestimonialsShown()
            this.testimonialDisplay = AppConfig.isTestimonialDisplayed()
            this.showNewTestimonialUi = AppConfig.isTestimonialNewUi()
            this.hideSlider = AppConfig.isSliderHidden()
            this.sliderDelay = AppConfig.getSliderDelay()

            if (loader != null) {
                loader!!.dismiss()
            }

            this.loadData(model, view)
        }
    }

    /**
     * Resume-time version of the polling. It retries every second until the configuration exists,
     * then refreshes only the greeting through loadDataOnResume.
     */
    fun checkModelOnResume() {
        val model: ConfigurationModel? = this.dashboardViewModel.configurationModel
        if (model == null) {
            // Removing resumeCheck first keeps at most one resume check pending, even when
            // onResume runs again before the previous retry fires.
            handler.removeCallbacks(resumeCheck)
            handler.postDelayed(resumeCheck, 1000)
        } else {
            loadDataOnResume()
        }
    }


    /**
     * Listener callback that closes the please-wait dialog.
     */
    override
    fun hideDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * Fills every configuration-driven section in order: social links, info card, testimonials,
     * footer, tiles and slider. It runs when checkModel finds the configuration, which happens
     * once for each view creation.
     */
    fun loadData(model: ConfigurationModel, view: View) {
        // Server links are used when the dashboard holds any; otherwise socialContactsFromGradle
        // runs. With showSocialsInHome false, the whole social section is hidden.
        if (this.showSocialsInHome) {
            socialLinks = this.dashboardViewModel.socialLinks
            if (!AppUtils.isEmptyList(socialLinks)) {
                this.socialContacts()
            } else {
                socialContactsFromGradle()
            }
        } else {
            binding.section.rootLayout.setVisibility(View.GONE)
        }

        if (!AppUtils.isEmptyString(infoInHome)) {
            (binding.infoCard.primary as CardView).setVisibility(View.VISIBLE)
            (binding.infoCard.secondary as TextView).setText(infoInHome)
        } else {
            (binding.infoCard.primary as CardView).setVisibility(View.GONE)
        }


        // Cached testimonials are drawn first so the carousel appears at once. A fresh request
        // follows, with this fragment passed as the TestimonialsView that receives the result.
        if (this.showTestimonials) {
            if (!AppUtils.isEmptyList(dashboardViewModel.cachedTestimonials)) {
                this.setTestimonials(dashboardViewModel.cachedTestimonials)
            }

            this.dashboardViewModel.getTestimonials(this)
        } else {
            (binding.loginButtons.b as RelativeLayout).setVisibility(View.GONE)
        }

        // Stores a new ComboRefreshListener for this fragment in the companion field, which all
        // instances of this class share.
        settingsInterface = ComboRefreshListener(this, 0)

        (binding.footer.container as LinearLayout).setVisibility(if (this.testimonialDisplay == true) View.VISIBLE else View.GONE)
        // The footer container shows only when testimonialDisplay is true, and inside it
        // showNewTestimonialUi picks the new-UI row or the old layout. When testimonialDisplay is
        // false, neither branch runs and the inner layouts keep their earlier visibility inside
        // the hidden container. Both the container and its button open TestimonialActivity; the
        // button does so by forwarding a click to the container.
        if (this.testimonialDisplay == true && this.showNewTestimonialUi == true) {
            (binding.footer.oldUiLayout as LinearLayout).setVisibility(View.GONE)
            (binding.footer.newUiBinding as TitleRowBinding).rowLayout.setVisibility(View.VISIBLE)
        } else if (this.testimonialDisplay == true) {
            (binding.footer.oldUiLayout as LinearLayout).setVisibility(View.VISIBLE)
            (binding.footer.newUiBinding as TitleRowBinding).rowLayout.setVisibility(View.GONE)
        }
        (binding.footer.container as LinearLayout).setOnClickListener(View.OnClickListener { v: View? -> startActivity(Intent(context, TestimonialActivity::class.java)) })
        (binding.footer.button as Button).setOnClickListener(View.OnClickListener { v: View? -> (binding.footer.container as LinearLayout).callOnClick() })

        // initTiles needs binding and the view models, which exist by this point. setSlider draws
        // whatever slider data the dashboard already holds, and fresh data is requested at the end
        // only when the slider is not hidden.
        this.initTiles()
        this.setSlider()

        if (this.hideSlider) {
            binding.sectionLayout.setVisibility(View.GONE)
        } else {
            if (AppUtils.isTablet(context)) {
                // On tablets the slider section height is 30% of AppUtils.getScreenSize(),
                // truncated: a value of 2000 gives 600 pixels, with 10-pixel side margins.
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (0.3 * AppUtils.getScreenSize()).toInt())
                params.setMargins(10, 0, 10, 0)

                binding.sectionLayout.setLayoutParams(params)
            } else {
                // -1 is LayoutParams.MATCH_PARENT. Phones get the fixed course_slider_height
                // dimension and 30-pixel side margins.
                val params = LinearLayout.LayoutParams(-1, resources.getDimensionPixelSize(R.dimen.course_slider_height))
                params.setMargins(30, 0, 30, 0)

                binding.sectionLayout.setLayoutParams(params)
            }
        }

        // Passes this fragment to fetchSliderData as the listener for slider data.
        if (!this.hideSlider) {
            this.dashboardViewModel.fetchSliderData(this, false)
        }
    }

    /**
     * On resume only the greeting is refreshed; the other sections stay as loadData drew them.
     */
    fun loadDataOnResume() {
        setName()
    }

    /**
     * Inflates the layout and builds HomeScreenBinding by hand. Each required child is looked up
     * in turn, and the nested checks stop at the first one that is missing. i always holds the id
     * of the lookup in progress, so the exception at the end names the exact view that was not
     * found. Included layouts are wrapped in their own binding classes before they go into the
     * HomeScreenBinding constructor.
     */
    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and attachToRoot set to false; the fragment framework attaches
        // the returned view later.
        val view = inflater.inflate(R.layout.fragment_course_with_slider, null, false)
        var i: Int = R.id.btn_add_exam
        val appBarLayoutBinding = ViewBindings.findChildViewById<View>(view, R.id.btn_add_exam)
        if (appBarLayoutBinding != null) {
            val bindBtn_add_exam = IncludedLayoutBinding.bind(appBarLayoutBinding)
            i = R.id.btn_become
            val btn_become = ViewBindings.findChildViewById(view, R.id.btn_become) as TabLayout?
            if (btn_become != null) {
                i = R.id.btn_communication
                val btn_communication = ViewBindings.findChildViewById(view, R.id.btn_communication) as ViewPager2?
                if (btn_communication != null) {
                    i = R.id.btn_date_selection_picker
                    val btn_date_selection_picker = ViewBindings.findChildViewById(view, R.id.btn_date_selection_picker) as FrameLayout?
                    if (btn_date_selection_picker != null) {
                        i = R.id.button_color_picker
                        // Some views are only checked for presence and not kept, such as
                        // button_color_picker, color_picker_view and content. The layout must
                        // still contain them, or onCreateView throws the exception below.
                        if (ViewBindings.findChildViewById(view, R.id.button_color_picker) as CardView? != null) {
                            i = R.id.button_continue
                            val button_continue = ViewBindings.findChildViewById(view, R.id.button_continue) as ImageView?
                            if (button_continue != null) {
                                i = R.id.card_view_big_image
                                val card_view_big_image = ViewBindings.findChildViewById<View>(view, R.id.card_view_big_image)
                                if (card_view_big_image != null) {
                                    val bindCard_view_big_image = InfoCardBinding.bind(card_view_big_image)
                                    i = R.id.color_picker_view
                                    if (ViewBindings.findChildViewById(view, R.id.color_picker_view) as RelativeLayout? != null) {
                                        i = R.id.content
                                        if (ViewBindings.findChildViewById(view, R.id.content) as PlayerView? != null) {
                                            i = R.id.content_main
                                            val content_main = ViewBindings.findChildViewById(view, R.id.content_main) as SliderView?
                                            if (content_main != null) {
                                                i = R.id.contents
                                                val contents = ViewBindings.findChildViewById(view, R.id.contents) as LinearLayout?
                                                if (contents != null) {
                                                    i = R.id.date_selection_picker
                                                    val date_selection_picker = ViewBindings.findChildViewById<View>(view, R.id.date_selection_picker)
                                                    if (date_selection_picker != null) {
                                                        val bindDate_selection_picker = HeaderBinding.bind(date_selection_picker)
                                                        i = R.id.deleteActivity
                                                        val deleteActivity = ViewBindings.findChildViewById<View>(view, R.id.deleteActivity)
                                                        if (deleteActivity != null) {
                                                            val bindDeleteActivity = com.facebook.login.D_2.m(deleteActivity)
                                                            i = R.id.download_options
                                                            val download_options = ViewBindings.findChildViewById<View>(view, R.id.download_options)
                                                            if (download_options != null) {
                                                                val bindDownload_options = DialogBinding.bind(download_options)
                                                                i = R.id.item_list
                                                                val item_list = ViewBindings.findChildViewById(view, R.id.item_list) as RecyclerView?
                                                                if (item_list != null) {
                                                                    i = R.id.logoImage
                                                                    val logoImage = ViewBindings.findChildViewById(view, R.id.logoImage) as ImageView?
                                                                    if (logoImage != null) {
                                                                        i = R.id.titleText
                                                                        val titleText = ViewBindings.findChildViewById(view, R.id.titleText) as TextView?
                                                                        if (titleText != null) {
                                                                            // The root is cast to NestedScrollView, so the
                                                                            // layout's root element must be one. Every other
                                                                            // cast above likewise throws ClassCastException if
                                                                            // the view found has a different type.
                                                                            this.binding = HomeScreenBinding(
                                                                                view as NestedScrollView,
                                                                                bindBtn_add_exam, btn_become, btn_communication, btn_date_selection_picker,
                                                                                button_continue, bindCard_view_big_image,
                                                                                content_main, contents, bindDate_selection_picker, bindDeleteActivity,
                                                                                bindDownload_options, item_list, logoImage, titleText
                                                                            )
                                                                            return view
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Looking up the resource name of i makes the
        // message name the missing view.
        val resourceName: String = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each resume starts a configuration check that refreshes the greeting once the configuration
     * exists.
     */
    override
    fun onResume() {
        super.onResume()

        this.checkModelOnResume()
    }

    /**
     * Pending polling and resume checks would otherwise run against views that are being
     * destroyed. Clearing every callback before super.onDestroyView stops them.
     */
    override
    fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * The setup order matters: view models come first because initTab reads courseViewModel, then
     * the tabs, then the loader, and checkModel runs last because its first round may show the
     * loader. Each ViewModelProvider(this) scopes its view model to this fragment.
     */
    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.courseViewModel = ViewModelProvider(this).get<CourseViewModel>(CourseViewModel::class.java)
        this.comboViewModel = ViewModelProvider(this).get<ComboViewModel>(ComboViewModel::class.java)
        this.feedViewModel = ViewModelProvider(this).get<FeedViewModel>(FeedViewModel::class.java)
        this.counsellingViewModel = ViewModelProvider(this).get<CounsellingViewModel>(CounsellingViewModel::class.java)
        testPassViewModel = ViewModelProvider(this).get(TestPassViewModel::class.java)
        this.initTab()
        ErrorLogger.logStart()

        this.loader = ProgressLoader(getActivity())
        checkModel(view)
    }

    /**
     * Callback with course categories. Each category other than "For All" (compared ignoring case)
     * is appended to tabList unless it is already present, then the course area is rebuilt.
     * Example: a tabList holding only the all-courses title, given ["For All", "Bank", "Bank"],
     * becomes [all courses, Bank], which turns the single fragment into two tabs. A null entry in
     * the list throws on !!.
     */
    override
    fun setCategories(list: List<CourseCategoryItem?>?) {
        if (list != null) {
            for (courseCategoryItem in list) {
                if (!courseCategoryItem!!.examCategory.equals("For All", true)) {
                    if (!tabList.contains(courseCategoryItem.examCategory)) {
                        tabList.add(courseCategoryItem.examCategory)
                    }
                }
            }
        }

        if (this.isAdded) {
            this.setView()
        }
    }

    /**
     * Empty counselling data shows "No counselling"; any data opens CounsellingActivity.
     */
    override
    fun setCounsellingData(list: List<CounsellingDataModel?>) {
        if (AppUtils.isEmptyList(list)) {
            this.showNoDataToast("Counselling")
        } else {
            startActivity(Intent(getContext(), CounsellingActivity::class.java))
        }
    }

    /**
     * Draws the slider from dashboardViewModel.sliderData. The visibility of the image slider and
     * the card banner is set first, even when the list is empty, so exactly one of them shows.
     * With an empty or null list, nothing is attached to the visible one.
     */
    override
    fun setSlider() {
        val sliderList: List<SliderModel>? = this.dashboardViewModel.sliderData

        binding.sliderView.setVisibility(if (cardTypeSlider) View.GONE else View.VISIBLE)
        (binding.banner.first as RelativeLayout).setVisibility(if (cardTypeSlider) View.VISIBLE else View.GONE)
        if (!AppUtils.isEmptyList(sliderList)) {
            if (cardTypeSlider) {
                if (AppUtils.isTablet(context)) {
                    // On tablets the card banner gets the same 30% height rule as the section in
                    // loadData; phones keep the height from the layout.
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (0.3 * AppUtils.getScreenSize()).toInt())
                    (binding.banner.first as RelativeLayout).setLayoutParams(params)
                }

                (binding.banner.second as CardSliderViewPager).setAdapter(CardSliderAdapter(sliderList!!))
            } else {
                // The image slider cycles back and forth through the images, advancing every
                // sliderDelay seconds. Its worm indicator is white for the current page and gray
                // for the others, and sliderDelay may have been refreshed by checkModel.
                val adapter: SliderImageAdapter = SliderImageAdapter(getActivity(), sliderList!!, false)
                binding.sliderView.setSliderAdapter(adapter)
                binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM)
                binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                binding.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
                binding.sliderView.setIndicatorSelectedColor(Color.WHITE)
                binding.sliderView.setIndicatorUnselectedColor(Color.GRAY)
                binding.sliderView.setScrollTimeInSec(this.sliderDelay)
                binding.sliderView.startAutoCycle()
            }
        }
    }

    /**
     * Callback with the user's test pass subscription. Its JSON is cached under
     * TESTPASS_SUBSCRIPTION_LIST, which makes initTiles skip the request on later runs. A null
     * result changes nothing.
     */
    override
    fun setTestPassSubscriptions(testPassSubscription: TestPassSubscriptionDataModel?) {
        if (testPassSubscription != null) {
            sharedPreferences.edit().putString("TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(testPassSubscription)).apply()

            // Paid: the subscription flag is stored and the remote config is read again from
            // preferences, so the TEST_PASS tiles removed earlier come back. Without an active
            // stored TILES_CONFIG with tiles, the built-in grid stays.
            if (testPassSubscription.is_paid == 1) {
                sharedPreferences.edit().putBoolean("TESTPASS_SUBSCRIPTION", true).apply()
                val config: TilesModel? = Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)
                if (config != null && config.isActive() == 1 && !AppUtils.isEmptyList(config.tiles)) setTiles(config)
            } else {
                // Not paid: TEST_PASS tiles are removed from the current config and the grid is
                // drawn again. Without an active loaded config, the built-in grid stays.
                val model = tilesModel
                if (model != null && model.isActive() == 1 && !AppUtils.isEmptyList(model.tiles)) {
                    (model.tiles as MutableList<Tile>).removeAll { t -> t.type == "TEST_PASS" }
                    setTiles(model)
                }
            }
        }
    }

    /**
     * A non-empty list shows the testimonial block and attaches a new TestimonialsAdapter with
     * that list; an empty or null list hides the block. loadData calls it with the cached
     * testimonials before requesting fresh ones.
     */
    override
    fun setTestimonials(list: List<TestimonialsDataModel>?) {
        if (!AppUtils.isEmptyList(list)) {
            (binding.loginButtons.b as RelativeLayout).setVisibility(View.VISIBLE)
            val mAdapter = TestimonialsAdapter()
            (binding.loginButtons.c as CardSliderViewPager).setAdapter(mAdapter)
            mAdapter.updateData(list!!)
        } else {
            (binding.loginButtons.b as RelativeLayout).setVisibility(View.GONE)
        }
    }

    /**
     * Numeric click from the built-in grid. It passes no Tile, so only the numeric codes in
     * redirectTileOnClick can match.
     */
    override
    fun tileOnClick(tile: Int) {
        redirectTileOnClick(null, tile)
    }

    /**
     * Click on a remote tile. -1 is none of the codes checked in redirectTileOnClick, so only the
     * tile's type string decides where it goes.
     */
    override
    fun tileOnClick(tile: Tile) {
        redirectTileOnClick(tile, -1)
    }

    /**
     * Feed callback: an empty list shows "No feed", otherwise FeedActivity opens. The list itself
     * is not passed on.
     */
    override
    fun setView(list: List<FeedDataModel>?) {
        if (AppUtils.isEmptyList(list)) {
            this.showNoDataToast("Feed")
        } else {
            startActivity(Intent(context, FeedActivity::class.java))
        }
    }

    /**
     * Feed item clicks have no effect on this screen.
     */
    override
    fun click(feedClick: FeedDataModel) {
    }

    fun insertLead(message: String) {
    }

    fun noData() {
    }

    override
    fun successfullyPostedTestimonial() {
    }

    /**
     * Shared by all instances of this fragment. Each loadData call replaces the stored listener
     * with one for the instance that ran it.
     */
    companion object {
        private var settingsInterface: SettingsListener? = null
    }
}
